package daos;

import roomdb.BaseDatabase;

/** DAO of the series lists. */
public final class SeriesItemDao extends Dao {

    public SeriesItemDao(BaseDatabase database) {
        super(database);
    }
}
