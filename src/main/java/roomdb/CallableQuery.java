/*
 * Builds a query either from a number or from a subclass's call to set, and keeps the result kind,
 * row model, SQL and arguments in fields. run then executes it on a RoomDatabase, and read turns
 * each cursor row into the model through a JsonObject and Gson. tables gives an observer the
 * tables to watch, by searching the SQL for each name in AppDatabase_Impl.TABLES.
 */
package roomdb;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.garvevan.hydra.data.local.db.AppDatabase_Impl;
import com.garvevan.hydra.data.model.EpisodeWatchHistory;
import com.garvevan.hydra.data.model.ItemSettings;
import com.garvevan.hydra.data.model.LiveCategory;
import com.garvevan.hydra.data.model.LiveStream;
import com.garvevan.hydra.data.model.LiveStreamHistory;
import com.garvevan.hydra.data.model.Movie;
import com.garvevan.hydra.data.model.MovieCategory;
import com.garvevan.hydra.data.model.Series;
import com.garvevan.hydra.data.model.SeriesCategory;
import com.garvevan.hydra.data.model.epg.EpgProgram;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * A numbered query of AppDatabase: the number picks the SQL, the model its rows are read into and
 * what it gives back. DbRunner runs it once; RxRoom.createObservable runs it again whenever a table it names changes.
 * The subclasses in daos bind arguments.
 */
public class CallableQuery {

    /** What run gives: the rows, the first row (or null), whether a row exists, a number (or null), a count, nothing. */
    protected static final int ROWS = 0, FIRST = 1, EXISTS = 2, LONG = 3, COUNT = 4, WRITE = 5;
    /**
     * Bound as the last two arguments of the favourite joins, so only items whose favourite
     * setting is exactly item_action_true match.
     */
    public static final String FAVOURITE = "item_type_favourite", TRUE = "item_action_true";
    /**
     * The item type whose action holds a category's saved position in the ordered queries.
     */
    private static final String ORDER = "item_type_custom_order";
    /**
     * One Gson instance shared by every query, since read is its only use here.
     */
    private static final Gson GSON = new Gson();

    /**
     * Set only through set, from the number constructor or from a subclass; run reads all four and
     * tables reads sql.
     */
    private int result;
    private Class<?> model;
    private String sql;
    private Object[] args;

    /**
     * For subclasses, which then call set with their own SQL and bound arguments.
     */
    protected CallableQuery() {
    }

    public CallableQuery(int number) {
        switch (number) {
            case 1: set(ROWS, SeriesCategory.class, ordered("series_categories"), "item_group_series_category", ORDER); break;
            case 3: set(ROWS, EpgProgram.class, "SELECT * FROM epg_programs"); break;
            case 4: set(WRITE, null, "DELETE FROM epg_programs"); break;
            case 5: set(ROWS, ItemSettings.class, "SELECT * FROM item_settings"); break;
            case 7: set(WRITE, null, "DELETE FROM episode_history"); break;
            case 8: set(ROWS, Series.class, "SELECT m.* FROM series m" + favourite("m.series_id"), "item_group_series_stream", FAVOURITE, TRUE); break;
            // Numbers 9 and 25 build the same favourite live channel query.
            case 9: case 25: set(ROWS, LiveStream.class, "SELECT m.* FROM live_streams m" + favourite("m.stream_id"), "item_group_live_stream", FAVOURITE, TRUE); break;
            // These four numbers all build the same list of every series, ordered by num.
            case 10: case 12: case 14: case 23: set(ROWS, Series.class, "SELECT * FROM series ORDER BY num"); break;
            // One row holding the sum of the three history tables' sizes, read as an int by the
            // COUNT branch; e.g. 3 + 2 + 5 gives 10.
            case 15: set(COUNT, null, "SELECT (SELECT COUNT(*) FROM watch_history) + (SELECT COUNT(*) FROM episode_history)"
                    + " + (SELECT COUNT(*) FROM live_stream_history)"); break;
            case 16: set(WRITE, null, "DELETE FROM live_stream_history"); break;
            case 17: set(ROWS, LiveCategory.class, ordered("live_categories"), "item_group_live_category", ORDER); break;
            case 18: set(ROWS, MovieCategory.class, ordered("movie_categories"), "item_group_movie_category", ORDER); break;
            case 19: set(ROWS, Movie.class, "SELECT m.* FROM movies m JOIN watch_history h ON h.id = m.stream_id AND h.itemGroup = ?"
                    + " ORDER BY h.lastWatchedTimestamp DESC", "item_group_movie_stream"); break;
            case 20: set(ROWS, Movie.class, "SELECT * FROM movies ORDER BY num"); break;
            case 21: set(ROWS, Movie.class, "SELECT m.* FROM movies m" + favourite("m.stream_id"), "item_group_movie_stream", FAVOURITE, TRUE); break;
            case 26: set(ROWS, LiveStream.class, "SELECT * FROM live_streams ORDER BY num"); break;
            case 28: set(ROWS, LiveStreamHistory.class, "SELECT * FROM live_stream_history ORDER BY watchedAt DESC"); break;
        }
    }

    /** Categories in the order saved for their group (saveCustomOrder), the others after them as stored. */
    private static String ordered(String table) {
        // s.action IS NULL sorts to 0 for categories with a saved position, so they come first, by
        // that position as a number, then the rest by rowid; e.g. A (rowid 1, none), B (rowid 2,
        // "1"), C (rowid 3, "0") come out C, B, A. The cast keeps "10" after "9".
        return "SELECT c.* FROM " + table + " c LEFT JOIN item_settings s ON s.itemId = c.category_id AND s.groupId = ?"
                + " AND s.itemType = ? ORDER BY s.action IS NULL, CAST(s.action AS INTEGER), c.rowid";
    }

    /** Joins the items whose id is idColumn with their favourite setting (group, type, action bound). */
    private static String favourite(String idColumn) {
        // An inner join, so items without a matching setting row drop out of the result.
        return " JOIN item_settings s ON s.itemId = " + idColumn + " AND s.groupId = ? AND s.itemType = ? AND s.action = ?";
    }

    protected final void set(int result, Class<?> model, String sql, Object... args) {
        this.result = result;
        this.model = model;
        this.sql = sql;
        this.args = args;
    }

    /** The tables the SQL names. */
    public String[] tables() {
        ArrayList<String> tables = new ArrayList<>();
        for (String table : AppDatabase_Impl.TABLES) {
            // The \b boundaries stop a name matching inside a longer one: since _ is a word
            // character, series does not match in series_categories.
            if (Pattern.compile("\\b" + table + "\\b").matcher(sql).find()) tables.add(table);
        }
        return tables.toArray(new String[0]);
    }

    public Object run(RoomDatabase db) {
        if (result == WRITE) {
            // Writes go through the open helper's writable database and give back null.
            db.getOpenHelper().getWritableDatabase().execSQL(sql, args);
            return null;
        }
        // try-with-resources closes the cursor on every path, including when read throws.
        try (Cursor cursor = db.query(sql, args)) {
            if (result == ROWS) {
                ArrayList<Object> rows = new ArrayList<>();
                while (cursor.moveToNext()) rows.add(read(cursor));
                return rows;
            }
            // The remaining kinds look only at the first row's first column, except FIRST, which
            // reads the whole row.
            boolean found = cursor.moveToFirst();
            switch (result) {
                case FIRST: return found ? read(cursor) : null;
                case EXISTS: return found && cursor.getInt(0) != 0;
                case LONG: return found && !cursor.isNull(0) ? cursor.getLong(0) : null;
                // COUNT: an empty result counts as 0.
                default: return found ? cursor.getInt(0) : 0;
            }
        }
    }

    private Object read(Cursor cursor) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            // NULL and BLOB columns are not added, so the model's field keeps whatever default
            // Gson leaves it.
            switch (cursor.getType(i)) {
                case Cursor.FIELD_TYPE_INTEGER: row.addProperty(cursor.getColumnName(i), cursor.getLong(i)); break;
                case Cursor.FIELD_TYPE_FLOAT: row.addProperty(cursor.getColumnName(i), cursor.getDouble(i)); break;
                case Cursor.FIELD_TYPE_STRING: row.addProperty(cursor.getColumnName(i), cursor.getString(i)); break;
            }
        }
        return GSON.fromJson(row, model);
    }
}
