// Stand-in for media3's DownloadCursor: steps through downloads of an index.
package androidx.media3.exoplayer.offline;

import java.io.Closeable;

public interface DownloadCursor extends Closeable {
    boolean moveToNext();

    Download getDownload();
}
