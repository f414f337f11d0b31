// Stand-in for remote config's fetch step: runs the fetch once the stored values are read.
package remoteconfig;

import fetching.FetchHandler;

import java.util.HashMap;

import tasks.PendingTask;

public final class FetchContinuation implements PendingTask.Continuation {

    public final FetchHandler handler;
    public final long minimumFetchInterval;
    public final HashMap headers;

    public FetchContinuation(FetchHandler handler, long minimumFetchInterval, HashMap headers) {
        this.handler = handler;
        this.minimumFetchInterval = minimumFetchInterval;
        this.headers = headers;
    }

    @Override
    public PendingTask then(PendingTask cached) {
        return handler.fetch(cached, minimumFetchInterval, headers);
    }
}
