package actions;

import io.reactivex.functions.Action;

/** Completion of a background write; kind 3 (a played channel saved to the history) needs no follow-up. */
public final class CompleteAction implements Action {

    /**
     * Never read by run, so every kind finishes the same way.
     */
    public final int kind;

    public CompleteAction(int kind) {
        this.kind = kind;
    }

    /**
     * Does nothing for any kind.
     */
    @Override
    public void run() {
    }
}
