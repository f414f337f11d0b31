/*
 * Maps one series from the server's JSON by the SerializedName keys and is stored as a row of the
 * series table.
 */
package com.garvevan.hydra.data.model;

import com.google.gson.annotations.SerializedName;

/** A series, as the server's get_series sends it. */
public class Series {

    public int num;
    public String name;
    @SerializedName("series_id")
    public String seriesId;
    public String cover;
    public String plot;
    public String cast;
    public String director;
    public String genre;
    /**
     * Without SerializedName, unlike Movie's releasedate, Gson fills this only from a JSON key
     * spelled releaseDate.
     */
    public String releaseDate;
    public String rating;
    @SerializedName("youtube_trailer")
    public String youtubeTrailer;
    @SerializedName("category_id")
    public String categoryId;
    @SerializedName("last_modified")
    public String lastModified;

    public String getCategoryId() {
        return categoryId;
    }
}
