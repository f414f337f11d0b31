// Stand-in for media3's Format: a track's format, which the stand-in describes by nothing.
package androidx.media3.common;

public final class Format {
    private Format() {}

    public static final class Builder {
        public Format build() {
            return new Format();
        }
    }
}
