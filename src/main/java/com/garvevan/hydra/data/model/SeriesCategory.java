package com.garvevan.hydra.data.model;

import com.google.gson.annotations.SerializedName;

/** A series category, as the server's get_series_categories sends it. */
public class SeriesCategory {

    @SerializedName("category_id")
    public String catId;
    @SerializedName("category_name")
    public String categoryName;
    @SerializedName("parent_id")
    public int parentId;
    /** Shown state of the parental lock; kept in the item settings, not in this row. */
    public transient Boolean locked;

    public String getCatId() {
        return catId;
    }

    /**
     * Gson skips transient fields, so locked is never read from or written to JSON and stays null
     * until this setter runs.
     */
    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public String getCatName() {
        return categoryName;
    }

    @Override
    public String toString() {
        // toString gives the bare name so list widgets built on toString show it; a missing
        // category_name gives null.
        return categoryName;
    }
}
