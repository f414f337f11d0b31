// Stand-in: RxJava 2's blocking first-value observer, also for a Completable; hands on to BlockingFirstObserver.
package observers;

import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.BlockingFirstObserver;

public final class BlockingObserver implements Observer<Object>, CompletableObserver {

    private final BlockingFirstObserver<Object> first = new BlockingFirstObserver<>();

    public BlockingObserver(int kind) {
    }

    @Override
    public void onSubscribe(Disposable d) {
        first.onSubscribe(d);
    }

    @Override
    public void onNext(Object value) {
        first.onNext(value);
    }

    @Override
    public void onError(Throwable error) {
        first.onError(error);
    }

    @Override
    public void onComplete() {
        first.onComplete();
    }

    /** Waits for the first value (null when a completable completes) and gives it; rethrows a failure. */
    public Object await() {
        return first.blockingGet();
    }
}
