package androidx.media3.common.util;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.common.base.Function;

/** Runs one of several two-argument callbacks, chosen by {@link #s}. */
public final class g_2 implements Runnable {
    public final int s;
    public final Object t;
    public final Object u;

    /**
     * The target comes before the type, and each type expects a matching pair of target and
     * argument classes.
     */
    public g_2(final Object target, final int type, final Object argument) {
        this.s = type;
        this.t = target;
        this.u = argument;
    }

    @Override
    public final void run() {
        // Each case casts t and u to fixed classes, so a type paired with the wrong objects fails
        // with ClassCastException when run.
        switch (this.s) {
            case 0: {
                NetworkTypeObserver.Receiver.onConnectivityChanged((NetworkTypeObserver.Receiver) this.t, (Context) this.u);
                return;
            }
            // Types 1 and 6 both take an AtomicBoolean but act on different classes, the internal
            // helper and the manager itself.
            case 1: {
                WakeLockManager.WakeLockManagerInternal.updateWakeLock((WakeLockManager.WakeLockManagerInternal) this.t,
                        (AtomicBoolean) this.u);
                return;
            }
            case 2: {
                WifiLockManager.WifiLockManagerInternal.updateWifiLock((WifiLockManager.WifiLockManagerInternal) this.t,
                        (AtomicBoolean) this.u);
                return;
            }
            case 3: {
                BackgroundThreadStateHandler.updateBackgroundState((BackgroundThreadStateHandler) this.t, (Function) this.u);
                return;
            }
            case 4: {
                NetworkTypeObserver.updateNetworkType((NetworkTypeObserver) this.t, (Context) this.u);
                return;
            }
            case 5: {
                // Type 5 links the settable result to the pending one through Util.completeWithFuture.
                Util.completeWithFuture((SettableFuture) this.t, (ListenableFuture) this.u);
                return;
            }
            case 6: {
                WakeLockManager.updateStayAwake((WakeLockManager) this.t, (AtomicBoolean) this.u);
                return;
            }
            // Every type above 6 falls here, so an out-of-range type is handled as a
            // WifiLockManager call.
            default: {
                WifiLockManager.updateStayAwake((WifiLockManager) this.t, (AtomicBoolean) this.u);
                return;
            }
        }
    }
}
