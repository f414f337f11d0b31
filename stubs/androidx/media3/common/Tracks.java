// Stand-in for media3's Tracks: the stand-in player decodes nothing, so it has no tracks.
package androidx.media3.common;

public final class Tracks {
    public static final Tracks EMPTY = new Tracks();

    private Tracks() {}
}
