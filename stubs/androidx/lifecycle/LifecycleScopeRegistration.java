// Stand-in for the block that registers a lifecycle scope (LifecycleCoroutineScopeImpl.register):
// cancels the scope when the lifecycle is destroyed.
package androidx.lifecycle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LifecycleScopeRegistration implements Function2<Object, Object, Object> {

    public final LifecycleCoroutineScopeImpl scope;

    public LifecycleScopeRegistration(LifecycleCoroutineScopeImpl scope, Object continuation, int kind) {
        this.scope = scope;
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        Lifecycle lifecycle = scope.lifecycle.lifecycle;
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            // Only sets a flag, whereas the real scope cancels its coroutine context and with it
            // the running jobs.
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
