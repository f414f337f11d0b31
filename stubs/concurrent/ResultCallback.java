// Stand-in for the Guava AsyncFunction that media3 chains results with.
package concurrent;

import com.google.common.util.concurrent.AsyncFunction;

public interface ResultCallback<I, O> extends AsyncFunction<I, O> {
}
