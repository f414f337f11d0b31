// Stand-in for media3's ExtractorsFactory: makes the extractors for a stream.
package androidx.media3.extractor;

public interface ExtractorsFactory {
    Extractor[] createExtractors();
}
