package com.garvevan.hydra.data.model;

import com.google.gson.annotations.SerializedName;

/** A movie (VOD) category, as the server's get_vod_categories sends it. */
public class MovieCategory {

    /**
     * Same JSON mapping and table columns as LiveCategory.
     */
    @SerializedName("category_id")
    public String id;
    @SerializedName("category_name")
    public String categoryName;
    @SerializedName("parent_id")
    public int parentId;
}
