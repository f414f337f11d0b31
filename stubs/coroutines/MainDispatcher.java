// Stand-in for kotlinx.coroutines' main dispatcher (from its loader): INSTANCE.immediate is the immediate
// main-thread dispatcher.
package coroutines;

public final class MainDispatcher {

    public static final MainDispatcher INSTANCE = new MainDispatcher();

    public final CoroutineContext immediate = new CoroutineContext() {
    };
}
