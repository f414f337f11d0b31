/*
 * Checks that a DownloadTracker built over a DownloadManager loads every download already held in
 * the manager's index, keyed by its request URI. Two downloads in different states, one completed
 * and one failed, are both loaded, so the tracker does not filter out the failed one.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.net.Uri;

import androidx.media3.exoplayer.offline.DefaultDownloadIndex;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DownloadTrackerTest {

    @Test
    public void loadsTheDownloadsThatTheIndexHolds() {
        DefaultDownloadIndex index = new DefaultDownloadIndex();
        Download movie = download("7", "http://127.0.0.1/movie/u/p/7.mp4", Download.STATE_COMPLETED);
        Download episode = download("9", "http://127.0.0.1/series/u/p/9.mkv", Download.STATE_FAILED);
        index.putDownload(movie);
        index.putDownload(episode);

        // The second argument is null; the result depends only on the index passed in through the
        // DownloadManager.
        DownloadTracker tracker = new DownloadTracker(RuntimeEnvironment.getApplication(), null, new DownloadManager(index));

        assertEquals(2, tracker.downloads.size());
        assertSame(movie, tracker.downloads.get(Uri.parse("http://127.0.0.1/movie/u/p/7.mp4")));
        assertSame(episode, tracker.downloads.get(Uri.parse("http://127.0.0.1/series/u/p/9.mkv")));
    }

    private static Download download(String id, String uri, int state) {
        // Only the id, URI and state vary between downloads; the other request fields are null or
        // empty.
        return new Download(new DownloadRequest(id, Uri.parse(uri), null, Collections.emptyList(), null, null), state);
    }
}
