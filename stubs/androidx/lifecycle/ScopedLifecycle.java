// Stand-in for a fragment's lifecycle as the coroutine helpers see it: the lifecycle and its scope slot.
package androidx.lifecycle;

public final class ScopedLifecycle {

    public final ScopeReference internalScopeRef = new ScopeReference();
    public final Lifecycle lifecycle;

    public ScopedLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }
}
