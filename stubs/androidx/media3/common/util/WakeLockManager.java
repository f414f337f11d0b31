// Stand-in for media3's WakeLockManager: keeps whether the player's wake lock is held; takes no system lock.
package androidx.media3.common.util;

import java.util.concurrent.atomic.AtomicBoolean;

public final class WakeLockManager {
    public final WakeLockManagerInternal internal = new WakeLockManagerInternal();

    /** Passes the wanted lock state on to the internal holder. */
    public static void updateStayAwake(WakeLockManager manager, AtomicBoolean stayAwake) {
        WakeLockManagerInternal.updateWakeLock(manager.internal, stayAwake);
    }

    public static final class WakeLockManagerInternal {
        public boolean held;

        /** Holds or lets go of the lock as the flag asks. */
        public static void updateWakeLock(WakeLockManagerInternal internal, AtomicBoolean stayAwake) {
            internal.held = stayAwake.get();
        }
    }
}
