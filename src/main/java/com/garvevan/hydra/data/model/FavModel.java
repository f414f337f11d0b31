/*
 * Carries the fields one favourite needs for display, all fixed at construction and read through
 * getters. It is not in the database's model list, so it has no table of its own.
 */
package com.garvevan.hydra.data.model;

/** A favourite as the favourites screen shows it; type "movie" or another kind. */
public class FavModel {

    public final String id;
    public final String title;
    public final String icon;
    public final String rating;
    public final String type;

    public FavModel(String id, String title, String icon, String rating, String type) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.rating = rating;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getRating() {
        return rating;
    }

    public String getType() {
        return type;
    }
}
