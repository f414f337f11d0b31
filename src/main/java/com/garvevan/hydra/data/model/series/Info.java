/*
 * Holds a series' descriptive fields in final fields. The constructor sets each of them once, and
 * the getters return them unchanged; nothing is computed or checked on the way.
 */
package com.garvevan.hydra.data.model.series;

import java.util.ArrayList;

/** The "info" part of get_series_info: what the series screen and its history entry show. */
public class Info {

    public final String title;
    public final String icon;
    public final String catid;
    /**
     * The list passed to the constructor is stored by reference. getBackdrop therefore returns
     * that same list, and anyone holding it can still change its contents.
     */
    public final ArrayList<String> backdrop;
    public final String genre;
    public final String rating;
    public final String plot;

    public Info(String name, String title, String icon, String catid, String unused, ArrayList<String> backdrop,
            String genre, String plot, String cast, String rating, String director, String releaseDate,
            String youtubeTrailer, Object unused2, Object unused3) {
        this.title = title;
        this.icon = icon;
        this.catid = catid;
        this.backdrop = backdrop;
        this.genre = genre;
        this.rating = rating;
        this.plot = plot;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getCatid() {
        return catid;
    }

    public ArrayList<String> getBackdrop() {
        return backdrop;
    }

    public String getGenre() {
        return genre;
    }

    public String getRating() {
        return rating;
    }
}
