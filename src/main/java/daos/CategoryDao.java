package daos;

import roomdb.BaseDatabase;

/** DAO of the categories. */
public final class CategoryDao extends Dao {

    public CategoryDao(BaseDatabase database) {
        super(database);
    }
}
