/*
 * Wraps one of three AudioBecomingNoisyManager calls in a Runnable, chosen by type: 0 starts
 * listening, 1 stops listening, and any other value asks a receiver to call its listener if
 * enabled. The target is cast to whatever that branch needs.
 */
package androidx.media3.common.audio;

/** Runs one of the noisy-audio callbacks, chosen by {@link #type}. */
public final class NoisyAudioTask implements Runnable {
    public final int type;
    public final Object target;

    public NoisyAudioTask(final int type, final Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                AudioBecomingNoisyManager.startListening((AudioBecomingNoisyManager) this.target);
                return;
            }
            case 1: {
                AudioBecomingNoisyManager.stopListening((AudioBecomingNoisyManager) this.target);
                return;
            }
            // Every type other than 0 and 1 ends here, so target must then be the receiver, not
            // the manager.
            default: {
                AudioBecomingNoisyManager.AudioBecomingNoisyReceiver.callListenerIfEnabled(
                        (AudioBecomingNoisyManager.AudioBecomingNoisyReceiver) this.target);
                return;
            }
        }
    }
}
