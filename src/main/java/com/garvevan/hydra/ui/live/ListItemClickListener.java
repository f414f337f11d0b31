package com.garvevan.hydra.ui.live;

import android.view.View;
import android.widget.AdapterView;

/** Kind 0: a category click shows its channels; kind 1: a channel click plays it. */
public final class ListItemClickListener implements AdapterView.OnItemClickListener {

    public final LiveTvBaseFragment fragment;
    public final int kind;

    public ListItemClickListener(LiveTvBaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (kind == 0) {
            if (fragment.isMovingCategory) return;
            fragment.categoryPosition = position;
            fragment.loadChannels(fragment.categoryAdapter.getCategory(position).getId());
        } else {
            fragment.channelPosition = position;
            fragment.playChannel(position);
        }
    }
}
