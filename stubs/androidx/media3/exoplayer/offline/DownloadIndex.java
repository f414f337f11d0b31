// Stand-in for media3's DownloadIndex: the downloads known to a download manager.
package androidx.media3.exoplayer.offline;

import java.io.IOException;

public interface DownloadIndex {
    /** The downloads in any of the states, or all of them when no state is given. */
    DownloadCursor getDownloads(int... states) throws IOException;
}
