// Stand-in for Glide's GIF header parser (renamed): the data it reads and the header it reads into.
package gif;

import com.bumptech.glide.gifdecoder.GifHeader;

import java.nio.ByteBuffer;

public class HeaderParser {

    public ByteBuffer rawData;

    public GifHeader header;
}
