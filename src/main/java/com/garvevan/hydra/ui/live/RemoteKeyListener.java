package com.garvevan.hydra.ui.live;

import android.view.KeyEvent;
import android.view.View;

/**
 * The remote's keys. While a category moves, up and down move it, OK saves the order and back
 * cancels. Back closes the guide, then the menu. With the menu hidden, OK shows it, up and down
 * switch channel and search shows the search box.
 */
public final class RemoteKeyListener implements View.OnKeyListener {

    public final LiveTvBaseFragment fragment;

    public RemoteKeyListener(LiveTvBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
        LiveTvBaseFragment f = fragment;
        boolean up = keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_CHANNEL_UP;
        boolean down = keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN;
        boolean ok = keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER;
        if (f.isMovingCategory) {
            int to = f.moveFromPosition + (up ? -1 : 1);
            if ((up || down) && to >= 0 && to < f.categoryAdapter.getCount()) {
                f.categoryAdapter.move(f.moveFromPosition, to);
                f.moveFromPosition = to;
                f.categoryListView.setSelection(to);
            } else if (ok || keyCode == KeyEvent.KEYCODE_BACK) {
                f.categoryAdapter.movingPosition = -1;
                f.saveCategoryOrder(ok);
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (f.epgGuideFragment != null) f.hideEpgGuide();
            else if (f.isMenuShown()) f.menuLayout.setVisibility(View.GONE);
            else return false;
            return true;
        }
        if (f.isMenuShown() || f.epgGuideFragment != null) return false;
        if (ok) {
            f.showMenu();
        } else if ((up || down) && f.channelAdapter.getStream(f.channelPosition + (up ? -1 : 1)) != null) {
            f.channelPosition += up ? -1 : 1;
            f.playChannel(f.channelPosition);
        } else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            f.showMenu();
            f.channelSearchView.setVisibility(View.VISIBLE);
            f.channelSearchView.requestFocus();
        } else {
            return false;
        }
        return true;
    }
}
