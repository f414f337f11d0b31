// Stand-in for remote config's activate step: its task yields whether activation changed the values.
package remoteconfig;

import tasks.PendingTask;

public final class ActivateContinuation implements PendingTask.SuccessContinuation {

    public final RemoteConfigClient client;

    public ActivateContinuation(RemoteConfigClient client) {
        this.client = client;
    }

    @Override
    public PendingTask then(Object result) {
        return PendingTask.forResult(client.activate());
    }
}
