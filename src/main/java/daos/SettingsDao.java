package daos;

import roomdb.BaseDatabase;

/** DAO of the item settings. */
public final class SettingsDao extends Dao {

    public SettingsDao(BaseDatabase database) {
        super(database);
    }
}
