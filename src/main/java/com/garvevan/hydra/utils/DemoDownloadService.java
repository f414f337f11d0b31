/*
 * A Media3 download service. It reuses the download manager and notification helper kept in
 * DataSourceHolder, and restarts work through the platform job scheduler. While downloads are
 * active it shows a progress notification.
 */
package com.garvevan.hydra.utils;

import android.app.Notification;
import android.os.Build;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadNotificationHelper;
import androidx.media3.exoplayer.offline.DownloadService;
import androidx.media3.exoplayer.scheduler.PlatformScheduler;
import androidx.media3.exoplayer.scheduler.Scheduler;

import com.shaikhalkar.spidervip.R;

import core.DownloadStateListener;
import app.core.DataSourceHolder;

import java.util.List;

public class DemoDownloadService extends DownloadService {
    public DemoDownloadService() {
        // The arguments are foreground notification id 1, a 1000 ms notification refresh interval,
        // and channel id "download_channel" with its name resource. The channel description
        // resource is 0, meaning none.
        super(
                1,
                1000L,
                "download_channel",
                R.string.exo_download_notification_channel_name,
                0
        );
    }

    @Override
    public final DownloadManager getDownloadManager() {
        DownloadManager downloadManager;
        // The lock on the DataSourceHolder class makes sure concurrent first calls build only one
        // manager and read it once it is ready.
        synchronized (DataSourceHolder.class) {
            DataSourceHolder.ensureDownloadManagerInitialized(this);
            downloadManager = DataSourceHolder.downloadManager;
        }
        DownloadNotificationHelper helper = DataSourceHolder.getDownloadNotificationHelper(this);
        // Registers a DownloadStateListener that shares the same notification helper used for
        // progress notifications.
        downloadManager.addListener(new DownloadStateListener(this, helper));
        return downloadManager;
    }

    @Override
    public final Scheduler getScheduler() {
        // PlatformScheduler, with job id 1, needs API 21 or later. Below that, null means no
        // scheduler restarts downloads when requirements are met again.
        if (Util.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new PlatformScheduler(this, 1);
        }

        return null;
    }

    @Override
    public final Notification getForegroundNotification(List downloads, int notMetRequirements) {
        // Builds the notification from the current downloads and the unmet requirements. It uses
        // the done icon and has no content intent or message.
        return DataSourceHolder.getDownloadNotificationHelper(this).buildProgressNotification(
                this,
                R.drawable.ic_download_done,
                null,
                null,
                downloads,
                notMetRequirements
        );
    }
}
