package daos;

import androidx.room.RoomDatabase;

/** DAO of the episode history. */
public final class EpisodeHistoryDao extends Dao {

    /**
     * Adds nothing to Dao; each insert picks its table from the model's class.
     */
    public EpisodeHistoryDao(RoomDatabase database) {
        super(database);
    }
}
