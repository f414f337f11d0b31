/*
 * Picks one of three item-setting queries by number, each matching item id, group and type:
 * numbers 0 and 1 both test whether a matching row has its action equal to TRUE, and 2 loads that
 * row.
 */
package daos;

import com.garvevan.hydra.data.model.ItemSettings;

import roomdb.CallableQuery;

/** A numbered query of an item setting: item id, group and type (see CallableQuery). */
public final class TripleArgQuery extends CallableQuery {

    public TripleArgQuery(String itemId, String groupId, String itemType, int number) {
        switch (number) {
            case 0: case 1: set(EXISTS, null, "SELECT EXISTS(SELECT 1 FROM item_settings WHERE itemId = ? AND groupId = ?"
                    + " AND itemType = ? AND action = ?)", itemId, groupId, itemType, TRUE); break;
            case 2: set(FIRST, ItemSettings.class, "SELECT * FROM item_settings WHERE itemId = ? AND groupId = ? AND itemType = ?",
                    itemId, groupId, itemType); break;
        }
    }
}
