// Stand-in: RxJava 2's CompositeDisposable under the name the app's files use; hands on to it.
package reactive;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class SubscriptionHolder implements Disposable {

    private final CompositeDisposable subscriptions = new CompositeDisposable();
    public volatile boolean disposed;

    public SubscriptionHolder(int kind) {
    }

    public boolean a(Disposable subscription) {
        return subscriptions.add(subscription);
    }

    @Override
    public void dispose() {
        disposed = true;
        subscriptions.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
