package daos;

import roomdb.BaseDatabase;

/** DAO of the recently viewed live channels. */
public final class RecentlyViewedDao extends Dao {

    public RecentlyViewedDao(BaseDatabase database) {
        super(database);
    }
}
