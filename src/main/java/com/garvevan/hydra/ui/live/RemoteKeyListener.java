/*
 * Turns key presses on the live TV screen into actions on the fragment and acts only on key-down
 * events. The checks run in a fixed order. Category moving consumes every key, back is handled
 * next, and the remaining keys act only when neither the menu nor the guide is showing.
 */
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
        boolean up = keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_CHANNEL_UP;
        boolean down = keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN;
        boolean ok = keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER;
        if (fragment.isMovingCategory) {
            // The target is computed for any key but used only for up or down; any key that is not
            // up counts as +1.
            int to = fragment.moveFromPosition + (up ? -1 : 1);
            // A move past the first or last row is ignored but still consumed, so the category
            // stays where it is.
            if ((up || down) && to >= 0 && to < fragment.categoryAdapter.getCount()) {
                fragment.categoryAdapter.move(fragment.moveFromPosition, to);
                fragment.moveFromPosition = to;
                fragment.categoryListView.setSelection(to);
            } else if (ok || keyCode == KeyEvent.KEYCODE_BACK) {
                fragment.categoryAdapter.movingPosition = -1;
                // OK passes true and back passes false to saveCategoryOrder; in both cases the
                // moving highlight is cleared first.
                fragment.saveCategoryOrder(ok);
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fragment.epgGuideFragment != null) fragment.hideEpgGuide();
            else if (fragment.isMenuShown()) fragment.menuLayout.setVisibility(View.GONE);
            else return false;
            return true;
        }
        if (fragment.isMenuShown() || fragment.epgGuideFragment != null) return false;
        if (ok) {
            fragment.showMenu();
        } else if ((up || down) && fragment.channelAdapter.getStream(fragment.channelPosition + (up ? -1 : 1)) != null) {
            fragment.channelPosition += up ? -1 : 1;
            fragment.playChannel(fragment.channelPosition);
        } else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            fragment.showMenu();
            fragment.channelSearchView.setVisibility(View.VISIBLE);
            fragment.channelSearchView.requestFocus();
        } else {
            return false;
        }
        return true;
    }
}
