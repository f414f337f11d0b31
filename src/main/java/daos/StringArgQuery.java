/*
 * Picks one of twelve queries by number, binding the one text argument. Cases 0 to 2 read episode
 * history by episode id; 3 and 5 to 7 list series, movies or live streams of a category in num
 * order; 4 lists a series' episode history; 8 lists a channel's programmes by start time; 9 finds
 * series by series id; 10 and 11 search names.
 */
package daos;

import com.garvevan.hydra.data.model.EpisodeWatchHistory;
import com.garvevan.hydra.data.model.LiveStream;
import com.garvevan.hydra.data.model.Movie;
import com.garvevan.hydra.data.model.Series;
import com.garvevan.hydra.data.model.epg.EpgProgram;

import roomdb.CallableQuery;

/** A numbered query with one text argument (see CallableQuery). */
public final class StringArgQuery extends CallableQuery {

    public StringArgQuery(String arg, int number) {
        switch (number) {
            case 0: set(LONG, null, "SELECT contentPosition FROM episode_history WHERE episodeId = ?", arg); break;
            case 1: set(EXISTS, null, "SELECT EXISTS(SELECT 1 FROM episode_history WHERE episodeId = ?)", arg); break;
            case 2: set(FIRST, EpisodeWatchHistory.class, "SELECT * FROM episode_history WHERE episodeId = ?", arg); break;
            case 3: set(ROWS, Series.class, "SELECT * FROM series WHERE category_id = ? ORDER BY num", arg); break;
            case 4: set(ROWS, EpisodeWatchHistory.class, "SELECT * FROM episode_history WHERE seriesId = ?", arg); break;
            // Numbers 5 and 6 run the same movie query.
            case 5: case 6: set(ROWS, Movie.class, "SELECT * FROM movies WHERE category_id = ? ORDER BY num", arg); break;
            case 7: set(ROWS, LiveStream.class, "SELECT * FROM live_streams WHERE category_id = ? ORDER BY num", arg); break;
            case 8: set(ROWS, EpgProgram.class, "SELECT * FROM epg_programs WHERE channelId = ? ORDER BY startTimestamp", arg); break;
            case 9: set(ROWS, Series.class, "SELECT * FROM series WHERE series_id = ?", arg); break;
            // The argument is wrapped in % on both sides, so "man" matches any name containing it;
            // a % or _ inside the argument also acts as a wildcard.
            case 10: set(ROWS, Movie.class, "SELECT * FROM movies WHERE name LIKE '%' || ? || '%' ORDER BY num", arg); break;
            case 11: set(ROWS, Series.class, "SELECT * FROM series WHERE name LIKE '%' || ? || '%' ORDER BY num", arg); break;
        }
    }
}
