// Stand-in for media3's DefaultLoadControl: the stand-in player loads nothing, so buffer sizes are not kept.
package androidx.media3.exoplayer;

public final class DefaultLoadControl {
    private DefaultLoadControl() {}

    public static final class Builder {
        public Builder setBufferDurationsMs(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs,
                int bufferForPlaybackAfterRebufferMs) {
            return this;
        }

        public DefaultLoadControl build() {
            return new DefaultLoadControl();
        }
    }
}
