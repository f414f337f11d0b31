package androidx.media3.common.util;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;

import java.util.concurrent.CopyOnWriteArraySet;

/** Delivers an event with an integer id to listeners, chosen by {@link #type}. */
public final class DeliverEventTask implements Runnable {
    /**
     * 0: listener set; 1: DRM session acquired; any other value: IndexedEvent receiver.
     */
    public final int type;
    public final Object receiver;
    public final int eventId;
    public final Object argument;

    /**
     * The event id comes first and the type second, so swapping the two ints selects the wrong
     * branch without any error.
     */
    public DeliverEventTask(final int eventId, final int type, final Object receiver, final Object argument) {
        this.type = type;
        this.receiver = receiver;
        this.eventId = eventId;
        this.argument = argument;
    }

    /**
     * This constructor always selects type 1 and puts the listener in argument, matching the cast in the
     * DRM branch.
     */
    public DeliverEventTask(final DrmSessionEventListener.EventDispatcher dispatcher, final DrmSessionEventListener listener, final int eventId) {
        this.type = 1;
        this.receiver = dispatcher;
        this.argument = listener;
        this.eventId = eventId;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                // For type 0, receiver must be the listener set and argument the event, or the casts throw.
                final CopyOnWriteArraySet listeners = (CopyOnWriteArraySet) this.receiver;
                final ListenerSet.Event event = (ListenerSet.Event) this.argument;
                // The event id and the event both go to iterateListeners.
                ListenerSet.iterateListeners(listeners, this.eventId, event);
                return;
            }
            case 1: {
                // The event id is passed as the third argument; the listener comes from argument.
                DrmSessionEventListener.EventDispatcher.drmSessionAcquired((DrmSessionEventListener.EventDispatcher) this.receiver,
                        (DrmSessionEventListener) this.argument, this.eventId);
                return;
            }
            // Any type other than 0 or 1 treats receiver as an IndexedEvent and delivers the id and
            // argument to its target.
            default: {
                final IndexedEvent indexedEvent = (IndexedEvent) this.receiver;
                // Only the receiver is cast here; argument reaches the target as it is.
                indexedEvent.target.deliver(this.eventId, this.argument);
                return;
            }
        }
    }
}
