// Stand-in for kotlinx.coroutines' launch: runs a block on the main thread, at once when called there,
// unless its lifecycle scope has been cancelled.
package coroutines;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import kotlin.jvm.functions.Function2;

public final class Builders {

    /**
     * Ignores context; kotlinx dispatches by it.
     */
    public static void launch(Object scope, CoroutineContext context, Function2 block, int flags) {
        Runnable run = () -> {
            if (!(scope instanceof LifecycleCoroutineScopeImpl)
                    || !((LifecycleCoroutineScopeImpl) scope).cancelled) block.invoke(scope, null);
        };
        if (Looper.myLooper() == Looper.getMainLooper()) run.run();
        else new Handler(Looper.getMainLooper()).post(run);
    }
}
