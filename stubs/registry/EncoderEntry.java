// Stand-in for Glide's ResourceEncoderRegistry.Entry (package-private there): the encoder for one resource class.
package registry;

import com.bumptech.glide.load.ResourceEncoder;

public final class EncoderEntry {

    public final Class<?> resourceClass;

    public final ResourceEncoder<?> encoder;

    public EncoderEntry(Class<?> resourceClass, ResourceEncoder<?> encoder) {
        this.resourceClass = resourceClass;
        this.encoder = encoder;
    }
}
