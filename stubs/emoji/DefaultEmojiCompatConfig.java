// Stand-in for emoji2's DefaultEmojiCompatConfig: the emoji font lookup; this host has no emoji font provider.
package emoji;

import android.content.Context;

public final class DefaultEmojiCompatConfig {

    private DefaultEmojiCompatConfig() {
    }

    /** The emoji font config of the device's font provider; this host has none. */
    public static FontRequestEmojiCompatConfig create(Context context) {
        return null;
    }
}
