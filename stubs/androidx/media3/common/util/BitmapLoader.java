// Stand-in for media3's BitmapLoader: loads artwork bitmaps from data or a URI.
package androidx.media3.common.util;

import android.graphics.Bitmap;
import android.net.Uri;

import concurrent.PendingResult;

public interface BitmapLoader {
    PendingResult<Bitmap> decodeBitmap(byte[] data);

    PendingResult<Bitmap> loadBitmap(Uri uri);
}
