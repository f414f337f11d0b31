// Stand-in for media3's AudioAttributes: only the default attributes exist.
package androidx.media3.common;

public final class AudioAttributes {
    public static final AudioAttributes DEFAULT = new AudioAttributes();

    private AudioAttributes() {}
}
