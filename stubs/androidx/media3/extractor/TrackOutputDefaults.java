// Stand-in for the bodies of media3's TrackOutput default methods.
package androidx.media3.extractor;

import androidx.media3.common.DataReader;
import androidx.media3.common.util.ParsableByteArray;

import java.io.IOException;

public final class TrackOutputDefaults {
    private TrackOutputDefaults() {}

    /** The track's duration is not needed by default. */
    public static void durationUs(TrackOutput output, long durationUs) {}

    /** Sample data as its main part; the reader's IOException is rethrown unchanged, as compiled code does. */
    public static int sampleData(TrackOutput output, DataReader input, int length, boolean allowEndOfInput) {
        try {
            return output.sampleData(input, length, allowEndOfInput, 0);
        } catch (IOException e) {
            throw TrackOutputDefaults.<RuntimeException>rethrow(e);
        }
    }

    /** Sample data as its main part. */
    public static void sampleData(TrackOutput output, ParsableByteArray data, int length) {
        output.sampleData(data, length, 0);
    }

    private static <T extends Throwable> T rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
