/*
 * Passes each touch on the player view to the fragment's gesture detector and returns its result,
 * so the detector decides whether the view consumes the touch.
 */
package com.garvevan.hydra.ui.live;

import android.view.MotionEvent;
import android.view.View;

/** Hands the player's touches to the fragment's gesture detector. */
public final class PlayerTouchListener implements View.OnTouchListener {

    public final int kind;
    public final LiveTvBaseFragment fragment;

    public PlayerTouchListener(int kind, LiveTvBaseFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return fragment.gestureDetector.onTouchEvent(event);
    }
}
