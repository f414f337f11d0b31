package repository;

import android.content.Context;

import androidx.room.Room;

import androidx.room.RxRoom;

import app.dao.LocalStore;
import app.dao.RoomLocalStore;

import com.garvevan.hydra.data.local.db.AppDatabase;
import com.garvevan.hydra.data.model.EpisodeWatchHistory;
import com.garvevan.hydra.data.model.ItemSettings;
import com.garvevan.hydra.data.model.WatchHistory;

import daos.IntArgQuery;
import daos.StringArgQuery;
import dbutil.DbRunner;
import mappers.ResultMapper;
import prefs.PrefsStore;
import io.reactivex.Single;
import io.reactivex.Observable;
import roomdb.CallableQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * What the view models reach: the local store of the content (database), the preferences (prefs)
 * and the saves, freshness marks and account values on top of them.
 */
public class DataRepository {

    public final LocalStore database;
    public final PrefsStore prefs;
    private final AppDatabase db;

    public DataRepository(Context context) {
        // Room throws on main-thread queries unless this is set; with it, the synchronous reads
        // here run on any thread.
        db = Room.databaseBuilder(context, AppDatabase.class, "hydra.db").allowMainThreadQueries().build();
        database = new RoomLocalStore(db);
        prefs = new PrefsStore(context);
    }

    /** The player_api query of an action, e.g. "action=get_live_streams". */
    public static String buildAction(String name) {
        return "action=" + name;
    }

    public void saveLiveCategories(List categories) {
        database.insertCategories(categories);
    }

    public void saveMovieCategories(List categories) {
        database.insertCategories(categories);
    }

    public void saveSeriesCategories(List categories) {
        database.insertCategories(categories);
    }

    public void saveLiveStreams(List streams) {
        database.insertLiveStreams(streams);
    }

    /** The server sends every movie at once, so they replace the stored ones. */
    public void saveMovies(List movies) {
        // The list is copied before it reaches the store, and a null list throws
        // NullPointerException here.
        database.replaceAllStreams(new ArrayList(movies));
    }

    public void saveSeries(List series) {
        database.insertSeries(series);
    }

    /** A new guide replaces the stored one. */
    public void saveEpgPrograms(ArrayList programs) {
        // The delete and the insert share one transaction, so a failed insert rolls the delete
        // back and the old guide stays.
        db.runInTransaction(() -> {
            new CallableQuery(4).run(db);
            db.liveStreamDao().insert(programs);
        });
    }

    public List getEpgPrograms() {
        return (List) DbRunner.perform(db, true, false, new CallableQuery(3));
    }

    /** Whether no live category is stored, so they are fetched from the server. */
    public Single<Object> shouldFetchLiveCategories() {
        // Only the first emission is taken, so later inserts do not change the answer. An
        // observable that completes empty gives NoSuchElementException.
        return database.observeCategories().firstOrError().map(new ResultMapper(0));
    }

    public Observable<Object> getSeriesCategories() {
        return RxRoom.createObservable(db, new CallableQuery(1));
    }

    public Observable<Object> getMovieCategories() {
        return RxRoom.createObservable(db, new CallableQuery(18));
    }

    /** The movies whose name contains the text, in server order. */
    public Observable<Object> searchMovies(String text) {
        return RxRoom.createObservable(db, new StringArgQuery(text, 10));
    }

    /** Whether no series category is stored. */
    public Single<Object> loadSeriesCategories() {
        return getSeriesCategories().firstOrError().map(new ResultMapper(0));
    }

    /** Whether no series of the category is stored. */
    public Single<Object> loadSeries(String categoryId) {
        return database.observeSeriesByCategory(categoryId).firstOrError().map(new ResultMapper(0));
    }

    /** The live channels watched last, newest first, at most limit; read once, so a later play leaves the shown list alone. */
    public Observable<Object> getLiveStreamHistory(int limit) {
        return RxRoom.createObservable(db, new IntArgQuery(limit, 2)).take(1);
    }

    public void saveWatchHistory(WatchHistory history) {
        database.saveWatchHistory(history);
    }

    public void saveEpisodeHistory(EpisodeWatchHistory history) {
        database.saveEpisodeHistory(history);
    }

    /** Saves the position (order) of an item within its group, e.g. of a category. */
    public void saveItemOrder(String itemId, String groupId, String order) {
        database.saveCustomOrder(itemId, groupId, order);
    }

    /** Saves a setting of an item, e.g. (id, "item_group_movie_stream", "item_type_favourite", "item_action_true"). */
    public void setItemAction(String itemId, String groupId, String itemType, String action) {
        database.saveItemSettings(new ItemSettings(itemId, groupId, itemType, action));
    }

    /**
     * markLoaded, markUpdated and markRefreshed all write the same mark. Which one a caller uses
     * changes nothing.
     */
    public void markLoaded(String key, String type) {
        prefs.mark(key, type);
    }

    public void markUpdated(String key, String type) {
        prefs.mark(key, type);
    }

    public void markRefreshed(String key, String type) {
        prefs.mark(key, type);
    }

    /** Forgets when the content was loaded, so that all of it is loaded again. */
    public void clearCache() {
        // Only the marks are forgotten. The stored rows stay, and clearDatabase is what removes
        // those.
        prefs.clearMarks();
    }

    public void clearDatabase() {
        database.clearAllData();
    }

    public void saveCode(String code) {
        prefs.put("code", code);
    }

    public void setActivated(Boolean activated) {
        // A null value is saved as the text "null".
        prefs.put("activated", String.valueOf(activated));
    }

    public void saveToken(String token) {
        prefs.put("token", token);
    }

    public void saveExpirationDate(String date) {
        prefs.put("expiration_date", date);
    }

    public void saveTimezone(String timezone) {
        prefs.put("timezone", timezone);
    }

    public void setRememberMe(boolean rememberMe) {
        // Booleans are kept as the text "true" or "false", the form Boolean.parseBoolean reads
        // back.
        prefs.put("remember_me", String.valueOf(rememberMe));
    }

    public void saveEpgUrl(String url) {
        prefs.put("epg_url", url);
    }
}
