package com.garvevan.hydra.ui.live;

import android.view.View;
import android.widget.AdapterView;

import com.garvevan.hydra.data.model.LiveStream;
import com.shaikhalkar.spidervip.R;

/**
 * Kind 0: a long press on a category starts moving it (RemoteKeyListener moves it and saves or
 * cancels); kind 1: a long press on a channel adds it to the favourites, or removes a favourite one.
 */
public final class ListItemLongClickListener implements AdapterView.OnItemLongClickListener {

    public final LiveTvBaseFragment fragment;
    public final int kind;

    public ListItemLongClickListener(LiveTvBaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (kind == 0) {
            // From here, RemoteKeyListener takes every key down until OK saves the new order or
            // back cancels it.
            fragment.isMovingCategory = true;
            fragment.moveFromPosition = position;
            // The adapter redraws with the moving row's position set.
            fragment.categoryAdapter.movingPosition = position;
            fragment.categoryAdapter.notifyDataSetChanged();
            fragment.showToast(fragment.getResources().getString(R.string.live_move_hint));
        } else {
            LiveStream stream = fragment.channelAdapter.getStream(position);
            // The current state decides the action: a favourite is removed, and any other channel
            // is added.
            boolean favourite = fragment.viewModel.repository.database.isFavourite(stream.channelId, "item_group_live_stream", "item_type_favourite");
            fragment.viewModel.updateItem(stream.channelId, "item_group_live_stream", "item_type_favourite", favourite ? "item_action_false" : "item_action_true");
            fragment.showToast(fragment.getResources().getString(favourite ? R.string.live_favourite_removed : R.string.live_favourite_added));
            // In the favourites category (-3), a removed channel must leave the shown list, so the
            // list reloads.
            if (favourite && fragment.categoryAdapter.getCategory(fragment.categoryPosition).getId().equals("-3")) fragment.loadChannels("-3");
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
