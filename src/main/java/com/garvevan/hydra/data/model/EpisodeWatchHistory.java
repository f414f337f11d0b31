/*
 * Holds one episode's resume point as a row of episode_history, keyed by episodeId; the setters
 * update a row already made with a new position, percent and time.
 */
package com.garvevan.hydra.data.model;

/** Where the user stopped in one episode; the id has the form series_S<season>_E<episode>. */
public class EpisodeWatchHistory {

    public String episodeId;
    public String seriesId;
    public String season;
    public int watchPercent;
    /**
     * Kept beside watchPercent, and each has its own setter, so nothing here keeps the two in
     * step.
     */
    public long contentPosition;
    public long lastWatchedTimestamp;

    public EpisodeWatchHistory(String episodeId, String seriesId, String season, int watchPercent,
            long contentPosition, long lastWatchedTimestamp) {
        this.episodeId = episodeId;
        this.seriesId = seriesId;
        this.season = season;
        this.watchPercent = watchPercent;
        this.contentPosition = contentPosition;
        this.lastWatchedTimestamp = lastWatchedTimestamp;
    }

    public void setContentPosition(long contentPosition) {
        this.contentPosition = contentPosition;
    }

    public void setWatchPercent(int watchPercent) {
        this.watchPercent = watchPercent;
    }

    public void setLastWatchedTimestamp(long lastWatchedTimestamp) {
        this.lastWatchedTimestamp = lastWatchedTimestamp;
    }
}
