// Stand-in for media3's Extractor: reads a container from an input into an output's tracks.
package androidx.media3.extractor;

import java.io.IOException;
import java.util.List;

public interface Extractor {
    boolean sniff(ExtractorInput input) throws IOException;

    void init(ExtractorOutput output);

    int read(ExtractorInput input, PositionHolder seekPosition) throws IOException;

    void seek(long position, long timeUs);

    void release();

    default List getSniffFailureDetails() {
        return ExtractorDefaults.getSniffFailureDetails(this);
    }

    default Extractor getUnderlyingImplementation() {
        return ExtractorDefaults.getUnderlyingImplementation(this);
    }
}
