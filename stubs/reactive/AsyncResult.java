// Stand-in: RxJava 2's Single under the name the app's files use; hands on to io.reactivex.Single.
package reactive;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

@SuppressWarnings({"rawtypes", "unchecked"})
public class AsyncResult extends Single<Object> {

    private final SingleSource source;

    public AsyncResult(SingleSource source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super Object> observer) {
        source.subscribe(observer);
    }

    /** subscribe */
    public void x(SingleObserver observer) {
        subscribe(observer);
    }

    /** observeOn */
    public AsyncResult q(Scheduler scheduler) {
        return new AsyncResult(observeOn(scheduler));
    }
}
