package com.garvevan.hydra.ui.intro;

/**
 * Work for the intro screen, chosen by kind; target is the object it works on.
 */
public final class IntroTask implements Runnable {

    public final Object target;

    public final int kind;

    public IntroTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
