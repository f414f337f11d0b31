// Stand-in for media3's MediaItem: a playlist entry with its id, URI and the settings the app gives it.
package androidx.media3.common;

import android.net.Uri;

import java.util.List;

public final class MediaItem {
    public final String mediaId;
    /** Null when the item was built without a URI. */
    public final LocalConfiguration localConfiguration;
    public final MediaMetadata mediaMetadata;
    public final ClippingConfiguration clippingConfiguration;

    private MediaItem(Builder builder) {
        mediaId = builder.mediaId;
        localConfiguration = builder.uri == null ? null : new LocalConfiguration(builder);
        // Unset metadata and clipping stay null here, whereas media3 fills in MediaMetadata.EMPTY
        // and a default clipping configuration, so its fields are never null.
        mediaMetadata = builder.mediaMetadata;
        clippingConfiguration = builder.clippingConfiguration;
    }

    public Builder buildUpon() {
        Builder builder = new Builder().setMediaId(mediaId).setMediaMetadata(mediaMetadata)
                .setClippingConfiguration(clippingConfiguration);
        LocalConfiguration local = localConfiguration;
        return local == null ? builder : builder.setUri(local.uri).setMimeType(local.mimeType)
                .setCustomCacheKey(local.customCacheKey).setStreamKeys(local.streamKeys)
                .setDrmConfiguration(local.drmConfiguration);
    }

    public static final class Builder {
        private String mediaId = "";
        private Uri uri;
        private String mimeType;
        private String customCacheKey;
        private List<?> streamKeys;
        private DrmConfiguration drmConfiguration;
        private MediaMetadata mediaMetadata;
        private ClippingConfiguration clippingConfiguration;

        public Builder setMediaId(String mediaId) {
            // A null id is stored as given here, whereas media3 rejects null with a
            // NullPointerException.
            this.mediaId = mediaId;
            return this;
        }

        public Builder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public Builder setCustomCacheKey(String customCacheKey) {
            this.customCacheKey = customCacheKey;
            return this;
        }

        public Builder setStreamKeys(List<?> streamKeys) {
            this.streamKeys = streamKeys;
            return this;
        }

        public Builder setDrmConfiguration(DrmConfiguration drmConfiguration) {
            this.drmConfiguration = drmConfiguration;
            return this;
        }

        public Builder setMediaMetadata(MediaMetadata mediaMetadata) {
            this.mediaMetadata = mediaMetadata;
            return this;
        }

        public Builder setClippingConfiguration(ClippingConfiguration clippingConfiguration) {
            this.clippingConfiguration = clippingConfiguration;
            return this;
        }

        public MediaItem build() {
            return new MediaItem(this);
        }
    }

    public static final class LocalConfiguration {
        public final Uri uri;
        public final String mimeType;
        public final String customCacheKey;
        public final List<?> streamKeys;
        public final DrmConfiguration drmConfiguration;

        private LocalConfiguration(Builder builder) {
            uri = builder.uri;
            mimeType = builder.mimeType;
            customCacheKey = builder.customCacheKey;
            streamKeys = builder.streamKeys;
            drmConfiguration = builder.drmConfiguration;
        }
    }

    public static final class ClippingConfiguration {
        public final long startPositionMs;

        private ClippingConfiguration(long startPositionMs) {
            this.startPositionMs = startPositionMs;
        }

        public static final class Builder {
            private long startPositionMs;

            public Builder setStartPositionMs(long startPositionMs) {
                // A negative start is kept here, whereas media3 throws IllegalArgumentException
                // for it.
                this.startPositionMs = startPositionMs;
                return this;
            }

            public ClippingConfiguration build() {
                return new ClippingConfiguration(startPositionMs);
            }
        }
    }

    public static final class DrmConfiguration {
        public final byte[] keySetId;

        private DrmConfiguration(byte[] keySetId) {
            this.keySetId = keySetId;
        }

        public Builder buildUpon() {
            return new Builder().setKeySetId(keySetId);
        }

        public static final class Builder {
            private byte[] keySetId;

            private Builder() {}

            public Builder setKeySetId(byte[] keySetId) {
                this.keySetId = keySetId;
                return this;
            }

            public DrmConfiguration build() {
                return new DrmConfiguration(keySetId);
            }
        }
    }
}
