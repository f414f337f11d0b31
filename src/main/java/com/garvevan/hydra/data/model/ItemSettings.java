package com.garvevan.hydra.data.model;

/**
 * One setting of one item: favourite, lock, watched or custom order (itemType) of an item of a
 * group, e.g. ("42", "item_group_movie_stream", "item_type_favourite", "item_action_true").
 */
public class ItemSettings {

    /**
     * itemId, groupId and itemType together form the table's key; action is the only field that
     * can vary for that key.
     */
    public String itemId;
    public String groupId;
    public String itemType;
    public String action;

    public ItemSettings(String itemId, String groupId, String itemType, String action) {
        this.itemId = itemId;
        this.groupId = groupId;
        this.itemType = itemType;
        this.action = action;
    }
}
