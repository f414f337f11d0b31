package daos;

import androidx.room.RoomDatabase;

/** DAO of the live channels. */
public final class LiveStreamDao extends Dao {

    /**
     * Adds nothing to Dao; each insert picks its table from the model's class.
     */
    public LiveStreamDao(RoomDatabase database) {
        super(database);
    }
}
