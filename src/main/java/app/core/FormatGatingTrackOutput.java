/*
 * Wraps one track's TrackOutput. Until format() has been called on it, sample bytes and sample
 * metadata are consumed and dropped instead of forwarded. Once the first format arrives,
 * everything reaches the delegate. The shorter sampleData overloads and durationUs go to
 * TrackOutputDefaults rather than to the delegate.
 */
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
    /**
     * Set by format() and never cleared, so the gate stays open after the first format.
     */
    public boolean formatReceived;
    /**
     * Set to true by the first sampleMetadata call that is dropped before a format, and it stays
     * true after that.
     */
    public boolean metadataSkipped;

    public FormatGatingTrackOutput(TrackOutput trackOutput, int trackId) {
        this.delegate = trackOutput;
    }

    @Override
    public final void durationUs(long durationUs) {
        // TrackOutputDefaults provides the interface default, which gating does not change.
        androidx.media3.extractor.TrackOutputDefaults.durationUs(this, durationUs);
    }

    @Override
    public final void format(Format format) {
        this.formatReceived = true;
        this.delegate.format(format);
    }

    @Override
    public final void sampleData(ParsableByteArray data, int length) {
        androidx.media3.extractor.TrackOutputDefaults.sampleData(this, data, length);
    }

    @Override
    public final void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData) {
        // Before a format, metadata is dropped instead of forwarded, in the same way as the sample
        // bytes it would describe.
        if (!this.formatReceived) {
            if (!this.metadataSkipped) {
                this.metadataSkipped = true;
            }
        } else {
            this.delegate.sampleMetadata(timeUs, flags, size, offset, cryptoData);
        }
    }

    @Override
    public final int sampleData(DataReader input, int length, boolean allowEndOfInput) {
        return androidx.media3.extractor.TrackOutputDefaults.sampleData(this, input, length, allowEndOfInput);
    }

    @Override
    public final int sampleData(DataReader input, int length, boolean allowEndOfInput, int sampleDataPart) throws IOException {
        if (!this.formatReceived) {
            // The bytes are read and discarded so the input still moves forward by length. For
            // length 10000 the buffer holds 4096 bytes, and the reads take at most 4096, 4096 and
            // then 1808 bytes.
            byte[] buffer = new byte[Math.min(length, 4096)];
            int bytesRead = 0;
            while (bytesRead < length) {
                int read = input.read(buffer, 0, Math.min(buffer.length, length - bytesRead));
                if (read != -1) {
                    bytesRead += read;
                } else if (bytesRead == 0 && allowEndOfInput) {
                    return -1;
                } else {
                    return bytesRead;
                }
            }
            return bytesRead;
        }
        return this.delegate.sampleData(input, length, allowEndOfInput, sampleDataPart);
    }

    @Override
    public final void sampleData(ParsableByteArray data, int length, int sampleDataPart) {
        if (!this.formatReceived) {
            // Skipping moves the array's position past these bytes, as the delegate would have
            // done by consuming them.
            data.skipBytes(length);
        } else {
            this.delegate.sampleData(data, length, sampleDataPart);
        }
    }
}
