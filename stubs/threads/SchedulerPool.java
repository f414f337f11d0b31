// Stand-in: RxJava 2's io scheduler under the name the app's files use; hands on to Schedulers.io().
package threads;

import io.reactivex.schedulers.Schedulers;

import reactive.TaskScheduler;

public final class SchedulerPool {

    public static final TaskScheduler background = new TaskScheduler(Schedulers.io());
}
