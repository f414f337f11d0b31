package com.garvevan.hydra.data.model;

import java.util.ArrayList;

/** A season of a series: its number and episodes. */
public class Season {

    public final int id;
    /**
     * Raw list: the element type is never checked, so readers must cast each element.
     */
    public final ArrayList episodes;

    public Season(int id, ArrayList episodes) {
        this.id = id;
        this.episodes = episodes;
    }

    public int getId() {
        return id;
    }
}
