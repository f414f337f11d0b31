package com.garvevan.hydra.ui.live;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProvider.Factory;
import androidx.lifecycle.y0_2;
import androidx.lifecycle.ViewModelStore;

import com.google.android.gms.internal.measurement.h5_2;
import com.shaikhalkar.spidervip.R;
import com.garvevan.hydra.data.model.epg.EpgProgram;

import java.util.concurrent.atomic.AtomicReference;

import lb.e0_2;
import lb.g1_2;

import base.BaseActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ProgramGuideFragment extends m4.h_2<EpgProgram> {
    public LiveViewModel viewModel;
    /** The fragment's lifecycle with the slot of its coroutine scope. */
    public final androidx.lifecycle.y_2 scopedLifecycle = new androidx.lifecycle.y_2(getLifecycle());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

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
        viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), LiveViewModel.class);
    }

    @Override
    public final void onResume() {
        super.onResume();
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
        androidx.leanback.widget.g_2 listGrid = grid instanceof androidx.leanback.widget.g_2 ? (androidx.leanback.widget.g_2) grid : null;
        if (listGrid != null) {
            // Clears bits 0x1800 of the grid's layout manager flags. The grid is only changed if
            // it has the expected type.
            listGrid.e1.C &= ~0x1800;
        }

        // Set the detail divider height to 3dp
        View divider = view.findViewById(R.id.programguide_detail_divider);
        if (divider != null) {
            float density = getResources().getDisplayMetrics().density;
            ViewGroup.LayoutParams lp = divider.getLayoutParams();
            // Sets 3 dp in pixels. For example, at density 2.0 the height is 6 px, and fractions
            // are truncated.
            lp.height = (int) (3 * density);
            divider.setLayoutParams(lp);
        }
    }

    // Tap a programme block → show its details
    @Override
    public final void g0(n4.c_2 item) {
        showProgramDetails(item);
    }

    // Focus a block → also update details bar
    @Override
    public final void h0(n4.c_2 item) {
        showProgramDetails(item);
    }

    @Override
    public final void i0() {
        refreshGuide();
    }

    /**
     * Resets the guide state before starting the load in the lifecycle scope.
     */
    public final void refreshGuide() {
        j0(m4.e_2.a);

        // obtain (or create) the lifecycle coroutine scope, then launch the guide load in it
        androidx.lifecycle.y_2 lifecycle = this.scopedLifecycle;
        Intrinsics.checkNotNullParameter(lifecycle, "<this>");
        y0_2 holder = lifecycle.a;
        androidx.lifecycle.r_2 scope;
        // Creates the lifecycle scope lazily. compareAndSet makes concurrent callers share one
        // scope, and a caller that loses the race reads the winner's scope.
        l1: while (true) {
            scope = (androidx.lifecycle.r_2) ((AtomicReference) holder.a).get();
            if (scope != null) {
                break;
            }
            g1_2 job = new g1_2(null);
            tb.e_2 dispatcher = e0_2.a;
            sa.h_2 context = h5_2.z(job, qb.n_2.a.w);
            scope = new androidx.lifecycle.r_2(lifecycle, context);
            AtomicReference reference = (AtomicReference) holder.a;
            do {
                if (reference.compareAndSet(null, scope)) {
                    tb.e_2 mainDispatcher = e0_2.a;
                    lb.w_2.l(scope, qb.n_2.a.w, new androidx.lifecycle.q_2(scope, null, 0), 2);
                    break l1;
                }
            } while (reference.get() == null);
        }
        lb.w_2.l(scope, null, new b2.a_2(this, null, 1), 3);
    }

    public final void showProgramDetails(n4.c_2 item) {
        View root = this.getView();
        // Does nothing once the view has been destroyed.
        if (root == null) return;

        n4.c_2 detail = item;

        TextView title = root.findViewById(R.id.programguide_detail_title);
        if (title != null) {
            String displayTitle;
            if (detail == null || (displayTitle = detail.f) == null) {
                displayTitle = "";
            }
            title.setText(displayTitle);
        }

        // Times are formatted as HH:mm in zone x. The formatter is copied only when its zone
        // differs.
        dc.a_2 fmt = dc.a_2.b("HH:mm");
        bc.q_2 zone = bc.q_2.x;
        if (!h5_2.j(fmt.f, zone)) {
            fmt = new dc.a_2(fmt.a, fmt.b, fmt.c, fmt.d, fmt.e, zone);
        }

        TextView sub = root.findViewById(R.id.programguide_detail_metadata);
        if (detail != null) {
            // b and c are passed through S and then formatted as the start and end times.
            String start = fmt.a(bc.e_2.S(detail.b));
            String end   = fmt.a(bc.e_2.S(detail.c));
            if (sub != null) sub.setText("from " + start + " to " + end);
            if (sub != null) sub.setVisibility(View.VISIBLE);
        } else {
            if (sub != null) sub.setVisibility(View.GONE);
        }

        TextView desc = root.findViewById(R.id.programguide_detail_description);
        if (desc != null) {

            String text = "";
            if (detail != null) {
                EpgProgram program = (EpgProgram) detail.g;
                if (program != null) {
                    String description = program.description;
                    // A blank description is shown as an empty string.
                    if (description != null) text = jb.i_2.V(description) ? "" : description;
                }
            }

            desc.setText(text);
        }

        ImageView image = root.findViewById(R.id.programguide_detail_image);
        if (image != null) image.setVisibility(View.GONE);
    }
}
