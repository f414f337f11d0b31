// Stand-in for Glide's DownsampleStrategy constants under the name the app's files use.
package transforms;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class ScaleStrategy {

    public static final DownsampleStrategy CROP = DownsampleStrategy.CENTER_OUTSIDE;
}
