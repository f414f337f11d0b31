// Stand-in: RxJava 2's subscribeOn of a Single under the name the app's files use; hands on to Single.subscribeOn.
package ga;

import io.reactivex.Scheduler;

import reactive.AsyncResult;

public final class f_2 extends AsyncResult {

    public f_2(AsyncResult source, Scheduler scheduler) {
        super(source.subscribeOn(scheduler));
    }
}
