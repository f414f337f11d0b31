// Stand-in for media3's PositionHolder: where an extractor asks to read next.
package androidx.media3.extractor;

public final class PositionHolder {
}
