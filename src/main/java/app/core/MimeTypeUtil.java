/*
 * Guesses a streaming MIME type from the extension of the URI path, ignoring case. It returns HLS,
 * DASH or Smooth Streaming manifest types, and null for any other path or a missing one.
 */
package app.core;

import android.net.Uri;

public abstract class MimeTypeUtil {

    public static String inferMimeType(Uri uri) {
        String path = uri.getPath();
        if (path == null) {
            return null;
        }
        String lower = path.toLowerCase();
        if (lower.endsWith(".m3u8")) {
            return "application/x-mpegURL";
        }
        if (lower.endsWith(".mpd")) {
            return "application/dash+xml";
        }
        if (lower.endsWith(".ism") || lower.endsWith(".isml")) {
            return "application/vnd.ms-sstr+xml";
        }
        return null;
    }
}
