package daos;

import com.garvevan.hydra.data.model.ItemSettings;

import java.util.concurrent.Callable;

/** Kind 0 saves an item setting (replacing the one with its keys); kind 1 changes the action of a saved one. */
public final class SettingsAction implements Callable<Object> {

    public final SettingsDao dao;
    public final ItemSettings settings;
    public final int kind;

    public SettingsAction(SettingsDao dao, ItemSettings settings, int kind) {
        this.dao = dao;
        this.settings = settings;
        this.kind = kind;
    }

    @Override
    public Object call() {
        // Any kind other than 0 runs the update.
        if (kind == 0) {
            dao.insert(settings);
        } else {
            // Only action changes; rows match on all three keys, and no match updates nothing.
            dao.database.getOpenHelper().getWritableDatabase().execSQL("UPDATE item_settings SET action = ?"
                    + " WHERE itemId = ? AND groupId = ? AND itemType = ?",
                    new Object[] {settings.action, settings.itemId, settings.groupId, settings.itemType});
        }
        return null;
    }
}
