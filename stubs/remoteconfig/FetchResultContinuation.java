// Stand-in for remote config's fetch continuation: a finished fetch leads on with no result.
package remoteconfig;

import tasks.PendingTask;

public final class FetchResultContinuation implements PendingTask.SuccessContinuation {

    public final int kind;

    public FetchResultContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public PendingTask then(Object result) {
        return PendingTask.forResult(null);
    }
}
