// Stand-in for the helper in media3's decoder package that closes an executor service as Java 19's ExecutorService.close does.
package androidx.media3.decoder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class ExecutorServiceCloser {

    private ExecutorServiceCloser() {
    }

    /** Shuts the executor down and waits for its tasks to end; an interrupt stops the wait and is kept. */
    public static void close(ExecutorService executor) {
        executor.shutdown();
        try {
            while (!executor.awaitTermination(1, TimeUnit.DAYS)) {
                // keep waiting
            }
        } catch (InterruptedException e) {
            // Unlike ExecutorService.close, waiting ends at the interrupt.
            executor.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }
}
