/*
 * Describes one home menu entry with its title, icon resource and Type, all fixed at construction;
 * Type is what tells the seven kinds of entries apart.
 */
package com.garvevan.hydra.data.model;

/** An entry of the home menu. */
public class MenuItem {

    public enum Type { LIVE, MOVIES, SERIES, FAVOURITES, CONTINUE_WATCHING, SETTINGS, REFRESH }

    public final String title;
    public final int iconResId;
    public final Type type;

    public MenuItem(String title, int iconResId, Type type) {
        this.title = title;
        this.iconResId = iconResId;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public int getIconResId() {
        return iconResId;
    }

    public Type getType() {
        return type;
    }
}
