// Stand-in for media3's DownloadManager: keeps the download index and listeners; downloads nothing.
package androidx.media3.exoplayer.offline;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps listeners but, unlike media3's class, downloads nothing and never calls them.
 */
public final class DownloadManager {
    public final DownloadIndex downloadIndex;
    public final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();

    public DownloadManager(DownloadIndex downloadIndex) {
        this.downloadIndex = downloadIndex;
    }

    public DownloadIndex getDownloadIndex() {
        return downloadIndex;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public interface Listener {
        default void onDownloadChanged(DownloadManager downloadManager, Download download, Exception finalException) {}

        default void onDownloadRemoved(DownloadManager downloadManager, Download download) {}
    }
}
