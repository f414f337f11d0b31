package com.garvevan.hydra.ui.live;

import android.view.View;

/** Kind 1 reloads the categories in their saved order; kind 6 hides the channel details. */
public final class PlayerRunnable implements Runnable {

    public final LiveTvBaseFragment fragment;
    public final int kind;

    public PlayerRunnable(LiveTvBaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 1 hides the details.
        if (kind == 1) fragment.viewModel.loadLiveCategories();
        else fragment.channelDetailsLayout.setVisibility(View.GONE);
    }
}
