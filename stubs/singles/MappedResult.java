// Stand-in: RxJava 2's Single of an Observable's first element, mapped; hands on to firstOrError and map.
package singles;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import operators.ReactiveSource;
import reactive.AsyncResult;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class MappedResult extends AsyncResult {

    public MappedResult(ReactiveSource source, Function mapper) {
        super(Observable.wrap(source).firstOrError().map(mapper));
    }
}
