// Stand-in for the block that registers a lifecycle scope (renamed): cancels the scope when the lifecycle is destroyed.
package androidx.lifecycle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class q_2 implements Function2<Object, Object, Object> {

    public final r_2 scope;

    public q_2(r_2 scope, Object continuation, int kind) {
        this.scope = scope;
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        Lifecycle lifecycle = scope.lifecycle.b;
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            scope.cancelled = true;
            return Unit.INSTANCE;
        }
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    scope.cancelled = true;
                    lifecycle.removeObserver(this);
                }
            }
        });
        return Unit.INSTANCE;
    }
}
