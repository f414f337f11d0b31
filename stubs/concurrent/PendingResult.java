// Stand-in for the Guava ListenableFuture that media3 returns: a result still to come.
package concurrent;

import com.google.common.util.concurrent.ListenableFuture;

public interface PendingResult<V> extends ListenableFuture<V> {
}
