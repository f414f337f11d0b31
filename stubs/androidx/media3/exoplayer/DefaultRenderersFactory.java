// Stand-in for media3's DefaultRenderersFactory: the stand-in player renders nothing, so the mode is not kept.
package androidx.media3.exoplayer;

import android.content.Context;

public final class DefaultRenderersFactory {
    public static final int EXTENSION_RENDERER_MODE_PREFER = 2;

    public DefaultRenderersFactory(Context context) {}

    public DefaultRenderersFactory setExtensionRendererMode(int extensionRendererMode) {
        return this;
    }
}
