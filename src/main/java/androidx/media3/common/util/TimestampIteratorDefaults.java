package androidx.media3.common.util;

import androidx.media3.common.C;

/**
 * Timestamp iterator helper class
 */
public abstract class TimestampIteratorDefaults {
    /** Returns an unset timestamp for any iterator. */
    public static long getLastTimestampUs(TimestampIterator timestampIterator) {
        // The iterator is ignored; the result is always C.TIME_UNSET.
        return C.TIME_UNSET;
    }
}
