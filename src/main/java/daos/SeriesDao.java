package daos;

import androidx.room.RoomDatabase;

/** DAO of the series. */
public final class SeriesDao extends Dao {

    /**
     * Adds nothing to Dao; each insert picks its table from the model's class.
     */
    public SeriesDao(RoomDatabase database) {
        super(database);
    }
}
