// Stand-in for media3's Util: the SDK level, result linking and thread creation that the app and helpers call.
package androidx.media3.common.util;

import android.os.Build;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.ExecutionException;

public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util() {}

    /** Runs the runnable, then completes the result with the value, or with what the runnable threw. */
    public static void runAndComplete(SettableFuture result, Runnable runnable, Object value) {
        try {
            runnable.run();
            result.set(value);
        } catch (Throwable e) {
            result.setException(e);
        }
    }

    /** Completes the settable result with the outcome of the pending one. */
    public static void completeWithFuture(SettableFuture result, ListenableFuture pending) {
        result.setFuture(pending);
    }

    /** Passes the finished input's value to the callback and completes the output with what it gives. */
    public static void transformDoneFuture(ListenableFuture input, SettableFuture output, AsyncFunction callback) {
        try {
            output.setFuture(callback.apply(Futures.getDone(input)));
        } catch (ExecutionException e) {
            output.setException(e.getCause());
        } catch (Throwable e) {
            output.setException(e);
        }
    }

    /** A new thread that runs the runnable, named name. */
    public static Thread newScheduledExecutorThread(String name, Runnable runnable) {
        return new Thread(runnable, name);
    }

    /** A new thread that runs the runnable, named name. */
    public static Thread newExecutorThread(String name, Runnable runnable) {
        return new Thread(runnable, name);
    }
}
