// Stand-in for media3's AudioBecomingNoisyManager: tells its listener when audio becomes noisy, while enabled.
package androidx.media3.common.audio;

public final class AudioBecomingNoisyManager {
    public final Runnable listener;
    public final AudioBecomingNoisyReceiver receiver = new AudioBecomingNoisyReceiver(this);
    public boolean enabled;

    public AudioBecomingNoisyManager(Runnable listener) {
        this.listener = listener;
    }

    /** Starts listening for noisy audio. */
    public static void startListening(AudioBecomingNoisyManager manager) {
        manager.enabled = true;
    }

    /** Stops listening for noisy audio. */
    public static void stopListening(AudioBecomingNoisyManager manager) {
        manager.enabled = false;
    }

    public static final class AudioBecomingNoisyReceiver {
        public final AudioBecomingNoisyManager manager;

        public AudioBecomingNoisyReceiver(AudioBecomingNoisyManager manager) {
            this.manager = manager;
        }

        /** Audio became noisy: the listener is told if the manager is listening. */
        public static void callListenerIfEnabled(AudioBecomingNoisyReceiver receiver) {
            if (receiver.manager.enabled) {
                receiver.manager.listener.run();
            }
        }
    }
}
