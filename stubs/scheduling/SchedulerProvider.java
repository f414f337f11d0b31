// Stand-in: RxAndroid's main-thread scheduler under the name the app's files use: work runs on Android's main looper.
package scheduling;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.schedulers.Schedulers;

import reactive.TaskScheduler;

public class SchedulerProvider {

    public static TaskScheduler mainThread() {
        return new TaskScheduler(Schedulers.from(new Handler(Looper.getMainLooper())::post));
    }
}
