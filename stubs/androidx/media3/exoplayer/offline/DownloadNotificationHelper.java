// Stand-in for media3's DownloadNotificationHelper: builds the download service's progress notification.
package androidx.media3.exoplayer.offline;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import java.util.List;

public final class DownloadNotificationHelper {
    public final String channelId;

    public DownloadNotificationHelper(String channelId) {
        this.channelId = channelId;
    }

    /** An ongoing notification; its progress is indeterminate while there are downloads. */
    public Notification buildProgressNotification(Context context, int smallIcon, PendingIntent contentIntent,
            String message, List<Download> downloads, int notMetRequirements) {
        // Always indeterminate and notMetRequirements is ignored; media3 shows percent done when
        // known.
        return new NotificationCompat.Builder(context, channelId).setSmallIcon(smallIcon)
                .setContentIntent(contentIntent).setContentText(message)
                .setProgress(0, 0, !downloads.isEmpty()).setOngoing(true).build();
    }

    public Notification buildDownloadCompletedNotification(Context context, int smallIcon, PendingIntent contentIntent,
            String message) {
        return new NotificationCompat.Builder(context, channelId).setSmallIcon(smallIcon)
                .setContentIntent(contentIntent).setContentText(message).setAutoCancel(true).build();
    }

    /** Like the completed one; the stand-in has no title resources to tell them apart. */
    public Notification buildDownloadFailedNotification(Context context, int smallIcon, PendingIntent contentIntent,
            String message) {
        return buildDownloadCompletedNotification(context, smallIcon, contentIntent, message);
    }
}
