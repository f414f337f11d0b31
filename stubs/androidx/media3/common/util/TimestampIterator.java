// Stand-in for media3's TimestampIterator: an iterator over frame timestamps.
package androidx.media3.common.util;

public interface TimestampIterator {
}
