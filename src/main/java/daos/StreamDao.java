package daos;

import roomdb.BaseDatabase;

/** DAO of the movie streams. */
public final class StreamDao extends Dao {

    public StreamDao(BaseDatabase database) {
        super(database);
    }
}
