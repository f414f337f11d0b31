/*
 * Packs a target, an argument and a type code into one Runnable, so any of eight state updates can
 * be run the same way. run switches on type and calls the matching static helper with both objects
 * cast. The branches cover network-type checks, wake and wifi lock updates, a background state
 * update and completing a settable future from another. Type 7 and any value outside 0 to 6 fall
 * to the default branch, the wifi stay-awake update.
 */
package androidx.media3.common.util;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.common.base.Function;

/** Runs one of several two-argument callbacks, chosen by {@link #type}. */
public final class StateUpdateTask implements Runnable {
    /**
     * Selects the branch in run; the constructor takes it second, between target and argument.
     */
    public final int type;
    public final Object target;
    public final Object argument;

    public StateUpdateTask(final Object target, final int type, final Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Each case casts target and argument to fixed classes, so a type paired with the wrong objects fails
        // with ClassCastException when run.
        switch (this.type) {
            case 0: {
                NetworkTypeObserver.Receiver.onConnectivityChanged((NetworkTypeObserver.Receiver) this.target, (Context) this.argument);
                return;
            }
            case 1: {
                WakeLockManager.WakeLockManagerInternal.updateWakeLock((WakeLockManager.WakeLockManagerInternal) this.target,
                        (AtomicBoolean) this.argument);
                return;
            }
            case 2: {
                WifiLockManager.WifiLockManagerInternal.updateWifiLock((WifiLockManager.WifiLockManagerInternal) this.target,
                        (AtomicBoolean) this.argument);
                return;
            }
            case 3: {
                // Here the argument is a Guava Function rather than a plain value.
                BackgroundThreadStateHandler.updateBackgroundState((BackgroundThreadStateHandler) this.target, (Function) this.argument);
                return;
            }
            case 4: {
                NetworkTypeObserver.updateNetworkType((NetworkTypeObserver) this.target, (Context) this.argument);
                return;
            }
            case 5: {
                // Type 5 links the settable result to the pending one through Util.completeWithFuture.
                Util.completeWithFuture((SettableFuture) this.target, (ListenableFuture) this.argument);
                return;
            }
            case 6: {
                WakeLockManager.updateStayAwake((WakeLockManager) this.target, (AtomicBoolean) this.argument);
                return;
            }
            // Covers type 7 and any other unlisted value.
            default: {
                WifiLockManager.updateStayAwake((WifiLockManager) this.target, (AtomicBoolean) this.argument);
                return;
            }
        }
    }
}
