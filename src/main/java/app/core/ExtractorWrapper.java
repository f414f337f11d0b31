/*
 * Wraps a media3 Extractor so that its output passes through ExtractorOutputWrapper. Reading,
 * seeking, sniffing and release go straight to the wrapped extractor.
 */
package app.core;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;

import java.io.IOException;
import java.util.List;

public final class ExtractorWrapper implements Extractor {

    public final Extractor extractor;

    public ExtractorWrapper(Extractor extractor) {
        this.extractor = extractor;
    }

    @Override
    public final List getSniffFailureDetails() {
        // ExtractorDefaults supplies the interface's default behaviour rather than the wrapped extractor's.
        return androidx.media3.extractor.ExtractorDefaults.getSniffFailureDetails(this);
    }

    @Override
    public final Extractor getUnderlyingImplementation() {
        // Also uses ExtractorDefaults rather than asking the wrapped extractor.
        return androidx.media3.extractor.ExtractorDefaults.getUnderlyingImplementation(this);
    }

    @Override
    public final void init(ExtractorOutput extractorOutput) {
        // Only init swaps the output, so the wrapped extractor never sees the real output and
        // every track it creates comes back gated. As with any Extractor, init must be called
        // before read.
        ExtractorOutputWrapper extractorOutputWrapper = new ExtractorOutputWrapper(extractorOutput);
        this.extractor.init(extractorOutputWrapper);
    }

    @Override
    public final int read(ExtractorInput extractorInput, PositionHolder positionHolder) throws IOException {
        // Return values such as RESULT_SEEK, and the position written into positionHolder, come
        // from the wrapped extractor unchanged.
        return this.extractor.read(extractorInput, positionHolder);
    }

    @Override
    public final void release() {
        this.extractor.release();
    }

    @Override
    public final void seek(long position, long timeUs) {
        this.extractor.seek(position, timeUs);
    }

    @Override
    public final boolean sniff(ExtractorInput extractorInput) throws IOException {
        return this.extractor.sniff(extractorInput);
    }
}
