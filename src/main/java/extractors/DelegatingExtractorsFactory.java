/*
 * Decorates another ExtractorsFactory: it asks the wrapped factory for its extractors and, for
 * kind 7, replaces each element of that same array with an ExtractorWrapper around it; other kinds
 * return the array untouched.
 */
package extractors;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;

import app.core.ExtractorWrapper;

/** Extractors of a wrapped factory; kind 7 wraps each in the app's format-gating ExtractorWrapper. */
public final class DelegatingExtractorsFactory implements ExtractorsFactory {

    public final int kind;
    public final ExtractorsFactory factory;

    public DelegatingExtractorsFactory(int kind, ExtractorsFactory factory) {
        this.kind = kind;
        this.factory = factory;
    }

    @Override
    public Extractor[] createExtractors() {
        Extractor[] extractors = factory.createExtractors();
        if (kind == 7) {
            for (int i = 0; i < extractors.length; i++) {
                extractors[i] = new ExtractorWrapper(extractors[i]);
            }
        }
        return extractors;
    }
}
