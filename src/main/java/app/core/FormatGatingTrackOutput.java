package app.core;

import androidx.media3.common.DataReader;
import androidx.media3.common.Format;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.TrackOutput;

import java.io.IOException;

/**
 * Drops sample data and metadata until a format has been received.
 */
public final class FormatGatingTrackOutput implements TrackOutput {

    public final TrackOutput delegate;
    public boolean formatReceived;
    public boolean metadataSkipped;

    /**
     * The track id argument is accepted but unused.
     */
    public FormatGatingTrackOutput(TrackOutput trackOutput, int i) {
        this.delegate = trackOutput;
    }

    @Override
    public final void durationUs(long j) {
        // TrackOutputDefaults provides the interface default, which gating does not change.
        androidx.media3.extractor.TrackOutputDefaults.durationUs(this, j);
    }

    @Override
    public final void format(Format format) {
        // Set before forwarding; once true it never resets, even after a seek.
        this.formatReceived = true;
        this.delegate.format(format);
    }

    @Override
    public final void sampleData(ParsableByteArray parsableByteArray, int i) {
        androidx.media3.extractor.TrackOutputDefaults.sampleData(this, parsableByteArray, i);
    }

    /**
     * Metadata for samples whose bytes were dropped is dropped too, keeping the delegate
     * consistent.
     */
    @Override
    public final void sampleMetadata(long j, int i, int i2, int i3, CryptoData cryptoData) {
        if (!this.formatReceived) {
            if (!this.metadataSkipped) {
                // This flag is set only on the first dropped sample and read nowhere in this
                // class.
                this.metadataSkipped = true;
            }
        } else {
            this.delegate.sampleMetadata(j, i, i2, i3, cryptoData);
        }
    }

    @Override
    public final int sampleData(DataReader dataReader, int i, boolean z) {
        return androidx.media3.extractor.TrackOutputDefaults.sampleData(this, dataReader, i, z);
    }

    @Override
    public final int sampleData(DataReader dataReader, int i, boolean z, int i2) throws IOException {
        if (!this.formatReceived) {
            // Scratch buffer is capped at 4096 bytes; larger lengths are drained in chunks.
            byte[] buffer = new byte[Math.min(i, 4096)];
            int i3 = 0;
            while (i3 < i) {
                int read = dataReader.read(buffer, 0, Math.min(buffer.length, i - i3));
                if (read != -1) {
                    i3 += read;
                } else if (i3 == 0 && z) {
                    return -1;
                } else {
                    // Partial reads report the bytes consumed so the extractor's position stays
                    // correct.
                    return i3;
                }
            }
            return i3;
        }
        return this.delegate.sampleData(dataReader, i, z, i2);
    }

    @Override
    public final void sampleData(ParsableByteArray parsableByteArray, int i, int i2) {
        if (!this.formatReceived) {
            // Advances past the bytes so the caller's array position matches a forwarded call.
            parsableByteArray.skipBytes(i);
        } else {
            this.delegate.sampleData(parsableByteArray, i, i2);
        }
    }
}
