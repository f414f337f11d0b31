/*
 * Picks one of five queries by number, each binding the two text arguments in order. Case 0 finds
 * one episode history row by series and episode; cases 1 to 4 address a single watch history entry
 * by id and item group, reading its position, testing that it exists, deleting it or loading it.
 */
package daos;

import com.garvevan.hydra.data.model.EpisodeWatchHistory;
import com.garvevan.hydra.data.model.WatchHistory;

import roomdb.CallableQuery;

/** A numbered query with two text arguments (see CallableQuery). */
public final class PairArgQuery extends CallableQuery {

    public PairArgQuery(String first, String second, int number) {
        switch (number) {
            case 0: set(FIRST, EpisodeWatchHistory.class, "SELECT * FROM episode_history WHERE seriesId = ? AND episodeId = ?", first, second); break;
            case 1: set(LONG, null, "SELECT contentPosition FROM watch_history WHERE id = ? AND itemGroup = ?", first, second); break;
            case 2: set(EXISTS, null, "SELECT EXISTS(SELECT 1 FROM watch_history WHERE id = ? AND itemGroup = ?)", first, second); break;
            case 3: set(WRITE, null, "DELETE FROM watch_history WHERE id = ? AND itemGroup = ?", first, second); break;
            case 4: set(FIRST, WatchHistory.class, "SELECT * FROM watch_history WHERE id = ? AND itemGroup = ?", first, second); break;
        }
    }
}
