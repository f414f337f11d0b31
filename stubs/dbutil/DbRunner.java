// Stand-in: Room's DBUtil.performBlocking: runs a piece of database work now, in a transaction when asked.
package dbutil;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import roomdb.CallableQuery;

public final class DbRunner {

    public static Object perform(RoomDatabase db, boolean readOnly, boolean inTransaction, CallableQuery query) {
        return perform(db, readOnly, inTransaction, () -> query.run(db));
    }

    public static Object perform(RoomDatabase db, boolean readOnly, boolean inTransaction, Callable<?> work) {
        try {
            return inTransaction ? db.runInTransaction(work) : work.call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
