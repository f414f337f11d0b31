package app.ui;

import com.garvevan.hydra.data.model.Episode;
import com.garvevan.hydra.data.model.WatchHistory;
import com.garvevan.hydra.ui.series_info.SeriesInfoViewModel;

import io.reactivex.functions.Consumer;

/**
 * EpisodeHolder's update of a series' existing history entry: the clicked episode becomes its last
 * one, from the start. The query emits again on every write, so only its first row is taken.
 */
public final class SeriesHistoryUpdater implements Consumer<Object> {

    public final SeriesInfoViewModel model;
    public final String episodeId;
    public final int season;
    public final Episode episode;
    private boolean done;

    public SeriesHistoryUpdater(SeriesInfoViewModel model, String episodeId, int season, Episode episode) {
        this.model = model;
        this.episodeId = episodeId;
        this.season = season;
        this.episode = episode;
    }

    @Override
    public void accept(Object result) {
        // A null result does not set done, so the first non-null row is still taken; later
        // emissions after the save are ignored.
        if (done || result == null) return;
        done = true;
        WatchHistory history = (WatchHistory) result;
        history.setLastEpisodeId(episodeId);
        // The season is stored as text: 2 becomes "2".
        history.setSeasonId(String.valueOf(season));
        history.setEpisodeNum(episode.getEpisodeNum());
        // The episode starts from the beginning.
        history.setContentPosition(0L);
        history.setLastWatchedTimestamp(System.currentTimeMillis());
        model.repository.saveWatchHistory(history);
    }
}
