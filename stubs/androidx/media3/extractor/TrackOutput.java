// Stand-in for media3's TrackOutput: receives a track's format, sample data and sample metadata.
package androidx.media3.extractor;

import androidx.media3.common.DataReader;
import androidx.media3.common.Format;
import androidx.media3.common.util.ParsableByteArray;

import java.io.IOException;

public interface TrackOutput {
    void format(Format format);

    /** Reads up to length bytes of sample data; returns the count read, or -1 at the end of input. */
    int sampleData(DataReader input, int length, boolean allowEndOfInput, int sampleDataPart) throws IOException;

    void sampleData(ParsableByteArray data, int length, int sampleDataPart);

    void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData);

    default int sampleData(DataReader input, int length, boolean allowEndOfInput) throws IOException {
        return TrackOutputDefaults.sampleData(this, input, length, allowEndOfInput);
    }

    default void sampleData(ParsableByteArray data, int length) {
        TrackOutputDefaults.sampleData(this, data, length);
    }

    default void durationUs(long durationUs) {
        TrackOutputDefaults.durationUs(this, durationUs);
    }

    final class CryptoData {
    }
}
