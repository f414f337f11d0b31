// Stand-in for emoji2's FontRequestEmojiCompatConfig: holds its metadata loader.
package emoji;

public final class FontRequestEmojiCompatConfig {

    public final Object metadataLoader;

    public FontRequestEmojiCompatConfig(Object metadataLoader) {
        this.metadataLoader = metadataLoader;
    }
}
