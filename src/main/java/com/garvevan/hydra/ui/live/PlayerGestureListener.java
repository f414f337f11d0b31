package com.garvevan.hydra.ui.live;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** A tap on the player shows the channel menu, or hides it when it shows. */
public final class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final LiveTvBaseFragment fragment;

    public PlayerGestureListener(LiveTvBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // The detector drops the rest of the gesture unless onDown returns true, and then no tap
        // is confirmed.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        // The same tap toggles the menu.
        if (fragment.isMenuShown()) fragment.menuLayout.setVisibility(View.GONE);
        else fragment.showMenu();
        return true;
    }
}
