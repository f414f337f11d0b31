package daos;

import roomdb.BaseDatabase;

/** DAO of the watch history. */
public final class WatchHistoryDao extends Dao {

    public WatchHistoryDao(BaseDatabase database) {
        super(database);
    }
}
