/*
 * Pairs a series' Info with its raw seasons list, both kept as given in final fields. The seasons'
 * element type is unchecked, so readers must cast.
 */
package com.garvevan.hydra.data.model.series;

import java.util.ArrayList;

/** get_series_info: the series' info and its seasons. */
public class SeriesInfoResponse {

    public final Info info;
    public final ArrayList seasons;

    public SeriesInfoResponse(Info info, ArrayList seasons) {
        this.info = info;
        this.seasons = seasons;
    }

    public Info getInfo() {
        return info;
    }

    public ArrayList getSeasons() {
        return seasons;
    }
}
