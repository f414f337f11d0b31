package app.core;

import android.content.Context;
import android.net.Uri;

import androidx.media3.common.util.Log;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadCursor;
import androidx.media3.exoplayer.offline.DownloadIndex;
import androidx.media3.exoplayer.offline.DownloadManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps an in-memory map of the downloads known to the DownloadManager.
 * <p>
 * The map is pre‑populated with the downloads persisted in the download index.
 */
public final class DownloadTracker {

    /**
     * Factory handed in by the caller and kept as given; nothing in this class reads it after the
     * constructor.
     */
    public final DataSource.Factory dataSourceFactory;
    public final DownloadIndex downloadIndex;
    public final CopyOnWriteArraySet listeners;
    public final HashMap<Uri, Download> downloads;

    public DownloadTracker(
            Context context,
            DataSource.Factory dataSourceFactory,
            DownloadManager downloadManager) {
        context.getApplicationContext();
        this.dataSourceFactory = dataSourceFactory;
        listeners = new CopyOnWriteArraySet<>();
        downloads = new HashMap<>();
        downloadIndex = downloadManager.getDownloadIndex();
        // Register to receive download updates.
        downloadManager.addListener(new DownloadManagerListener(this));
        // Load persisted downloads into memory.
        try {
            // The cursor is closed by try-with-resources even when reading a row throws.
            try (DownloadCursor cursor = downloadIndex.getDownloads()) {
                while (cursor.moveToNext()) {
                    Download download = cursor.getDownload();
                    // Keyed by request URI, so two persisted downloads with the same URI leave
                    // only the last one read.
                    downloads.put(download.request.uri, download);
                }
            }
        } catch (IOException e) {
            // A failed query is logged and the tracker starts with whatever rows were read before
            // the error, possibly none.
            Log.w("DownloadTracker", "Failed to query downloads", e);
        }
    }
}
