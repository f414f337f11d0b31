// Stand-in for media3's ParsableByteArray: a byte array read from a moving position.
package androidx.media3.common.util;

public final class ParsableByteArray {
    public final byte[] data;
    private int position;

    public ParsableByteArray(byte[] data) {
        this.data = data;
    }

    public int getPosition() {
        return position;
    }

    /**
     * No bounds check; media3 throws when moving past the limit.
     */
    public void skipBytes(int count) {
        position += count;
    }
}
