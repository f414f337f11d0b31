// Stand-in for the bodies of media3's Extractor default methods.
package androidx.media3.extractor;

import java.util.Collections;
import java.util.List;

public final class ExtractorDefaults {
    private ExtractorDefaults() {}

    /** No sniff failure details. */
    public static List getSniffFailureDetails(Extractor extractor) {
        return Collections.emptyList();
    }

    /** The extractor is its own underlying implementation. */
    public static Extractor getUnderlyingImplementation(Extractor extractor) {
        return extractor;
    }
}
