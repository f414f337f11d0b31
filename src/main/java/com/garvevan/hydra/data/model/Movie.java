package com.garvevan.hydra.data.model;

import com.google.gson.annotations.SerializedName;

/** A movie, as the server's get_vod_streams sends it, with its built playback address. */
public class Movie {

    public int num;
    public String name;
    /**
     * The server's stream_id lands here; it is the primary key of movies.
     */
    @SerializedName("stream_id")
    public String id;
    @SerializedName("stream_icon")
    public String streamIcon;
    public String rating;
    @SerializedName("category_id")
    public String categoryId;
    @SerializedName("container_extension")
    public String containerExtension;
    public String added;
    public String streamUrl;
    /** Details, from get_vod_info only (not stored). */
    public String plot;
    public String genre;
    public String cast;
    public String director;
    /**
     * The JSON key is all lower case, unlike Series, whose unannotated field reads the key
     * releaseDate.
     */
    @SerializedName("releasedate")
    public String releaseDate;
    @SerializedName("youtube_trailer")
    public String youtubeTrailer;

    public String getCategoryId() {
        return categoryId;
    }
}
