/*
 * Holds process-wide media3 objects for playback and downloads in static fields, each created
 * lazily under the class lock. The HTTP factory is made first and reused by the download tracker.
 * ensureDownloadManagerInitialized creates the manager and the tracker together, so both stay null
 * until it has been called.
 */
package app.core;

import android.content.Context;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.offline.DefaultDownloadIndex;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadNotificationHelper;

/** The players' and the download service's shared media3 objects, made once on first use. */
public final class DataSourceHolder {

    /**
     * Notification channel id given to the download notification helper.
     */
    public static final String DOWNLOAD_NOTIFICATION_CHANNEL_ID = "download_channel";

    public static DataSource.Factory httpDataSourceFactory;
    public static DownloadManager downloadManager;
    public static DownloadTracker downloadTracker;
    public static DownloadNotificationHelper downloadNotificationHelper;

    private DataSourceHolder() {}

    /**
     * Synchronized on the class so concurrent first calls still create a single factory;
     * getUpstreamFactory goes through here and gets the same instance.
     */
    public static synchronized DataSource.Factory getHttpDataSourceFactory(Context context) {
        if (httpDataSourceFactory == null) {
            httpDataSourceFactory = new DefaultHttpDataSource.Factory();
        }
        return httpDataSourceFactory;
    }

    /** The live player's name for the same upstream HTTP factory. */
    public static DataSource.Factory getUpstreamFactory(Context context) {
        return getHttpDataSourceFactory(context);
    }

    public static synchronized DownloadNotificationHelper getDownloadNotificationHelper(Context context) {
        if (downloadNotificationHelper == null) {
            downloadNotificationHelper = new DownloadNotificationHelper(DOWNLOAD_NOTIFICATION_CHANNEL_ID);
        }
        return downloadNotificationHelper;
    }

    public static synchronized void ensureDownloadManagerInitialized(Context context) {
        // Checking only downloadManager is enough because the tracker is assigned in the same
        // locked block, right after it.
        if (downloadManager == null) {
            downloadManager = new DownloadManager(new DefaultDownloadIndex());
            downloadTracker = new DownloadTracker(context, getHttpDataSourceFactory(context), downloadManager);
        }
    }
}
