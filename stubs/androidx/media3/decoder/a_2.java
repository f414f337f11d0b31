// Stand-in for a media3 decoder helper (R8-named): closing an executor service.
package androidx.media3.decoder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class a_2 {

    private a_2() {
    }

    /** Shuts the executor down and waits for its tasks to end; an interrupt stops the wait and is kept. */
    public static void c(ExecutorService executor) {
        executor.shutdown();
        try {
            while (!executor.awaitTermination(1, TimeUnit.DAYS)) {
                // keep waiting
            }
        } catch (InterruptedException e) {
            executor.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }
}
