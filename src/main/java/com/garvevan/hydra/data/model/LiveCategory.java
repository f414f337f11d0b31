package com.garvevan.hydra.data.model;

import com.google.gson.annotations.SerializedName;

/** A live TV category, as the server's get_live_categories sends it. */
public class LiveCategory {

    /**
     * Gson fills these by their JSON names, so the Java names can change as long as the
     * annotations stay.
     */
    @SerializedName("category_id")
    public String id;
    @SerializedName("category_name")
    public String categoryName;
    @SerializedName("parent_id")
    public int parentId;

    public String getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
