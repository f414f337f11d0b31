// Stand-in for media3's DefaultDownloadIndex: holds downloads in memory, by request id.
package androidx.media3.exoplayer.offline;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Holds downloads in memory by request id, where media3's class stores them in a database; putting
 * an existing id replaces it.
 */
public final class DefaultDownloadIndex implements DownloadIndex {
    private final LinkedHashMap<String, Download> downloads = new LinkedHashMap<>();

    public void putDownload(Download download) {
        downloads.put(download.request.id, download);
    }

    @Override
    public DownloadCursor getDownloads(int... states) {
        List<Download> rows = new ArrayList<>();
        for (Download download : downloads.values()) {
            boolean wanted = states.length == 0;
            for (int state : states) {
                wanted |= download.state == state;
            }
            if (wanted) {
                rows.add(download);
            }
        }
        Iterator<Download> iterator = rows.iterator();
        return new DownloadCursor() {
            private Download current;

            @Override
            public boolean moveToNext() {
                current = iterator.hasNext() ? iterator.next() : null;
                return current != null;
            }

            @Override
            public Download getDownload() {
                return current;
            }

            @Override
            public void close() {}
        };
    }
}
