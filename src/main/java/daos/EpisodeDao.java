package daos;

import roomdb.BaseDatabase;

/** DAO of the episodes. */
public final class EpisodeDao extends Dao {

    public EpisodeDao(BaseDatabase database) {
        super(database);
    }
}
