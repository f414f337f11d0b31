// Stand-in: RxJava 2's observeOn observer: hands each signal on to the downstream observer on a worker of the scheduler, in order.
package operators;

import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ObserveOnObserver implements Observer<Object>, Disposable {

    private final Observer downstream;
    private final Scheduler.Worker worker;
    private Disposable upstream;

    public ObserveOnObserver(Observer downstream, Scheduler scheduler) {
        this.downstream = downstream;
        this.worker = scheduler.createWorker();
    }

    @Override
    public void onSubscribe(Disposable d) {
        upstream = d;
        downstream.onSubscribe(this);
    }

    @Override
    public void onNext(Object value) {
        worker.schedule(() -> downstream.onNext(value));
    }

    @Override
    public void onError(Throwable error) {
        worker.schedule(() -> {
            downstream.onError(error);
            worker.dispose();
        });
    }

    @Override
    public void onComplete() {
        worker.schedule(() -> {
            downstream.onComplete();
            worker.dispose();
        });
    }

    @Override
    public void dispose() {
        upstream.dispose();
        worker.dispose();
    }

    @Override
    public boolean isDisposed() {
        return worker.isDisposed();
    }
}
