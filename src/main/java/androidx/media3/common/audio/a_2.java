package androidx.media3.common.audio;

/** Runs one of the noisy-audio callbacks, chosen by {@link #s}. */
public final class a_2 implements Runnable {
    public final int s;
    public final Object t;

    public a_2(final int type, final Object target) {
        this.s = type;
        this.t = target;
    }

    @Override
    public final void run() {
        // Any type other than 0 or 1 runs the receiver callback, so the target must then be an
        // AudioBecomingNoisyReceiver or the cast fails.
        switch (this.s) {
            case 0: {
                AudioBecomingNoisyManager.startListening((AudioBecomingNoisyManager) this.t);
                return;
            }
            case 1: {
                AudioBecomingNoisyManager.stopListening((AudioBecomingNoisyManager) this.t);
                return;
            }
            default: {
                // The default branch also catches unknown type values; there is no error path for
                // them.
                AudioBecomingNoisyManager.AudioBecomingNoisyReceiver.callListenerIfEnabled(
                        (AudioBecomingNoisyManager.AudioBecomingNoisyReceiver) this.t);
                return;
            }
        }
    }
}
