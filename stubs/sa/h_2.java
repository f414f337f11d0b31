// Stand-in for Kotlin's CoroutineContext (renamed): the job and dispatcher a launched block runs with.
package sa;

public interface h_2 {

    /** Two contexts taken together. */
    final class Combined implements h_2 {
        public final h_2 left, right;

        public Combined(h_2 left, h_2 right) {
            this.left = left;
            this.right = right;
        }
    }
}
