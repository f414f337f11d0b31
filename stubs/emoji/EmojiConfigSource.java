// Stand-in for emoji2's background default loader (renamed): the context to find a font provider in.
package emoji;

import android.content.Context;

public final class EmojiConfigSource {

    public final Context context;

    public EmojiConfigSource(Context context) {
        this.context = context;
    }
}
