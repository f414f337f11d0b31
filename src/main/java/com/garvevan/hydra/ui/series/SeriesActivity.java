/*
 * Hosts the series screen. It builds SeriesViewModel through the injected factory and starts
 * loading categories, either by a download on a new thread when the stored refresh state says so,
 * or from the repository on an RxJava io thread. It also places one of two SeriesFragment variants
 * in fragment_container. Key handling works on D-pad down events only. In the fragment's reorder
 * mode it moves the highlighted category and ends reordering on Enter or Back. Otherwise it moves
 * focus out of the series grid toward the category list or the header view.
 */
package com.garvevan.hydra.ui.series;

import io.reactivex.Single;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Scheduler;
import scheduling.SchedulerProvider;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.functions.ObjectHelper;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.garvevan.hydra.data.model.SeriesCategory;
import com.garvevan.hydra.utils.OwnerTask;

import java.util.Collections;
import java.util.List;

import androidx.fragment.app.FragmentManager;

import adapters.CategoryAdapter;

import base.BaseActivity;
import base.BaseViewModel;

import app.databinding.SeriesBinding;

import app.viewmodel.ViewModelFactory;

import repository.DataRepository;

public class SeriesActivity extends BaseActivity implements SeriesHost {

    public SeriesViewModel viewModel;

    /**
     * Passed to ViewModelProvider in createViewModel, so it must be assigned before that call.
     */
    public ViewModelFactory viewModelFactory;

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        SeriesFragment seriesFragment = (SeriesFragment) getSupportFragmentManager().findFragmentById(com.shaikhalkar.spidervip.R.id.fragment_container);
        // Without the series fragment in place, every key passes straight through.
        if (seriesFragment == null) return super.dispatchKeyEvent(event);
        // Only ACTION_DOWN is handled, so each press or key repeat moves one step and the matching
        // ACTION_UP passes on.
        if (event.getAction() != KeyEvent.ACTION_DOWN) return super.dispatchKeyEvent(event);

        // In reorder mode, up, down, Enter, centre and Back are consumed; every other key passes
        // on.
        if (seriesFragment.reorderMode) {
            if (KeyEvent.KEYCODE_DPAD_UP == event.getKeyCode()) {
                List list = seriesFragment.categoryAdapter.getItems();
                // Moving up is refused when the entry above is a fixed category, so entries for
                // which isFixedCategory is true are never pushed down this way. For example, with
                // a fixed entry at 0, position 1 stays put.
                if (list != null && seriesFragment.reorderPosition > 0 && seriesFragment.reorderPosition < list.size() &&
                        !SeriesFragment.isFixedCategory((SeriesCategory) list.get(seriesFragment.reorderPosition - 1))) {
                    Collections.swap(list, seriesFragment.reorderPosition, seriesFragment.reorderPosition - 1);
                    seriesFragment.reorderPosition--;
                    CategoryAdapter adapter = seriesFragment.categoryAdapter;
                    adapter.items = list;
                    adapter.notifyDataSetChanged();
                    seriesFragment.categoryList.setSelection(seriesFragment.reorderPosition);
                }
                // The key is consumed even when nothing moved, so focus does not leave the list
                // during reordering.
                return true;
            } else if (KeyEvent.KEYCODE_DPAD_DOWN == event.getKeyCode()) {
                List list = seriesFragment.categoryAdapter.getItems();
                // Moving down has only a bounds check: the last index, size minus one, stays where
                // it is.
                if (list != null && seriesFragment.reorderPosition >= 0 && seriesFragment.reorderPosition < list.size() - 1) {
                    Collections.swap(list, seriesFragment.reorderPosition, seriesFragment.reorderPosition + 1);
                    seriesFragment.reorderPosition++;
                    CategoryAdapter adapter = seriesFragment.categoryAdapter;
                    adapter.items = list;
                    adapter.notifyDataSetChanged();
                    seriesFragment.categoryList.setSelection(seriesFragment.reorderPosition);
                }
                return true;
            } else if (KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                    || KeyEvent.KEYCODE_DPAD_CENTER == event.getKeyCode()) {
                // Enter or centre ends reordering with true, and Back with false. Back is
                // consumed, so it never reaches the activity's default back handling.
                seriesFragment.finishReorder(true);
                return true;
            } else if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                seriesFragment.finishReorder(false);
                return true;
            }
            return super.dispatchKeyEvent(event);
        }

        // Leave the grid toward the category list or the header view
        if (seriesFragment.seriesGrid != null && seriesFragment.seriesGrid.hasFocus()) {
            View focused = seriesFragment.seriesGrid.getFocusedChild();
            if (focused != null) {
                int pos = seriesFragment.seriesGrid.getChildAdapterPosition(focused);
                int cols = seriesFragment.getSpanCount();
                // The start edge flips with layout direction, so in right-to-left layouts the
                // right key leaves the grid.
                int startKey = seriesFragment.seriesGrid.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
                        ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT;
                // A first-column cell leaves for the category list. With 4 columns, positions 0, 4
                // and 8 qualify.
                if (event.getKeyCode() == startKey && pos >= 0 && pos % cols == 0) {
                    seriesFragment.categoryList.requestFocus();
                    return true;
                }
                // A top-row cell leaves for the header view. With 4 columns, positions 0 to 3
                // qualify.
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                        && pos >= 0 && pos < cols && seriesFragment.headerView != null) {
                    seriesFragment.headerView.requestFocus();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final int getLayoutId() {
        return com.shaikhalkar.spidervip.R.layout.activity_series;
    }

    @Override
    public final BaseViewModel createViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(SeriesViewModel.class);
        return viewModel;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyBackground(((SeriesBinding) binding).backgroundImage);
        viewModel.setView(this);
        SeriesViewModel model = viewModel;
        model.setLoading(true);
        model.setLoading(true);
        DataRepository repository = model.repository;
        // The same "all" and "series_categories" keys are marked refreshed by SeriesViewModel
        // after a successful download.
        if (repository.prefs.needsRefresh("all", "series_categories")) {
            model.setLoading(true);
            // This branch uses a plain thread rather than an Rx subscription, so it is not tracked
            // in the view model's disposables.
            new Thread(new OwnerTask(11, model)).start();
        } else {
            CompositeDisposable disposables = model.disposables;
            Single<Object> source = repository.loadSeriesCategories();
            Scheduler scheduler = Schedulers.io();
            ObjectHelper.requireNonNull(scheduler, "scheduler is null");
            // The query runs on the Schedulers.io() scheduler and results are delivered on the scheduler
            // from SchedulerProvider.mainThread().
            Single<Object> observed = source.subscribeOn(scheduler).observeOn(SchedulerProvider.mainThread());
            // Kind 10 handles the loaded categories and kind 11 handles errors.
            SeriesDataConsumer onSuccess = new SeriesDataConsumer(model, 10);
            SeriesDataConsumer onError = new SeriesDataConsumer(model, 11);
            ConsumerSingleObserver observer = new ConsumerSingleObserver(onSuccess, onError);
            observed.subscribe(observer);
            // Adding the observer to the composite lets disposing the view model's disposables
            // cancel the load.
            disposables.add(observer);
        }
        // The fragment is only added on first creation; after recreation the fragment manager
        // restores the existing one.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(com.shaikhalkar.spidervip.R.id.fragment_container,
                    useAlternateLayout() ? new AlternateSeriesFragment() : new StandardSeriesFragment());
            transaction.commit();
        }
    }

}
