// Stand-in: RxJava 2's ConsumerSingleObserver (onSuccess, onError) under the name the app's files use; hands on to it.
package da;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.ConsumerSingleObserver;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class d_2 implements SingleObserver<Object>, Disposable {

    private final ConsumerSingleObserver<Object> observer;

    public d_2(Consumer onSuccess, Consumer onError) {
        observer = new ConsumerSingleObserver<>(onSuccess, onError);
    }

    @Override
    public void onSubscribe(Disposable d) {
        observer.onSubscribe(d);
    }

    @Override
    public void onSuccess(Object value) {
        observer.onSuccess(value);
    }

    @Override
    public void onError(Throwable error) {
        observer.onError(error);
    }

    @Override
    public void dispose() {
        observer.dispose();
    }

    @Override
    public boolean isDisposed() {
        return observer.isDisposed();
    }
}
