// Stand-in for media3's DownloadRequest: what to download and how to play it back.
package androidx.media3.exoplayer.offline;

import android.net.Uri;

import java.util.List;

public final class DownloadRequest {
    public final String id;
    public final Uri uri;
    public final String mimeType;
    public final List<?> streamKeys;
    public final byte[] keySetId;
    public final String customCacheKey;

    public DownloadRequest(String id, Uri uri, String mimeType, List<?> streamKeys, byte[] keySetId,
            String customCacheKey) {
        this.id = id;
        this.uri = uri;
        this.mimeType = mimeType;
        // Keeps the given list itself; media3 stores a sorted, unmodifiable copy.
        this.streamKeys = streamKeys;
        this.keySetId = keySetId;
        this.customCacheKey = customCacheKey;
    }
}
