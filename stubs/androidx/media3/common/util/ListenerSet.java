// Stand-in for media3's ListenerSet: a set of listeners that events are delivered to.
package androidx.media3.common.util;

import android.os.Message;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerSet<T> {
    public final CopyOnWriteArraySet<T> listeners = new CopyOnWriteArraySet<>();

    /** Delivers the event to each listener; the event id is not needed for that. */
    public static <T> void iterateListeners(CopyOnWriteArraySet<T> listeners, int eventId, Event<T> event) {
        for (T listener : listeners) {
            event.invoke(listener);
        }
    }

    /** Handles a message of the set's handler: delivers the event it carries, under its id. */
    public static boolean handleMessage(ListenerSet set, Message message) {
        iterateListeners(set.listeners, message.what, (Event) message.obj);
        return true;
    }

    public interface Event<T> {
        void invoke(T listener);
    }
}
