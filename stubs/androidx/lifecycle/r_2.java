// Stand-in for lifecycle's LifecycleCoroutineScopeImpl (renamed): a scope cancelled when its lifecycle is destroyed.
package androidx.lifecycle;

public final class r_2 {

    public final y_2 lifecycle;
    public final sa.h_2 context;
    public volatile boolean cancelled;

    public r_2(y_2 lifecycle, sa.h_2 context) {
        this.lifecycle = lifecycle;
        this.context = context;
    }
}
