/*
 * Adapts a Handler message to one of two static handlers: type 0 goes to ListenerSet and any other
 * type to StuckPlayerDetector, with target cast to match. Their boolean result tells the Handler
 * whether the message was handled.
 */
package androidx.media3.common.util;

import android.os.Handler;
import android.os.Message;

/** Handler callback that forwards messages to a listener set or a stuck player detector. */
public final class HandleMessageCallback implements Handler.Callback {
    public final int type;
    public final Object target;

    public HandleMessageCallback(final int type, final Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(final Message message) {
        switch (this.type) {
            case 0: {
                return ListenerSet.handleMessage((ListenerSet) this.target, message);
            }
            default: {
                return StuckPlayerDetector.handleMessage((StuckPlayerDetector) this.target, message);
            }
        }
    }
}
