// Stand-in for media3's StuckPlayerDetector: records that its check timed out with the player stuck.
package androidx.media3.common.util;

import android.os.Message;

public final class StuckPlayerDetector {
    public boolean stuck;

    /** Handles the detector's timeout message: the player made no progress in time. */
    public static boolean handleMessage(StuckPlayerDetector detector, Message message) {
        detector.stuck = true;
        return true;
    }
}
