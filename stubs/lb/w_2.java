// Stand-in for kotlinx.coroutines' launch (renamed): runs a block on the main thread, at once when called there,
// unless its lifecycle scope has been cancelled.
package lb;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.r_2;

import kotlin.jvm.functions.Function2;

public final class w_2 {

    public static void l(Object scope, sa.h_2 context, Function2 block, int flags) {
        Runnable run = () -> {
            if (!(scope instanceof r_2) || !((r_2) scope).cancelled) block.invoke(scope, null);
        };
        if (Looper.myLooper() == Looper.getMainLooper()) run.run();
        else new Handler(Looper.getMainLooper()).post(run);
    }
}
