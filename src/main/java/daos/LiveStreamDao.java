package daos;

import roomdb.BaseDatabase;

/** DAO of the live channels. */
public final class LiveStreamDao extends Dao {

    public LiveStreamDao(BaseDatabase database) {
        super(database);
    }
}
