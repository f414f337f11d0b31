// Stand-in for media3's DrmSessionEventListener: hears DRM session events of one playlist item.
package androidx.media3.exoplayer.drm;

public interface DrmSessionEventListener {
    default void onDrmSessionAcquired(int windowIndex, int state) {}

    default void onDrmSessionManagerError(int windowIndex, Exception error) {}

    default void onDrmKeysLoaded(int windowIndex, KeyRequestInfo keyRequestInfo) {}

    final class EventDispatcher {
        public final int windowIndex;

        public EventDispatcher(int windowIndex) {
            this.windowIndex = windowIndex;
        }

        /** Tells the listener that a session was acquired, in the given state. */
        public static void drmSessionAcquired(EventDispatcher dispatcher, DrmSessionEventListener listener, int state) {
            // Called at once, where media3 posts each call on the listener's handler.
            listener.onDrmSessionAcquired(dispatcher.windowIndex, state);
        }

        /** Tells the listener of a session manager error. */
        public static void drmSessionManagerError(EventDispatcher dispatcher, DrmSessionEventListener listener, Exception error) {
            listener.onDrmSessionManagerError(dispatcher.windowIndex, error);
        }

        /** Tells the listener that keys were loaded. */
        public static void drmKeysLoaded(EventDispatcher dispatcher, DrmSessionEventListener listener, KeyRequestInfo info) {
            listener.onDrmKeysLoaded(dispatcher.windowIndex, info);
        }
    }
}
