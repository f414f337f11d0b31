package daos;

import roomdb.BaseDatabase;

/** DAO of the series. */
public final class SeriesDao extends Dao {

    public SeriesDao(BaseDatabase database) {
        super(database);
    }
}
