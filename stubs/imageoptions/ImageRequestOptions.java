// Stand-in for Glide's request options under the name the app's files use: hands on to RequestOptions.
package imageoptions;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class ImageRequestOptions extends RequestOptions {

    /** Scales by the strategy, then applies the transformation (Glide's centerCrop() does the same). */
    public RequestOptions transform(DownsampleStrategy strategy, Transformation<Bitmap> transformation) {
        return downsample(strategy).transform(transformation);
    }
}
