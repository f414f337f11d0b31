// Stand-in for media3's DefaultExtractorsFactory: the stand-in parses no container format, so it makes no extractors.
package androidx.media3.extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {
    @Override
    public Extractor[] createExtractors() {
        return new Extractor[0];
    }
}
