// Stand-in: RxJava 2's Completable.fromAction under the name the app's files use; hands on to it.
package completables;

import io.reactivex.Completable;
import io.reactivex.functions.Action;

public final class ActionCompletable extends android.support.v4.media.session.a_2 {

    public ActionCompletable(int kind, Action action) {
        super(Completable.fromAction(action));
    }
}
