// Stand-in for media3's DefaultGainProvider: the fade that gives a gain for a position in a time range.
package androidx.media3.common.audio;

import android.util.Pair;

public final class DefaultGainProvider {
    public interface FadeProvider {
        float getGainFactorAt(long positionUs, long durationUs);
    }

    public static final class Builder {
        /** The fade's gain at the position in pair.first, within the range from start to end. */
        public static float getGainInRange(long startTimeUs, FadeProvider fadeProvider, long endTimeUs, Pair pair) {
            return fadeProvider.getGainFactorAt((Long) pair.first - startTimeUs, endTimeUs - startTimeUs);
        }
    }
}
