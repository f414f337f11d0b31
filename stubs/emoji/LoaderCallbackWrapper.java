// Stand-in for emoji2's loader callback that frees its executor once the load ends (renamed).
package emoji;

import java.util.concurrent.ThreadPoolExecutor;

public final class LoaderCallbackWrapper {

    public final MetadataRepoLoaderCallback callback;
    public final ThreadPoolExecutor executor;

    public LoaderCallbackWrapper(MetadataRepoLoaderCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    public void onFailed(Throwable throwable) {
        try {
            callback.onFailed(throwable);
        } finally {
            executor.shutdown();
        }
    }
}
