package daos;

import com.garvevan.hydra.data.model.WatchHistory;

import roomdb.CallableQuery;

/** A numbered query of the watch history without arguments (see CallableQuery). */
public final class NoArgQuery extends CallableQuery {

    public NoArgQuery(int number) {
        switch (number) {
            // WRITE clears the whole watch history and returns no rows.
            case 0: set(WRITE, null, "DELETE FROM watch_history"); break;
            // Newest entries first.
            case 1: set(ROWS, WatchHistory.class, "SELECT * FROM watch_history ORDER BY lastWatchedTimestamp DESC"); break;
        }
    }
}
