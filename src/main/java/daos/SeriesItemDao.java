package daos;

import androidx.room.RoomDatabase;

/** DAO of the series lists. */
public final class SeriesItemDao extends Dao {

    /**
     * Adds nothing to Dao; each insert picks its table from the model's class.
     */
    public SeriesItemDao(RoomDatabase database) {
        super(database);
    }
}
