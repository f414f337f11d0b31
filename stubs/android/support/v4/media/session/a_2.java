// Stand-in: RxJava 2's Completable under the name the app's files use, with the database's reactive helpers (room-rxjava2 is not served).
package android.support.v4.media.session;

import androidx.room.InvalidationTracker;

import dbutil.DbRunner;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.Set;

import roomdb.BaseDatabase;
import roomdb.CallableQuery;

public class a_2 extends Completable {

    private final CompletableSource source;

    public a_2(CompletableSource source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        source.subscribe(observer);
    }

    /** subscribe */
    public void R(CompletableObserver observer) {
        subscribe(observer);
    }

    /**
     * The query's result on subscribe, and again after each write to a table it reads (Room's
     * invalidation tracker tells); a query that finds no row emits nothing.
     */
    public static Observable<Object> E(BaseDatabase db, CallableQuery query) {
        String[] tables = query.tables();
        return Observable.create(emitter -> {
            ObservableEmitter<Object> out = emitter.serialize();
            InvalidationTracker.Observer watcher = new InvalidationTracker.Observer(tables) {
                @Override
                public void onInvalidated(Set<String> changed) {
                    emit(out, db, query);
                }
            };
            db.getInvalidationTracker().addObserver(watcher);
            out.setCancellable(() -> db.getInvalidationTracker().removeObserver(watcher));
            emit(out, db, query);
        });
    }

    private static void emit(ObservableEmitter<Object> out, BaseDatabase db, CallableQuery query) {
        if (out.isDisposed()) return;
        try {
            Object result = DbRunner.perform(db, true, false, query);
            if (result != null) out.onNext(result);
        } catch (RuntimeException e) {
            out.tryOnError(e);
        }
    }

    /** Runs the query (a write) in a transaction when subscribed. */
    public static a_2 B(BaseDatabase db, CallableQuery query) {
        return new a_2(Completable.fromCallable(() -> DbRunner.perform(db, false, true, query)));
    }
}
