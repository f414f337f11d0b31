/*
 * Mirrors download manager events into the tracker's downloads map, keyed by each request's uri: a
 * change stores or replaces the entry, and a removal deletes it.
 */
package app.core;

import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;

/**
 * Keeps the tracker's map of downloads in step with the download manager.
 */
public final class DownloadManagerListener implements DownloadManager.Listener {

    public final DownloadTracker tracker;

    public DownloadManagerListener(DownloadTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onDownloadChanged(DownloadManager downloadManager, Download download, Exception finalException) {
        // put replaces any entry for the same uri, so a download that changes many times keeps one
        // entry holding its latest state; finalException is not recorded.
        tracker.downloads.put(download.request.uri, download);
    }

    @Override
    public final void onDownloadRemoved(DownloadManager downloadManager, Download download) {
        tracker.downloads.remove(download.request.uri);
    }
}
