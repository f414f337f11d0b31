// Stand-in for media3's MediaMetadata: the artwork fields that are read, built empty.
package androidx.media3.common;

import android.net.Uri;

public final class MediaMetadata {
    /**
     * Always null here; media3's can carry artwork.
     */
    public final byte[] artworkData = null;
    public final Uri artworkUri = null;

    private MediaMetadata() {}

    public static final class Builder {
        public MediaMetadata build() {
            return new MediaMetadata();
        }
    }
}
