// Stand-in: RxJava 2's Scheduler under the name the app's files use; hands its work on to an RxJava scheduler.
package reactive;

import io.reactivex.Scheduler;

public class TaskScheduler extends Scheduler {

    private final Scheduler delegate;

    public TaskScheduler(Scheduler delegate) {
        this.delegate = delegate;
    }

    @Override
    public Worker createWorker() {
        return delegate.createWorker();
    }

    /** scheduleDirect */
    public x9.a_2 b(Runnable run) {
        return new x9.a_2(scheduleDirect(run));
    }
}
