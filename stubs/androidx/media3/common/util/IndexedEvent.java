// Stand-in for the event holder that media3's callbacks deliver an id and an argument through.
package androidx.media3.common.util;

public final class IndexedEvent {
    public final Target target;

    public IndexedEvent(Target target) {
        this.target = target;
    }

    public interface Target {
        void deliver(int id, Object argument);
    }
}
