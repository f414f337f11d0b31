/*
 * Feeds the live TV fragment's lists and player controls. As a LiveData observer, kind 0 hands the
 * observed list to the channel adapter, and any other kind builds the category list with three
 * fixed entries first. As the player view's controller listener, it hides the channel details
 * whenever the controls become visible.
 */
package com.garvevan.hydra.ui.live;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.media3.ui.PlayerView;

import com.garvevan.hydra.data.model.LiveCategory;
import com.shaikhalkar.spidervip.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Kind 0 shows the loaded channels; kind 1 shows the categories after "all channels" (id -1),
 * "recently viewed" (id -2) and "favourites" (id -3); kind 2 hides the channel details while the
 * player's controls show.
 */
public final class LiveUiListener implements Observer<Object>, PlayerView.ControllerVisibilityListener {

    public final LiveTvBaseFragment fragment;
    public final int kind;

    public LiveUiListener(LiveTvBaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 0) {
            fragment.channelAdapter.setItems((List) value);
            return;
        }
        // The three built entries come before the loaded categories, so 5 loaded categories become
        // 8 rows, with the loaded ones at positions 3 to 7.
        ArrayList categories = new ArrayList();
        categories.add(category("-1", R.string.live_all));
        categories.add(category("-2", R.string.live_recent));
        categories.add(category("-3", R.string.menu_favourites));
        categories.addAll((List) value);
        fragment.categoryAdapter.setItems(categories);
    }

    private LiveCategory category(String id, int nameId) {
        LiveCategory category = new LiveCategory();
        category.id = id;
        category.categoryName = fragment.getResources().getString(nameId);
        return category;
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        if (visibility == View.VISIBLE) fragment.channelDetailsLayout.setVisibility(View.GONE);
    }
}
