// Stand-in for kotlinx.coroutines' SupervisorJob (renamed): a job whose children fail alone.
package lb;

public final class g1_2 implements sa.h_2 {

    public final Object parent;

    public g1_2(Object parent) {
        this.parent = parent;
    }
}
