// Stand-in for media3's ExtractorInput: the bytes an extractor reads.
package androidx.media3.extractor;

import androidx.media3.common.DataReader;

public interface ExtractorInput extends DataReader {
}
