package com.garvevan.hydra.ui.intro;

import app.adapter.Adapter;

import repository.DataRepository;

/**
 * Work for the intro screen, chosen by kind; target is the object it works on: the Adapter that
 * finished the config fetch (kind 2) or the IntroViewModel.
 */
public final class IntroTask implements Runnable {

    public final Object target;

    public final int kind;

    public IntroTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // An Adapter target takes none of the view model kinds below; its kind is passed on to
        // IntroRunnable unchanged.
        if (target instanceof Adapter) {
            // The remote config is settled: the intro layout comes up (main thread).
            new IntroRunnable((Adapter) target, kind).run();
            return;
        }
        IntroViewModel model = (IntroViewModel) target;
        switch (kind) {
            case 0, 1 -> {
                // Content loaded (0) or still fresh (1), on the main thread: home opens, after the
                // VPN when it is connecting.
                IntroActivity activity = (IntroActivity) model.navigator.get();
                // With no activity to navigate from, the task does nothing.
                if (activity == null) return;
                // Set even while the VPN is connecting, to mark that home is still owed; openHome
                // clears it.
                activity.pendingHomeNavigation = true;
                if (!activity.vpnManager.isConnecting()) activity.openHome();
            }
            // Each load kind gets its Xtream action name through buildAction.
            case 2 -> model.loadAllMoviesNative(DataRepository.buildAction("get_vod_streams"));
            case 3 -> model.loadAllSeriesNative(DataRepository.buildAction("get_series"));
            case 4 -> model.loadMovieCategoriesNative(DataRepository.buildAction("get_vod_categories"));
            case 5 -> model.loadSeriesCategoriesNative(DataRepository.buildAction("get_series_categories"));
            case 6 -> model.loadActivation("");
            // Every kind not listed above, including negative ones, falls through to the
            // active-code activation.
            default -> model.loadActiveCodeActivation(null);
        }
    }
}
