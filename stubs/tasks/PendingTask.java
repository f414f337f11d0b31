// Stand-in for Play services' Task: a result or failure still to come, with listeners and chained continuations.
package tasks;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public class PendingTask {

    /** Work that follows a finished task and yields the next task. */
    public interface Continuation {
        PendingTask then(PendingTask task) throws Exception;
    }

    /** Work that follows a successful task, given its result. */
    public interface SuccessContinuation {
        PendingTask then(Object result) throws Exception;
    }

    public interface OnComplete {
        void onComplete(PendingTask task);
    }

    public final List<CompletionListener> listeners = new CopyOnWriteArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public static PendingTask forResult(Object result) {
        PendingTask task = new PendingTask();
        task.finish(result, null);
        return task;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    /**
     * A failed task throws a plain RuntimeException that wraps its cause in this stub, where Play
     * services throws RuntimeExecutionException; this stub also has no cancelled state, so failure
     * is the only way a task ends unsuccessfully.
     */
    public synchronized Object getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public void finish(Object result, Exception exception) {
        synchronized (this) {
            if (complete) throw new IllegalStateException("Task is already complete");
            this.complete = true;
            this.result = result;
            this.exception = exception;
        }
        notifyListeners();
    }

    /** Hands the finished task to each listener once; does nothing while it is still running. */
    public void notifyListeners() {
        if (!isComplete()) return;
        for (CompletionListener listener : listeners) {
            if (listeners.remove(listener)) listener.fire(this);
        }
    }

    public PendingTask continueWithTask(Executor executor, Continuation continuation) {
        PendingTask next = new PendingTask();
        listeners.add(new CompletionListener(executor, task -> {
            try {
                next.follow(continuation.then(task));
            } catch (Exception e) {
                next.finish(null, e);
            }
        }));
        notifyListeners();
        return next;
    }

    public PendingTask onSuccessTask(Executor executor, SuccessContinuation continuation) {
        return continueWithTask(executor, task -> task.isSuccessful()
                ? continuation.then(task.getResult()) : task);
    }

    private void follow(PendingTask source) {
        source.listeners.add(new CompletionListener(Runnable::run,
                task -> finish(task.result, task.exception)));
        source.notifyListeners();
    }
}
