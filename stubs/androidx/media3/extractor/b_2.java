// Stand-in for the bodies of media3's Extractor default methods.
package androidx.media3.extractor;

import java.util.Collections;
import java.util.List;

public final class b_2 {
    private b_2() {}

    /** No sniff failure details. */
    public static List a(Extractor extractor) {
        return Collections.emptyList();
    }

    /** The extractor is its own underlying implementation. */
    public static Extractor b(Extractor extractor) {
        return extractor;
    }
}
