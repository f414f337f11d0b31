// Stand-in for media3's DownloadService: a service whose subclass gives the download manager, scheduler and notification.
package androidx.media3.exoplayer.offline;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.media3.exoplayer.scheduler.Scheduler;

import java.util.List;

public abstract class DownloadService extends Service {
    /** The stand-in downloads nothing, so it posts no foreground notification and keeps none of these. */
    public DownloadService(int foregroundNotificationId, long foregroundNotificationUpdateInterval, String channelId,
            int channelNameResourceId, int channelDescriptionResourceId) {}

    public abstract DownloadManager getDownloadManager();

    public abstract Scheduler getScheduler();

    public abstract Notification getForegroundNotification(List<Download> downloads, int notMetRequirements);

    @Override
    public void onCreate() {
        getDownloadManager();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null here; media3's DownloadService throws UnsupportedOperationException.
        return null;
    }
}
