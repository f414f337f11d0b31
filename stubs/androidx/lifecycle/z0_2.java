// Stand-in for lifecycle's ViewModelStore under its renamed name: wraps an owner's store.
package androidx.lifecycle;

public final class z0_2 {

    public final ViewModelStore store;

    public z0_2(ViewModelStore store) {
        this.store = store;
    }
}
