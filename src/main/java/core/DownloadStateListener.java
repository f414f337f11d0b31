/*
 * Listens to the media3 download manager and, on each change, posts a completion or failure
 * notification built by the shared DownloadNotificationHelper. Each posted notification takes a
 * fresh id from the counter, so earlier notifications stay shown instead of being replaced.
 */
package core;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadNotificationHelper;

import com.shaikhalkar.spidervip.R;

/** Posts a notification of its own for each download that completes or fails. */
public final class DownloadStateListener implements DownloadManager.Listener {

    public final Context context;
    public final DownloadNotificationHelper notificationHelper;
    /** 1 is the download service's foreground notification. */
    public int nextNotificationId = 2;

    public DownloadStateListener(Context context, DownloadNotificationHelper notificationHelper) {
        // Holding the application context rather than the one passed in keeps an activity from
        // being retained through this listener.
        this.context = context.getApplicationContext();
        this.notificationHelper = notificationHelper;
    }

    @Override
    public void onDownloadChanged(DownloadManager downloadManager, Download download, Exception finalException) {
        Notification notification;
        if (download.state == Download.STATE_COMPLETED) {
            notification = notificationHelper.buildDownloadCompletedNotification(context, R.drawable.ic_download_done, null, download.request.id);
        } else if (download.state == Download.STATE_FAILED) {
            notification = notificationHelper.buildDownloadFailedNotification(context, R.drawable.ic_download_done, null, download.request.id);
        } else {
            // Any state other than completed or failed posts nothing and leaves the counter
            // unchanged.
            return;
        }
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(nextNotificationId++, notification);
    }
}
