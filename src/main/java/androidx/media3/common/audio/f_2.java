package androidx.media3.common.audio;

import android.util.Pair;

import com.google.common.base.Function;

/** Maps a pair to a gain value using the captured fade provider and time range. */
public final class f_2 implements Function {
    public final long a;
    public final DefaultGainProvider.FadeProvider b;
    public final long c;

    /**
     * The end time is stored in c and the provider in b, so the field order differs from the
     * parameter order.
     */
    public f_2(final long startTimeUs, final long endTimeUs, final DefaultGainProvider.FadeProvider fadeProvider) {
        this.a = startTimeUs;
        this.b = fadeProvider;
        this.c = endTimeUs;
    }

    @Override
    public final Object apply(final Object input) {
        // The end time is read before the cast only to keep argument order; both values are fixed
        // at construction.
        final long endTimeUs = this.c;
        final Pair pair = (Pair) input;
        // The input must be an android.util.Pair, or the cast throws ClassCastException before any
        // gain is computed.
        return DefaultGainProvider.Builder.getGainInRange(this.a, this.b, endTimeUs, pair);
    }
}
