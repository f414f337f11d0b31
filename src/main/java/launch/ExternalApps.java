package launch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Starts other apps: an app's store page or VLC. */
public final class ExternalApps {

    private ExternalApps() {
    }

    /** Opens the store page of an app, e.g. of an external player that is not installed. */
    public static void openStorePage(Context context, String packageName) {
        // The market scheme needs a store app; without one startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // NEW_TASK lets a context that is not an activity start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Plays a stream in VLC. */
    public static void playInVlc(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "video/*");
        // Bound to VLC's package; without VLC installed startActivity throws
        // ActivityNotFoundException.
        intent.setPackage("org.videolan.vlc");
        context.startActivity(intent);
    }
}
