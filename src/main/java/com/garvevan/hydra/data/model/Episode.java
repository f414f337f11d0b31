/*
 * Holds one episode with its playback address and watch progress; getEpisodeName returns the title
 * field.
 */
package com.garvevan.hydra.data.model;

/** An episode of a series, from get_series_info, with its built playback address. */
public class Episode {

    public String id;
    public String episodeNum;
    public String title;
    public String streamUrl;
    public String containerExtension;
    /**
     * Not set by the constructor, so a new episode starts at 0 until the value is assigned; the
     * episodes table stores it.
     */
    public int watchPercent;

    public Episode(String id, String episodeNum, String title, String streamUrl, String containerExtension) {
        this.id = id;
        this.episodeNum = episodeNum;
        this.title = title;
        this.streamUrl = streamUrl;
        this.containerExtension = containerExtension;
    }

    public String getEpisodeName() {
        return title;
    }

    public String getEpisodeNum() {
        return episodeNum;
    }

    public int getWatchPercent() {
        return watchPercent;
    }

    public String getStreamUrl() {
        return streamUrl;
    }
}
