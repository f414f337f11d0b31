// Stand-in for media3's BackgroundThreadStateHandler: a state kept as seen by a background and a foreground thread.
package androidx.media3.common.util;

import com.google.common.base.Function;

public final class BackgroundThreadStateHandler {
    public Object backgroundState;
    public Object foregroundState;

    /** Updates the background state with the function. */
    public static void updateBackgroundState(BackgroundThreadStateHandler handler, Function update) {
        handler.backgroundState = update.apply(handler.backgroundState);
    }

    /** Sets the background state. */
    public static void setBackgroundState(BackgroundThreadStateHandler handler, Object state) {
        handler.backgroundState = state;
    }

    /** Sets the foreground state. */
    public static void setForegroundState(BackgroundThreadStateHandler handler, Object state) {
        handler.foregroundState = state;
    }
}
