package daos;

import androidx.room.RoomDatabase;

/** DAO of the episodes. */
public final class EpisodeDao extends Dao {

    /**
     * Adds nothing to Dao; each insert picks its table from the model's class.
     */
    public EpisodeDao(RoomDatabase database) {
        super(database);
    }
}
