/*
 * Checks that MimeTypeUtil.inferMimeType picks a type from the URI path's extension only, without
 * regard to letter case, so an extension that appears only in the query is ignored.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MimeTypeUtilTest {

    private static String mime(String url) {
        return MimeTypeUtil.inferMimeType(Uri.parse(url));
    }

    @Test
    public void infersFromThePathExtensionIgnoringTheQuery() {
        // Upper-case M3U8 still maps to HLS, and .mp4 gives null even though its query ends in
        // .m3u8.
        assertEquals("application/x-mpegURL", mime("http://h/live/1.M3U8?token=a.mpd"));
        assertEquals("application/dash+xml", mime("http://h/v/manifest.mpd?x=1"));
        assertEquals("application/vnd.ms-sstr+xml", mime("http://h/v/s.isml?x=1.m3u8"));
        assertNull(mime("http://h/movie/7.mp4?x=a.m3u8"));
    }
}
