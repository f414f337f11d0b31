package scheduling;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** The schedulers that view models are built with; the main-thread one is RxAndroid's. */
public class SchedulerProvider {

    /**
     * Work observed on this scheduler runs on Android's main looper.
     */
    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
