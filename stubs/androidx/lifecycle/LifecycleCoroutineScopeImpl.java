// Stand-in for lifecycle's LifecycleCoroutineScopeImpl: a scope cancelled when its lifecycle is destroyed.
package androidx.lifecycle;

public final class LifecycleCoroutineScopeImpl {

    public final ScopedLifecycle lifecycle;
    public final coroutines.CoroutineContext context;
    public volatile boolean cancelled;

    public LifecycleCoroutineScopeImpl(ScopedLifecycle lifecycle, coroutines.CoroutineContext context) {
        this.lifecycle = lifecycle;
        this.context = context;
    }
}
