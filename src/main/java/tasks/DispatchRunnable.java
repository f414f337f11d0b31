package tasks;

import vodplayer.VodPlayerBaseFragment;

/** Work posted to a view's queue; the kind picks what runs. */
public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // The target must be of the class its kind casts to, or this throws ClassCastException.
        // Other kinds do nothing.
        switch (kind) {
            case 6:
                // Once the new channel's player is set up, the live screen takes the focus for the remote's keys.
                ((com.garvevan.hydra.ui.live.LiveTvBaseFragment) target).rootView.requestFocus();
                return;
            case 8:
                // Once the player view is laid out, it takes the focus so the remote's keys reach it.
                ((VodPlayerBaseFragment) target).playerView.requestFocus();
                return;
            default:
        }
    }
}
