/*
 * Program guide screen built on the library fragment and typed on EpgProgram, sharing the
 * activity's LiveViewModel. After view creation it hides and restyles a few library views. On
 * resume or a refresh request it sets the LOADING state and launches ProgramGuideLoader in the
 * fragment's lifecycle coroutine scope. Clicking or focusing a programme block fills the detail
 * panel with its title, start and end times in the device zone, and its description.
 */
package com.garvevan.hydra.ui.live;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProvider.Factory;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleScopeRegistration;
import androidx.lifecycle.ScopeReference;
import androidx.lifecycle.ScopedLifecycle;
import androidx.lifecycle.ViewModelStore;

import com.egeniq.androidtvprogramguide.ProgramGuideGridView;
import com.egeniq.androidtvprogramguide.ProgramGuideState;
import com.egeniq.androidtvprogramguide.entity.ProgramGuideSchedule;
import com.shaikhalkar.spidervip.R;
import com.garvevan.hydra.data.model.epg.EpgProgram;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import coroutines.Builders;
import coroutines.CoroutineContext;
import coroutines.MainDispatcher;
import coroutines.SupervisorJob;

import kotlin.text.StringsKt;

import base.BaseActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ProgramGuideFragment extends com.egeniq.androidtvprogramguide.ProgramGuideFragment<EpgProgram> {
    /**
     * Assigned in onCreate and null before that.
     */
    public LiveViewModel viewModel;
    /** The fragment's lifecycle with the slot of its coroutine scope. */
    public final ScopedLifecycle scopedLifecycle = new ScopedLifecycle(getLifecycle());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model comes from the activity's store, not the fragment's. Any consumer that
        // asks that store with the same default key receives the same LiveViewModel instance.
        BaseActivity activity = (BaseActivity) requireActivity();
        ViewModelStore store = activity.getViewModelStore();
        Factory factory = activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullParameter(store, "store");
        Intrinsics.checkNotNullParameter(factory, "factory");
        ViewModelProvider provider = new ViewModelProvider(store, factory);
        KClass modelClass = Reflection.getOrCreateKotlinClass(LiveViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key is the prefix plus the class name, the same form that ViewModelProvider.get with
        // only a class uses, for example DefaultKey:com.garvevan.hydra.ui.live.LiveViewModel.
        viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), LiveViewModel.class);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, not only when it is first created.
        refreshGuide();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Hide the time-of-day filter
        View timeFilter = view.findViewById(R.id.programguide_time_of_day_filter);
        if (timeFilter != null) timeFilter.setVisibility(View.GONE);

        // Clear flags 0x1800 on the grid's layout manager
        View grid = view.findViewById(R.id.programguide_grid);
        ProgramGuideGridView listGrid = grid instanceof ProgramGuideGridView ? (ProgramGuideGridView) grid : null;
        if (listGrid != null) {
            // The flags field is changed in place, and every other bit keeps its value.
            listGrid.layoutManager.flags &= ~0x1800;
        }

        // Set the detail divider height to 3dp
        View divider = view.findViewById(R.id.programguide_detail_divider);
        if (divider != null) {
            float density = getResources().getDisplayMetrics().density;
            ViewGroup.LayoutParams lp = divider.getLayoutParams();
            // Converts 3dp to pixels by multiplying by density and truncating. For example, a
            // density of 2.75 gives 8.25, which is stored as 8.
            lp.height = (int) (3 * density);
            divider.setLayoutParams(lp);
        }
    }

    // Tap a programme block → show its details
    @Override
    public final void onScheduleClicked(ProgramGuideSchedule item) {
        showProgramDetails(item);
    }

    // Focus a block → also update details bar
    @Override
    public final void onScheduleSelected(ProgramGuideSchedule item) {
        showProgramDetails(item);
    }

    @Override
    public final void requestRefresh() {
        // Library refresh requests take the same path as onResume.
        refreshGuide();
    }

    public final void refreshGuide() {
        setState(ProgramGuideState.LOADING);

        // obtain (or create) the lifecycle coroutine scope, then launch the guide load in it
        ScopedLifecycle lifecycle = this.scopedLifecycle;
        Intrinsics.checkNotNullParameter(lifecycle, "<this>");
        ScopeReference holder = lifecycle.internalScopeRef;
        LifecycleCoroutineScopeImpl scope;
        // Looks for a scope cached in the lifecycle's reference. If none exists, it builds one
        // with a SupervisorJob on the immediate main dispatcher and tries to install it. If
        // another thread installs a scope first, the inner loop ends and the outer loop re-reads
        // the reference and uses that scope, so only one scope is ever stored.
        findScope: while (true) {
            scope = (LifecycleCoroutineScopeImpl) holder.delegate.get();
            if (scope != null) {
                break;
            }
            SupervisorJob job = new SupervisorJob(null);
            CoroutineContext context = job.plus(MainDispatcher.INSTANCE.immediate);
            scope = new LifecycleCoroutineScopeImpl(lifecycle, context);
            AtomicReference reference = holder.delegate;
            do {
                // compareAndSet succeeds only while the slot is still null, so the registration
                // that binds the scope to the lifecycle is launched once per stored scope.
                if (reference.compareAndSet(null, scope)) {
                    Builders.launch(scope, MainDispatcher.INSTANCE.immediate, new LifecycleScopeRegistration(scope, null, 0), 2);
                    break findScope;
                }
            } while (reference.get() == null);
        }
        // Launches ProgramGuideLoader with this fragment in the scope found above, after the
        // LOADING state has already been set.
        Builders.launch(scope, null, new ProgramGuideLoader(this, null, 1), 3);
    }

    /**
     * Fills the detail panel from a schedule, or clears it for null, which leaves an empty title,
     * a hidden time line and an empty description. It returns early when the fragment has no view
     * yet, and any view missing by id is skipped.
     */
    public final void showProgramDetails(ProgramGuideSchedule item) {
        View root = this.getView();
        if (root == null) return;

        ProgramGuideSchedule detail = item;

        TextView title = root.findViewById(R.id.programguide_detail_title);
        if (title != null) {
            String displayTitle;
            if (detail == null || (displayTitle = detail.displayTitle) == null) {
                displayTitle = "";
            }
            title.setText(displayTitle);
        }

        // Times are formatted as HH:mm in the device's zone. The formatter is copied only when its
        // zone differs.
        DateTimeFormatter fmt = DateTimeFormatter.ofPattern("HH:mm");
        ZoneId zone = ZoneId.systemDefault();
        if (!Objects.equals(fmt.getZone(), zone)) {
            fmt = fmt.withZone(zone);
        }

        TextView sub = root.findViewById(R.id.programguide_detail_metadata);
        if (detail != null) {
            // The start and end are taken as epoch milliseconds and then formatted as times.
            String start = fmt.format(Instant.ofEpochMilli(detail.startsAtMillis));
            String end   = fmt.format(Instant.ofEpochMilli(detail.endsAtMillis));
            // The line reads like from 23:30 to 00:30 for a programme crossing midnight, since
            // only hours and minutes are shown and both times use the same zone.
            if (sub != null) sub.setText("from " + start + " to " + end);
            if (sub != null) sub.setVisibility(View.VISIBLE);
        } else {
            if (sub != null) sub.setVisibility(View.GONE);
        }

        TextView desc = root.findViewById(R.id.programguide_detail_description);
        if (desc != null) {

            String text = "";
            if (detail != null) {
                // The schedule's program is cast back to EpgProgram, which is the type this
                // fragment is parameterised on.
                EpgProgram program = (EpgProgram) detail.program;
                if (program != null) {
                    String description = program.description;
                    // Null or whitespace-only descriptions become empty text.
                    if (description != null) text = StringsKt.isBlank(description) ? "" : description;
                }
            }

            desc.setText(text);
        }

        ImageView image = root.findViewById(R.id.programguide_detail_image);
        // The image is hidden on every call, whether or not a programme is shown.
        if (image != null) image.setVisibility(View.GONE);
    }
}
