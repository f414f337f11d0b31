package com.garvevan.hydra.data.model;

import com.google.gson.annotations.SerializedName;

public class SeriesCategory {

    @SerializedName("category_id")
    private String catId;

    public String getCatId() {
        return catId;
    }
}
