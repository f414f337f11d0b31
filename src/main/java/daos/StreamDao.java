package daos;

import androidx.room.RoomDatabase;

/** DAO of the movie streams. */
public final class StreamDao extends Dao {

    /**
     * Adds nothing to Dao; each insert picks its table from the model's class.
     */
    public StreamDao(RoomDatabase database) {
        super(database);
    }
}
