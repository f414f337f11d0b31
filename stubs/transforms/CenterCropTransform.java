// Stand-in for Glide's CenterCrop under the name the app's files use.
package transforms;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public final class CenterCropTransform extends CenterCrop {
}
