package androidx.media3.common.util;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;

import java.util.concurrent.CopyOnWriteArraySet;

import dispatch.IndexedEvent;

/** Delivers an event with an integer id to listeners, chosen by {@link #s}. */
public final class d_2 implements Runnable {
    public final int s;
    public final Object u;
    public final int t;
    public final Object v;

    /**
     * The event id comes first and the type second, so swapping the two ints selects the wrong
     * branch without any error.
     */
    public d_2(final int eventId, final int type, final Object receiver, final Object argument) {
        this.s = type;
        this.u = receiver;
        this.t = eventId;
        this.v = argument;
    }

    /**
     * This constructor always selects type 1 and puts the listener in v, matching the cast in the
     * DRM branch.
     */
    public d_2(final DrmSessionEventListener.EventDispatcher dispatcher, final DrmSessionEventListener listener, final int eventId) {
        this.s = 1;
        this.u = dispatcher;
        this.v = listener;
        this.t = eventId;
    }

    @Override
    public final void run() {
        switch (this.s) {
            case 0: {
                // For type 0, u must be the listener set and v the event, or the casts throw.
                final CopyOnWriteArraySet listeners = (CopyOnWriteArraySet) this.u;
                final ListenerSet.Event event = (ListenerSet.Event) this.v;
                ListenerSet.iterateListeners(listeners, this.t, event);
                return;
            }
            case 1: {
                DrmSessionEventListener.EventDispatcher.drmSessionAcquired((DrmSessionEventListener.EventDispatcher) this.u,
                        (DrmSessionEventListener) this.v, this.t);
                return;
            }
            // Any type other than 0 or 1 treats u as an IndexedEvent and delivers the id and
            // argument to its target.
            default: {
                final IndexedEvent indexedEvent = (IndexedEvent) this.u;
                final Object argument = this.v;
                indexedEvent.target.deliver(this.t, argument);
                return;
            }
        }
    }
}
