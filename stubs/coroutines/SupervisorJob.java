// Stand-in for kotlinx.coroutines' SupervisorJob: a job whose children fail alone.
package coroutines;

public final class SupervisorJob implements CoroutineContext {

    public final Object parent;

    public SupervisorJob(Object parent) {
        this.parent = parent;
    }
}
