// Stand-in for the slot that holds a lifecycle's coroutine scope once made.
package androidx.lifecycle;

import java.util.concurrent.atomic.AtomicReference;

public final class ScopeReference {

    public final AtomicReference<Object> delegate = new AtomicReference<>();
}
