/*
 * Checks that ExtractorWrapper, placed between an extractor and its real output, holds back sample
 * data until the track has a format. Inner hands the wrapper's output to the test, so the test
 * writes to the wrapped track directly, while Recorder is the real output and records what
 * actually reaches it. Before the format, data is still consumed and reported as read but nothing
 * arrives; after it, bytes and metadata pass through.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.media3.common.DataReader;
import androidx.media3.common.Format;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ExtractorWrapperTest {

    /** The real output: records what reaches its track. */
    static final class Recorder implements ExtractorOutput, TrackOutput {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Format format;
        int samples;

        /**
         * Every track id maps to this one recorder, so all tracks share the same buffer and sample
         * count.
         */
        @Override public TrackOutput track(int id, int type) { return this; }
        @Override public void endTracks() {}
        @Override public void seekMap(SeekMap seekMap) {}
        @Override public void format(Format format) { this.format = format; }

        @Override
        public int sampleData(DataReader input, int length, boolean allowEndOfInput, int part) throws IOException {
            byte[] buffer = new byte[length];
            int read = input.read(buffer, 0, length);
            // read can be -1 at the end of input; clamping to 0 writes nothing while -1 is still
            // returned to the caller.
            bytes.write(buffer, 0, Math.max(read, 0));
            return read;
        }

        @Override
        public void sampleData(ParsableByteArray data, int length, int part) {
            // Copies from the array's current position and then advances it, so the caller sees
            // the data as consumed.
            bytes.write(data.data, data.getPosition(), length);
            data.skipBytes(length);
        }

        @Override
        public void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData) {
            samples++;
        }
    }

    /** An extractor that keeps the output it is given. */
    static final class Inner implements Extractor {
        ExtractorOutput output;

        @Override public boolean sniff(ExtractorInput input) { return true; }
        @Override public void init(ExtractorOutput output) { this.output = output; }
        @Override public int read(ExtractorInput input, PositionHolder seekPosition) { return 0; }
        @Override public void seek(long position, long timeUs) {}
        @Override public void release() {}
    }

    @Test
    public void samplesBeforeTheFormatAreDroppedAndLaterOnesReachTheOutput() throws IOException {
        Recorder recorder = new Recorder();
        Inner inner = new Inner();
        new ExtractorWrapper(inner).init(recorder);
        // The wrapper passed its own output to init, so asking it for track 0 gives the wrapped
        // track under test.
        TrackOutput track = inner.output.track(0, 2);

        DataReader input = new ByteArrayInputStream(new byte[5000])::read;
        // Asked for 6000 bytes from a 5000-byte input, the dropped call still reports 5000 read,
        // and the next call reports -1, so the data was consumed and not left in the input.
        assertEquals(5000, track.sampleData(input, 6000, true));
        assertEquals(-1, track.sampleData(input, 10, true));
        ParsableByteArray array = new ParsableByteArray(new byte[] {1, 2, 3});
        track.sampleData(array, 2);
        track.sampleMetadata(0, 1, 5002, 0, null);
        // Two of the three array bytes were skipped although none reached the recorder, and the
        // metadata was not counted as a sample.
        assertEquals(2, array.getPosition());
        assertEquals(0, recorder.bytes.size());
        assertEquals(0, recorder.samples);

        Format format = new Format.Builder().build();
        track.format(format);
        assertSame(format, recorder.format);
        // After the format, 2 bytes from the reader and 1 byte from the array at position 2 give
        // 7, 8, 3, and the metadata counts one sample.
        assertEquals(2, track.sampleData(new ByteArrayInputStream(new byte[] {7, 8})::read, 2, false));
        track.sampleData(array, 1);
        track.sampleMetadata(0, 1, 3, 0, null);
        assertArrayEquals(new byte[] {7, 8, 3}, recorder.bytes.toByteArray());
        assertEquals(1, recorder.samples);
    }
}
