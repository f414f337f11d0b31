// Stand-in for media3's KeyRequestInfo: the details of a DRM key request.
package androidx.media3.exoplayer.drm;

public final class KeyRequestInfo {
}
