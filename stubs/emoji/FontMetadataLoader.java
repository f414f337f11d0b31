// Stand-in for emoji2's font-provider metadata loader (renamed): this host has no emoji font to load.
package emoji;

import java.util.concurrent.Executor;

public final class FontMetadataLoader implements MetadataLoader {

    public final Object lock = new Object();
    public Executor executor;

    @Override
    public void load(LoaderCallbackWrapper callback) {
        callback.onFailed(new RuntimeException("No emoji font to load"));
    }
}
