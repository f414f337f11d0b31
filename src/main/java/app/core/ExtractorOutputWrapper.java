/*
 * Passes every call straight to the wrapped ExtractorOutput, except that each track it hands out
 * is wrapped in a FormatGatingTrackOutput.
 */
package app.core;

import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;

public final class ExtractorOutputWrapper implements ExtractorOutput {

    public final ExtractorOutput output;

    public ExtractorOutputWrapper(ExtractorOutput extractorOutput) {
        this.output = extractorOutput;
    }

    @Override
    public final void endTracks() {
        this.output.endTracks();
    }

    @Override
    public final void seekMap(SeekMap seekMap) {
        this.output.seekMap(seekMap);
    }

    @Override
    public final TrackOutput track(int id, int type) {
        // The track id is passed to the gating wrapper's constructor, which does not keep it.
        return new FormatGatingTrackOutput(this.output.track(id, type), id);
    }
}
