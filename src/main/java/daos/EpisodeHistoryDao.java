package daos;

import roomdb.BaseDatabase;

/** DAO of the episode history. */
public final class EpisodeHistoryDao extends Dao {

    public EpisodeHistoryDao(BaseDatabase database) {
        super(database);
    }
}
