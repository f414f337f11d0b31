/*
 * Picks one of three queries by number and binds the int argument: cases 0 and 1 pass it as text
 * to look up one series or episode by id, and case 2 uses it as the row limit on the newest
 * live-stream history.
 */
package daos;

import com.garvevan.hydra.data.model.Episode;
import com.garvevan.hydra.data.model.LiveStreamHistory;
import com.garvevan.hydra.data.model.Series;

import roomdb.CallableQuery;

/** A numbered query with a number argument (see CallableQuery). */
public final class IntArgQuery extends CallableQuery {

    public IntArgQuery(int arg, int number) {
        switch (number) {
            case 0: set(FIRST, Series.class, "SELECT * FROM series WHERE series_id = ?", String.valueOf(arg)); break;
            case 1: set(FIRST, Episode.class, "SELECT * FROM episodes WHERE id = ?", String.valueOf(arg)); break;
            case 2: set(ROWS, LiveStreamHistory.class, "SELECT * FROM live_stream_history ORDER BY watchedAt DESC LIMIT ?", arg); break;
        }
    }
}
