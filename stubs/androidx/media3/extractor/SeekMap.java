// Stand-in for media3's SeekMap: where in a stream a time can be found.
package androidx.media3.extractor;

public interface SeekMap {
}
