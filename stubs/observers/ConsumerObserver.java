// Stand-in: RxJava 2's lambda observers under the name the app's files use: kind 1 is (onNext, 1, onError) for an Observable, kind 0 is (onError, 0, onComplete) for a Completable.
package observers;

import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ConsumerObserver extends AtomicReference<Disposable> implements Observer<Object>, CompletableObserver, Disposable {

    private final Object first;
    private final int kind;
    private final Object second;

    public ConsumerObserver(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void onNext(Object value) {
        if (isDisposed()) return;
        try {
            ((Consumer) first).accept(value);
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            get().dispose();
            onError(t);
        }
    }

    @Override
    public void onError(Throwable error) {
        if (isDisposed()) {
            RxJavaPlugins.onError(error);
            return;
        }
        lazySet(DisposableHelper.DISPOSED);
        try {
            ((Consumer) (kind == 0 ? first : second)).accept(error);
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            RxJavaPlugins.onError(new CompositeException(error, t));
        }
    }

    @Override
    public void onComplete() {
        if (isDisposed()) return;
        lazySet(DisposableHelper.DISPOSED);
        if (kind != 0) return;
        try {
            ((Action) second).run();
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            RxJavaPlugins.onError(t);
        }
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }
}
