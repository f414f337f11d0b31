package daos;

import androidx.room.RoomDatabase;

/** DAO of the recently viewed live channels. */
public final class RecentlyViewedDao extends Dao {

    /**
     * Adds nothing to Dao; each insert picks its table from the model's class.
     */
    public RecentlyViewedDao(RoomDatabase database) {
        super(database);
    }
}
