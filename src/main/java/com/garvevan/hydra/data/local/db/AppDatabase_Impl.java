/*
 * Implements the database. It creates twelve tables from the parallel TABLES and SCHEMA arrays,
 * maps each model class to its table through MODELS, and hands out ten DAOs, each made once with
 * this database. The open helper creates the tables, drops them all when asked, and on every open
 * stores the connection and starts the invalidation tracker over the same twelve tables. TABLES,
 * SCHEMA and MODELS are matched by index, so a new table needs an entry at the same position in
 * all three.
 */
package com.garvevan.hydra.data.local.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.garvevan.hydra.data.model.Episode;
import com.garvevan.hydra.data.model.EpisodeWatchHistory;
import com.garvevan.hydra.data.model.ItemSettings;
import com.garvevan.hydra.data.model.LiveCategory;
import com.garvevan.hydra.data.model.LiveStream;
import com.garvevan.hydra.data.model.LiveStreamHistory;
import com.garvevan.hydra.data.model.Movie;
import com.garvevan.hydra.data.model.MovieCategory;
import com.garvevan.hydra.data.model.Series;
import com.garvevan.hydra.data.model.SeriesCategory;
import com.garvevan.hydra.data.model.WatchHistory;
import com.garvevan.hydra.data.model.epg.EpgProgram;

import daos.CategoryDao;
import daos.EpisodeDao;
import daos.EpisodeHistoryDao;
import daos.LiveStreamDao;
import daos.RecentlyViewedDao;
import daos.SeriesDao;
import daos.SeriesItemDao;
import daos.SettingsDao;
import daos.StreamDao;
import daos.WatchHistoryDao;

import java.util.HashMap;
import java.util.Map;

/**
 * The database as Room's annotation processor would write it: the schema (one table per model,
 * columns named as the model's JSON fields), the invalidation tracker over those tables and the
 * DAOs.
 */
public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Shared by the three category tables, whose rows each have an id, a name and a parent id.
     */
    private static final String CATEGORY = "(category_id TEXT PRIMARY KEY NOT NULL, category_name TEXT, parent_id INTEGER)";
    /**
     * Left without parentheses so the history table can append watchedAt after it; live_streams
     * just wraps it.
     */
    private static final String CHANNEL = "stream_id TEXT PRIMARY KEY NOT NULL, num INTEGER, name TEXT, stream_icon TEXT,"
            + " epg_channel_id TEXT, category_id TEXT, streamUrl TEXT, hasEPG INTEGER";

    /** The tables, in the order of SCHEMA: the content (catalogue and guide), then the user's history and settings. */
    public static final String[] TABLES = {"live_categories", "movie_categories", "series_categories",
            "live_streams", "movies", "series", "episodes", "epg_programs",
            "live_stream_history", "watch_history", "episode_history", "item_settings"};

    /**
     * Column lists at the same index as TABLES. epg_programs has no primary key, while
     * watch_history and item_settings use composite keys, so one id can have a row per item group
     * and one item a row per setting type.
     */
    private static final String[] SCHEMA = {
            CATEGORY, CATEGORY, CATEGORY,
            "(" + CHANNEL + ")",
            "(stream_id TEXT PRIMARY KEY NOT NULL, num INTEGER, name TEXT, stream_icon TEXT, rating TEXT,"
                    + " category_id TEXT, container_extension TEXT, added TEXT, streamUrl TEXT)",
            "(series_id TEXT PRIMARY KEY NOT NULL, num INTEGER, name TEXT, cover TEXT, plot TEXT, `cast` TEXT,"
                    + " director TEXT, genre TEXT, releaseDate TEXT, rating TEXT, youtube_trailer TEXT,"
                    + " category_id TEXT, last_modified TEXT)",
            "(id TEXT PRIMARY KEY NOT NULL, episodeNum TEXT, title TEXT, streamUrl TEXT, containerExtension TEXT,"
                    + " watchPercent INTEGER)",
            "(channelId TEXT, title TEXT, description TEXT, startTimestamp INTEGER, stopTimestamp INTEGER)",
            "(" + CHANNEL + ", watchedAt INTEGER)",
            "(id TEXT NOT NULL, title TEXT, categoryId TEXT, cover TEXT, icon TEXT, rating TEXT, genre TEXT,"
                    + " itemGroup TEXT NOT NULL, watchPercent INTEGER, lastWatchedTimestamp INTEGER,"
                    + " contentPosition INTEGER, lastEpisodeId TEXT, seasonId TEXT, episodeNum TEXT,"
                    + " PRIMARY KEY (id, itemGroup))",
            "(episodeId TEXT PRIMARY KEY NOT NULL, seriesId TEXT, season TEXT, watchPercent INTEGER,"
                    + " contentPosition INTEGER, lastWatchedTimestamp INTEGER)",
            "(itemId TEXT NOT NULL, groupId TEXT NOT NULL, itemType TEXT NOT NULL, action TEXT,"
                    + " PRIMARY KEY (itemId, groupId, itemType))"};

    /**
     * Model classes in TABLES order: MODELS[4] is Movie, so tableOf(Movie.class) gives "movies".
     */
    private static final Class<?>[] MODELS = {LiveCategory.class, MovieCategory.class, SeriesCategory.class,
            LiveStream.class, Movie.class, Series.class, Episode.class, EpgProgram.class,
            LiveStreamHistory.class, WatchHistory.class, EpisodeWatchHistory.class, ItemSettings.class};

    /**
     * Filled once in the static block and only for the classes in MODELS.
     */
    private static final Map<Class<?>, String> TABLE_OF_MODEL = new HashMap<>();

    static {
        // Runs over MODELS.length, so MODELS must not be longer than TABLES or class loading
        // throws.
        for (int i = 0; i < MODELS.length; i++) TABLE_OF_MODEL.put(MODELS[i], TABLES[i]);
    }

    /**
     * Each DAO is built once here with this database and returned by its getter for the object's
     * whole life.
     */
    private final CategoryDao categoryDao = new CategoryDao(this);
    private final StreamDao streamDao = new StreamDao(this);
    private final LiveStreamDao liveStreamDao = new LiveStreamDao(this);
    private final SeriesDao seriesDao = new SeriesDao(this);
    private final SeriesItemDao seriesItemDao = new SeriesItemDao(this);
    private final EpisodeDao episodeDao = new EpisodeDao(this);
    private final WatchHistoryDao watchHistoryDao = new WatchHistoryDao(this);
    private final EpisodeHistoryDao episodeHistoryDao = new EpisodeHistoryDao(this);
    private final RecentlyViewedDao recentlyViewedDao = new RecentlyViewedDao(this);
    private final SettingsDao settingsDao = new SettingsDao(this);

    /** The table that rows of this model go to. */
    public static String tableOf(Class<?> model) {
        // Returns null for any class not in MODELS, such as FavModel.
        return TABLE_OF_MODEL.get(model);
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // IF NOT EXISTS leaves a table that is already there untouched, so a changed
                // SCHEMA entry does not alter that table's columns.
                for (int i = 0; i < TABLES.length; i++) db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLES[i] + " " + SCHEMA[i]);
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // IF EXISTS makes a missing table a no-op rather than an error.
                for (String table : TABLES) db.execSQL("DROP TABLE IF EXISTS " + table);
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The open connection is stored in mDatabase before the invalidation tracker is
                // set up on that same connection.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Reports the schema as valid without reading the database, so a table whose
                // columns differ from SCHEMA is not caught here.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "hydra-1", "hydra-1");
        // Builds the SQLite helper from the configuration's factory, under the configured file
        // name, with the callback above run on create, open and validation.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Observes every table in TABLES, with empty maps for shadow tables and views.
        return new InvalidationTracker(this, new HashMap<>(), new HashMap<>(), TABLES);
    }

    @Override
    public void clearAllTables() {
        // The deletes share one transaction, so on failure none of them take effect; the tables
        // themselves are kept.
        runInTransaction(() -> {
            for (String table : TABLES) getOpenHelper().getWritableDatabase().execSQL("DELETE FROM " + table);
        });
    }

    @Override
    public CategoryDao categoryDao() {
        return categoryDao;
    }

    @Override
    public StreamDao streamDao() {
        return streamDao;
    }

    @Override
    public LiveStreamDao liveStreamDao() {
        return liveStreamDao;
    }

    @Override
    public SeriesDao seriesDao() {
        return seriesDao;
    }

    @Override
    public SeriesItemDao seriesItemDao() {
        return seriesItemDao;
    }

    @Override
    public EpisodeDao episodeDao() {
        return episodeDao;
    }

    @Override
    public WatchHistoryDao watchHistoryDao() {
        return watchHistoryDao;
    }

    @Override
    public EpisodeHistoryDao episodeHistoryDao() {
        return episodeHistoryDao;
    }

    @Override
    public RecentlyViewedDao recentlyViewedDao() {
        return recentlyViewedDao;
    }

    @Override
    public SettingsDao settingsDao() {
        return settingsDao;
    }
}
