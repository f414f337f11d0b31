// Stand-in: RxJava 2's Disposable of scheduled work under the name the app's files use; hands on to it.
package x9;

import io.reactivex.disposables.Disposable;

public final class a_2 implements Disposable {

    private final Disposable task;

    public a_2(Disposable task) {
        this.task = task;
    }

    @Override
    public void dispose() {
        task.dispose();
    }

    @Override
    public boolean isDisposed() {
        return task.isDisposed();
    }
}
