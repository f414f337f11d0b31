// Stand-in: RxJava 2's null check helper under the name the app's files use; hands on to ObjectHelper.
package ba;

import io.reactivex.internal.functions.ObjectHelper;

public final class b_2 {

    public static Object a(Object value, String message) {
        return ObjectHelper.requireNonNull(value, message);
    }
}
