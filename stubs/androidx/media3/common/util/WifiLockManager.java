// Stand-in for media3's WifiLockManager: keeps whether the player's Wi-Fi lock is held; takes no system lock.
package androidx.media3.common.util;

import java.util.concurrent.atomic.AtomicBoolean;

public final class WifiLockManager {
    public final WifiLockManagerInternal internal = new WifiLockManagerInternal();

    /** Passes the wanted lock state on to the internal holder. */
    public static void updateStayAwake(WifiLockManager manager, AtomicBoolean stayAwake) {
        WifiLockManagerInternal.updateWifiLock(manager.internal, stayAwake);
    }

    public static final class WifiLockManagerInternal {
        public boolean held;

        /** Holds or lets go of the lock as the flag asks. */
        public static void updateWifiLock(WifiLockManagerInternal internal, AtomicBoolean stayAwake) {
            internal.held = stayAwake.get();
        }
    }
}
