// Stand-in for Kotlin's CoroutineContext: the job and dispatcher a launched block runs with.
package coroutines;

public interface CoroutineContext {

    /** This context and another taken together. */
    default CoroutineContext plus(CoroutineContext other) {
        // Unlike Kotlin, keeps duplicate keys.
        return new Combined(this, other);
    }

    /** Two contexts taken together. */
    final class Combined implements CoroutineContext {
        public final CoroutineContext left, right;

        public Combined(CoroutineContext left, CoroutineContext right) {
            this.left = left;
            this.right = right;
        }
    }
}
