/*
 * Holds one resume point for continue watching as a row of watch_history, keyed by id together
 * with itemGroup, so the same id in two groups gives two rows. The constructor sets the display
 * fields and progress. The position and the last episode's details start at 0 and null and are
 * filled through the setters.
 */
package com.garvevan.hydra.data.model;

/** Where the user stopped in a movie or series (id and item group), for continue watching. */
public class WatchHistory {

    public String id;
    public String title;
    public String categoryId;
    public String cover;
    public String icon;
    public String rating;
    public String genre;
    public String itemGroup;
    public int watchPercent;
    public long lastWatchedTimestamp;
    /**
     * Not in the constructor, so it stays 0 until setContentPosition is called.
     */
    public long contentPosition;
    /**
     * These three describe the episode watched last and stay null until their setters run.
     */
    public String lastEpisodeId;
    public String seasonId;
    public String episodeNum;

    public WatchHistory(String id, String title, String categoryId, String cover, String icon, String rating,
            String genre, String itemGroup, int watchPercent, long lastWatchedTimestamp) {
        this.id = id;
        this.title = title;
        this.categoryId = categoryId;
        this.cover = cover;
        this.icon = icon;
        this.rating = rating;
        this.genre = genre;
        this.itemGroup = itemGroup;
        this.watchPercent = watchPercent;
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

    public void setLastEpisodeId(String lastEpisodeId) {
        this.lastEpisodeId = lastEpisodeId;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public void setEpisodeNum(String episodeNum) {
        this.episodeNum = episodeNum;
    }
}
