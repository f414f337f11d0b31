// Stand-in: RxJava 2's map operator of an Observable; hands on to Observable.map.
package operators;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class MapOperator extends com.bumptech.glide.d_2 {

    public MapOperator(ReactiveSource source, Function mapper, int kind) {
        super(Observable.wrap(source).map(mapper));
    }
}
