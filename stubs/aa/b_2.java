// Stand-in: RxJava 2's DisposableHelper.replace under the name the app's files use; hands on to it.
package aa;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class b_2 {

    public static boolean d(a_2 field, Disposable d) {
        return DisposableHelper.replace(field, d);
    }
}
