package daos;

import androidx.room.RoomDatabase;

/** DAO of the categories. */
public final class CategoryDao extends Dao {

    /**
     * Adds nothing to Dao; each insert picks its table from the model's class.
     */
    public CategoryDao(RoomDatabase database) {
        super(database);
    }
}
