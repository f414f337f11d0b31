// Stand-in: RxJava 2's observeOn (downstream, scheduler) and subscribeOn (downstream, source) observers of a Completable (RxJava's own are not public).
package completables;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.SequentialDisposable;

import java.util.concurrent.atomic.AtomicReference;

public final class SchedulingCompletableObserver extends AtomicReference<Disposable> implements CompletableObserver, Disposable, Runnable {

    private final CompletableObserver downstream;
    private final Scheduler scheduler;
    private final CompletableSource source;
    /** subscribeOn: the handle of the scheduled subscription. */
    public final SequentialDisposable task = new SequentialDisposable();
    private Throwable error;

    public SchedulingCompletableObserver(CompletableObserver downstream, Scheduler scheduler) {
        this.downstream = downstream;
        this.scheduler = scheduler;
        this.source = null;
    }

    public SchedulingCompletableObserver(CompletableObserver downstream, CompletableSource source) {
        this.downstream = downstream;
        this.scheduler = null;
        this.source = source;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (DisposableHelper.setOnce(this, d) && scheduler != null) downstream.onSubscribe(this);
    }

    @Override
    public void onComplete() {
        if (scheduler == null) {
            downstream.onComplete();
        } else {
            DisposableHelper.replace(this, scheduler.scheduleDirect(this));
        }
    }

    @Override
    public void onError(Throwable e) {
        if (scheduler == null) {
            downstream.onError(e);
        } else {
            error = e;
            DisposableHelper.replace(this, scheduler.scheduleDirect(this));
        }
    }

    /** subscribeOn: subscribes the source; observeOn: hands the signal on. */
    @Override
    public void run() {
        if (source != null) {
            source.subscribe(this);
        } else if (error != null) {
            downstream.onError(error);
        } else {
            downstream.onComplete();
        }
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
        task.dispose();
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }
}
