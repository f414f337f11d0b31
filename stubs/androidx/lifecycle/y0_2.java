// Stand-in for the slot that holds a lifecycle's coroutine scope once made (renamed).
package androidx.lifecycle;

import java.util.concurrent.atomic.AtomicReference;

public final class y0_2 {

    public final AtomicReference<Object> a = new AtomicReference<>();
}
