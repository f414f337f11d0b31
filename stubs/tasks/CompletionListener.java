// Stand-in for Play services' task completion listener: runs its callback on its executor.
package tasks;

import java.util.concurrent.Executor;

public final class CompletionListener {

    public final Executor executor;
    public final PendingTask.OnComplete callback;

    public CompletionListener(Executor executor, PendingTask.OnComplete callback) {
        this.executor = executor;
        this.callback = callback;
    }

    public void fire(PendingTask task) {
        executor.execute(() -> callback.onComplete(task));
    }
}
