// Stand-in for media3's EventLogger: logs the player's state changes.
package androidx.media3.exoplayer.util;

import android.util.Log;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class EventLogger implements AnalyticsListener {
    @Override
    public void onPlaybackStateChanged(int playbackState) {
        Log.d("EventLogger", "state: " + playbackState);
    }
}
