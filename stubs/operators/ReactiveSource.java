// Stand-in: RxJava 2's ObservableSource under the name the app's files use.
package operators;

import io.reactivex.ObservableSource;

public interface ReactiveSource extends ObservableSource<Object> {
}
