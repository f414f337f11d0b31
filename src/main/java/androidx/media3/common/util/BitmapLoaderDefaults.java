package androidx.media3.common.util;

import android.net.Uri;

import androidx.media3.common.MediaMetadata;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Util functions for handling artwork bitmaps.
 */
public abstract class BitmapLoaderDefaults {
    /**
     * Loads artwork bitmap from the artwork data or artwork URI in the provided metadata.
     *
     * @param bitmapLoader to load bitmap
     * @param metadata MediaMetadata with artwork
     * @return {@link ListenableFuture} that gives the artwork bitmap, or null if the metadata has no artwork
     */
    public static ListenableFuture loadBitmapFromMetadata(BitmapLoader bitmapLoader, MediaMetadata metadata) {
        // Embedded artwork data wins over the URI, so a URI is never loaded when both are set.
        byte[] artworkData = metadata.artworkData;
        // Only null is checked, so an empty array still counts as artwork data.
        if (artworkData != null) {
            return bitmapLoader.decodeBitmap(artworkData);
        }
        // The URI is only checked when there is no artwork data.
        Uri artworkUri = metadata.artworkUri;
        // Any non-null URI is passed to the loader; it is not checked for emptiness.
        if (artworkUri != null) {
            return bitmapLoader.loadBitmap(artworkUri);
        }
        // Callers must handle null, since no empty result is built when neither source is present.
        return null;
    }
}
