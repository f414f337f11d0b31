// Stand-in for kotlinx.coroutines' state flow cell (renamed): one value, swapped by compare-and-set.
package flow;

import flowsupport.NullSymbol;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class StateCell {

    public static final AtomicReferenceFieldUpdater<StateCell, Object> VALUE =
            AtomicReferenceFieldUpdater.newUpdater(StateCell.class, Object.class, "value");

    private volatile Object value;

    public StateCell(Object initial) {
        value = initial == null ? NullSymbol.NULL : initial;
    }

    /** Stores the update (a null as NullSymbol.NULL) only while the cell still holds expect. */
    public boolean replace(Object expect, Object update) {
        return VALUE.compareAndSet(this, expect, update == null ? NullSymbol.NULL : update);
    }
}
