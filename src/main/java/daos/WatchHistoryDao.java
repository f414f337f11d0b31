package daos;

import androidx.room.RoomDatabase;

/** DAO of the watch history. */
public final class WatchHistoryDao extends Dao {

    /**
     * Adds nothing to Dao; each insert picks its table from the model's class.
     */
    public WatchHistoryDao(RoomDatabase database) {
        super(database);
    }
}
