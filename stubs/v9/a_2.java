// Stand-in: RxJava 2's CompletableObserver under the name the app's files use; a is onSubscribe.
package v9;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public interface a_2 extends CompletableObserver {

    default void a(Disposable d) {
        onSubscribe(d);
    }
}
