// Stand-in for a fragment's lifecycle as the renamed coroutine helpers see it: the lifecycle and its scope slot.
package androidx.lifecycle;

public final class y_2 {

    public final y0_2 a = new y0_2();
    public final Lifecycle b;

    public y_2(Lifecycle lifecycle) {
        b = lifecycle;
    }
}
