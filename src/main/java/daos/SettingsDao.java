package daos;

import androidx.room.RoomDatabase;

/** DAO of the item settings. */
public final class SettingsDao extends Dao {

    /**
     * Adds nothing to Dao; each insert picks its table from the model's class.
     */
    public SettingsDao(RoomDatabase database) {
        super(database);
    }
}
