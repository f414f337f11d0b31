// Stand-in for Glide's encoder registry entry (renamed): the encoder for one resource class.
package registry;

import encoding.ResourceEncoder;

public final class EncoderEntry {

    public final Class<?> resourceClass;

    public final ResourceEncoder encoder;

    public EncoderEntry(Class<?> resourceClass, ResourceEncoder encoder) {
        this.resourceClass = resourceClass;
        this.encoder = encoder;
    }
}
