// Stand-in: room-rxjava2's RxRoom (room-rxjava2 is not served): a query's result as an Observable, and a write as a Completable.
package androidx.room;

import dbutil.DbRunner;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.Set;

import roomdb.CallableQuery;

public class RxRoom {

    /**
     * The query's result on subscribe, and again after each write to a table it reads (Room's
     * invalidation tracker tells); a query that finds no row emits nothing.
     */
    public static Observable<Object> createObservable(RoomDatabase db, CallableQuery query) {
        String[] tables = query.tables();
        // Queries run on the subscribing or invalidating thread; Room's run on its query executor.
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

    private static void emit(ObservableEmitter<Object> out, RoomDatabase db, CallableQuery query) {
        if (out.isDisposed()) return;
        try {
            Object result = DbRunner.perform(db, true, false, query);
            if (result != null) out.onNext(result);
        } catch (RuntimeException e) {
            out.tryOnError(e);
        }
    }

    /** Runs the query (a write) in a transaction when subscribed. */
    public static Completable createCompletable(RoomDatabase db, CallableQuery query) {
        return Completable.fromCallable(() -> DbRunner.perform(db, false, true, query));
    }
}
