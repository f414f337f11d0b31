package androidx.media3.common.audio;

import android.util.Pair;

import com.google.common.base.Function;

/** Maps a pair to a gain value using the captured fade provider and time range. */
public final class FadeGainFunction implements Function {
    public final long startTimeUs;
    public final DefaultGainProvider.FadeProvider fadeProvider;
    public final long endTimeUs;

    /**
     * The end time is stored in endTimeUs and the provider in fadeProvider, so the field order differs from the
     * parameter order.
     */
    public FadeGainFunction(final long startTimeUs, final long endTimeUs, final DefaultGainProvider.FadeProvider fadeProvider) {
        // Kept in the order getGainInRange takes them: start, provider, end.
        this.startTimeUs = startTimeUs;
        this.fadeProvider = fadeProvider;
        this.endTimeUs = endTimeUs;
    }

    /**
     * The pair is handed on unchanged; only the three final fields add to it, so one instance
     * serves any number of pairs.
     */
    @Override
    public final Object apply(final Object input) {
        final Pair pair = (Pair) input;
        // The input must be an android.util.Pair, or the cast throws ClassCastException before any
        // gain is computed.
        return DefaultGainProvider.Builder.getGainInRange(this.startTimeUs, this.fadeProvider, this.endTimeUs, pair);
    }
}
