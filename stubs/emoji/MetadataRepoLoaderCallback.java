// Stand-in for emoji2's EmojiCompat.MetadataRepoLoaderCallback: onFailed reports a failed load.
package emoji;

public abstract class MetadataRepoLoaderCallback {

    public abstract void onFailed(Throwable throwable);
}
