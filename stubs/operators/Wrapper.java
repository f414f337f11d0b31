// Stand-in: RxJava 2's first-element Single of an Observable; hands on to Observable.firstOrError.
package operators;

import reactive.AsyncResult;

public final class Wrapper extends AsyncResult {

    public Wrapper(MapOperator source) {
        super(source.firstOrError());
    }
}
