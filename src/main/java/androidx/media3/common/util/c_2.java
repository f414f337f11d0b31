package androidx.media3.common.util;

import android.os.Handler;
import android.os.Message;

/** Handler callback that forwards messages to a listener set or a stuck player detector. */
public final class c_2 implements Handler.Callback {
    public final int s;
    public final Object t;

    public c_2(final int type, final Object target) {
        this.s = type;
        this.t = target;
    }

    @Override
    public final boolean handleMessage(final Message message) {
        // Type 0 sends the message to the listener set; any other value goes to the stuck player
        // detector.
        switch (this.s) {
            case 0: {
                // The returned boolean tells the Handler whether the message was handled.
                return ListenerSet.handleMessage((ListenerSet) this.t, message);
            }
            default: {
                return StuckPlayerDetector.handleMessage((StuckPlayerDetector) this.t, message);
            }
        }
    }
}
