// Stand-in: RxAndroid's AndroidSchedulers.mainThread() (RxAndroid is not served): work runs on Android's main looper.
package scheduling;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class SchedulerProvider {

    public static Scheduler mainThread() {
        return Schedulers.from(new Handler(Looper.getMainLooper())::post);
    }
}
