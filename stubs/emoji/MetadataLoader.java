// Stand-in for emoji2's metadata repo loader (renamed).
package emoji;

public interface MetadataLoader {

    void load(LoaderCallbackWrapper callback);
}
