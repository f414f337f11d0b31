// Stand-in for media3's PlatformScheduler: the stand-in downloads nothing, so there is nothing to schedule.
package androidx.media3.exoplayer.scheduler;

import android.content.Context;

public final class PlatformScheduler implements Scheduler {
    public PlatformScheduler(Context context, int jobId) {}
}
