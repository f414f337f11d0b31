/*
 * Picks the phone or TV live fragment and decides how content loads. When the stored live streams
 * are expired, a LiveLoaderTask (kind 2) runs on a new thread with loading shown. Otherwise the
 * first emission of the stored streams is mapped by ResultMapper kind 0, then handed to
 * LiveViewModelCallback 7 on success or 8 on error. Every key event is offered to the fragment's
 * RemoteKeyListener before normal dispatch.
 */
package com.garvevan.hydra.ui.live;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.ViewModelFactory;
import base.BaseActivity;
import base.BaseViewModel;
import mappers.ResultMapper;
import scheduling.SchedulerProvider;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import com.shaikhalkar.spidervip.R;

/**
 * Live TV: shows the TV or phone live fragment and loads the channels when they are stale or none
 * are stored (then the categories); otherwise the categories load as LiveViewModel decides.
 */
public class LiveActivity extends BaseActivity {

    public ViewModelFactory factory;
    public LiveViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_live;
    }

    @Override
    public BaseViewModel createViewModel() {
        viewModel = new ViewModelProvider(this, factory).get(LiveViewModel.class);
        return viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called on every creation, recreation included, while the fragment is added only the
        // first time.
        viewModel.setView(this);
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, useAlternateLayout() ? new LiveMobileFragment() : new LiveTvFragment());
            transaction.commit();
        }
        // The whole live_streams store is checked under the "all" key; when it is expired,
        // everything reloads on a worker thread.
        if (viewModel.repository.prefs.isExpired("all", "live_streams")) {
            viewModel.setLoading(true);
            new Thread(new LiveLoaderTask(viewModel, 2)).start();
        } else {
            // firstOrError takes only the currently stored list and errors if the stream completes
            // without one, so this is a single read, not a lasting subscription.
            Single<Object> noStreams = viewModel.repository.database.observeLiveStreams().firstOrError().map(new ResultMapper(0));
            ConsumerSingleObserver observer = new ConsumerSingleObserver(new LiveViewModelCallback(viewModel, 7), new LiveViewModelCallback(viewModel, 8));
            noStreams.subscribeOn(Schedulers.io()).observeOn(SchedulerProvider.mainThread()).subscribe(observer);
            // Held in the view model's disposables, so it can be disposed together with that view
            // model's other subscriptions.
            viewModel.disposables.add(observer);
        }
    }

    /** The remote's keys reach the live fragment first, wherever the focus is (e.g. moving a category in its list). */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // There is no fragment before one is added, and rootView can be unset before the
        // fragment's view exists; both cases fall through to normal dispatch.
        LiveTvBaseFragment fragment = (LiveTvBaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Key down and key up events both reach onKey. A key the listener consumes returns true
        // here and never reaches the focused view or super.dispatchKeyEvent.
        if (fragment != null && fragment.rootView != null
                && new RemoteKeyListener(fragment).onKey(fragment.rootView, event.getKeyCode(), event)) return true;
        return super.dispatchKeyEvent(event);
    }
}
