// Stand-in for media3's AnalyticsListener: here it hears the same events as a player listener.
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.Player;

public interface AnalyticsListener extends Player.Listener {
}
