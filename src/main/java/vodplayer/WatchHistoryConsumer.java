/*
 * Runs on the main thread as the success callback of the single-row lookup in
 * savePlaybackProgress, stamping the captured position and percent onto the loaded row and writing
 * it back through the view model's repository.
 */
package vodplayer;

import com.garvevan.hydra.data.model.EpisodeWatchHistory;
import com.garvevan.hydra.data.model.WatchHistory;

import io.reactivex.functions.Consumer;

/**
 * Updates a loaded watch history entry with the current position and watch percent and
 * stores it again. Type 0 handles {@code EpisodeWatchHistory}, any other type
 * {@code WatchHistory}.
 */
public final class WatchHistoryConsumer implements Consumer<Object> {
    public final int type;
    public final VodViewModel viewModel;
    public final long contentPosition; // Time in milliseconds
    /**
     * Between 1 and 100, since the caller clamps it and only subscribes when it is positive.
     */
    public final int watchPercent;

    public WatchHistoryConsumer(VodViewModel viewModel, long contentPosition, int watchPercent, int type) {
        this.type = type;
        this.viewModel = viewModel;
        this.contentPosition = contentPosition;
        this.watchPercent = watchPercent;
    }

    @Override
    public final void accept(Object item) {
        // type must match the row class the lookup emits, 0 for an episode lookup and any other
        // value for a general one, or the cast throws ClassCastException.
        switch (type) {
            case 0:
                {
                    EpisodeWatchHistory history = (EpisodeWatchHistory) item;
                    history.setContentPosition(contentPosition);
                    history.setWatchPercent(watchPercent);
                    // The timestamp is taken when the row arrives, not when the position was read
                    // from the player.
                    history.setLastWatchedTimestamp(System.currentTimeMillis());
                    viewModel.repository.saveEpisodeHistory(history);
                    return;
                }
            default:
                {
                    WatchHistory history = (WatchHistory) item;
                    history.setContentPosition(contentPosition);
                    history.setWatchPercent(watchPercent);
                    history.setLastWatchedTimestamp(System.currentTimeMillis());
                    viewModel.repository.saveWatchHistory(history);
                    return;
                }
        }
    }

}
