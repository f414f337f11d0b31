// Stand-in for emoji2's loader callback that frees its executor once the load ends (renamed).
package emoji;

import com.bumptech.glide.f_2;

import java.util.concurrent.ThreadPoolExecutor;

public final class LoaderCallbackWrapper {

    public final f_2 callback;
    public final ThreadPoolExecutor executor;

    public LoaderCallbackWrapper(f_2 callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    public void onFailed(Throwable throwable) {
        try {
            callback.o(throwable);
        } finally {
            executor.shutdown();
        }
    }
}
