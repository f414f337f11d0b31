/*
 * Implements the local store on a Room AppDatabase by handing each call to the matching DAO.
 * Queries become RxRoom observables over a numbered query object. Single-returning reads take the
 * first emission with firstOrError, and one-shot Boolean, Long and List reads go through
 * DbRunner.perform and cast its result. Batch inserts skip empty lists, whole-table replacements
 * and resets run inside runInTransaction, and the history-clearing methods block the calling
 * thread on each delete in turn. The only state is the database handle, fixed at construction, so
 * every call works against the same database.
 */
package app.dao;

import com.garvevan.hydra.utils.OwnerValueTask;

import io.reactivex.Single;

import com.garvevan.hydra.data.local.db.AppDatabase;
import com.garvevan.hydra.data.model.EpisodeWatchHistory;
import com.garvevan.hydra.data.model.ItemSettings;
import com.garvevan.hydra.data.model.LiveStream;
import com.garvevan.hydra.data.model.WatchHistory;
import com.garvevan.hydra.utils.OwnerTask;
import com.garvevan.hydra.utils.OwnerValueAction;

import roomdb.CallableQuery;

import io.reactivex.Observable;
import androidx.room.RxRoom;

import java.util.ArrayList;
import java.util.List;

import daos.CategoryDao;
import daos.DaoAction;
import daos.EpisodeDao;
import daos.EpisodeHistoryDao;
import daos.IntArgQuery;
import daos.LiveStreamDao;
import daos.NoArgQuery;
import daos.PairArgQuery;
import daos.SeriesDao;
import daos.SeriesItemDao;
import daos.SettingsAction;
import daos.SettingsDao;
import daos.StreamDao;
import daos.StringArgQuery;
import daos.TripleArgQuery;
import daos.WatchHistoryDao;

import io.reactivex.Completable;
import dbutil.DbRunner;
import mappers.ResultMapper;
import io.reactivex.internal.observers.BlockingMultiObserver;
import io.reactivex.internal.observers.BlockingFirstObserver;

// Room-backed [LocalStore] delegating to DAOs.
public final class RoomLocalStore implements LocalStore {

    /**
     * Held for the store's lifetime; every method fetches its DAO from it on each call rather than
     * keeping DAO references.
     */
    public final AppDatabase database;

    public RoomLocalStore(AppDatabase database) {
        this.database = database;
    }

    /** Read once: a later write to the items (a favourite, an order) must not reopen live TV's default category. */
    @Override
    public Observable<Object> observeCategories() {
        // take(1) completes the stream after the first emission and disposes the underlying query
        // subscription.
        return RxRoom.createObservable(database.categoryDao().database, new CallableQuery(17)).take(1);
    }

    @Override
    public void insertCategories(List categories) {
        // An empty batch returns before any DAO or database work, so callers may pass empty
        // results without opening a write; every insert method below keeps the same guard.
        if (categories.isEmpty()) return;
        CategoryDao dao = database.categoryDao();
        // DaoAction binds the DAO, the number and the list into one block that DbRunner.perform
        // executes; the returned value is ignored here.
        DbRunner.perform(dao.database, false, true, new DaoAction(dao, 5, categories));
    }

    @Override
    public Observable<Object> observeByCategory(String categoryId) {
        // Has no take(1), unlike observeCategories, so the subscription stays open and receives
        // any further results the query emits.
        return RxRoom.createObservable(database.streamDao().database, new StringArgQuery(categoryId, 6));
    }

    @Override
    public Observable<Object> observeAllItems() {
        return RxRoom.createObservable(database.streamDao().database, new CallableQuery(20));
    }

    @Override
    public void insertStreams(List items) {
        if (items.isEmpty()) return;
        StreamDao dao = database.streamDao();
        DbRunner.perform(dao.database, false, true, new DaoAction(dao, 6, items));
    }

    @Override
    public void replaceAllStreams(ArrayList items) {
        // runInTransaction commits the task's writes together, and if the task throws, Room rolls
        // them back, so readers never see the replacement half applied; the task receives this
        // store and the list.
        OwnerValueTask replaceTask = new OwnerValueTask(this, 24, items);
        database.runInTransaction(replaceTask);
    }

    @Override
    public void clearAllData() {
        // Same all-or-nothing transaction as replaceAllStreams, with the task receiving this
        // store.
        OwnerTask clearTask = new OwnerTask(21, this);
        database.runInTransaction(clearTask);
    }

    @Override
    public List getAllSettings() {
        // A one-shot read: perform returns the block's result, which is cast to List with no check
        // on its elements.
        return (List) DbRunner.perform(database.settingsDao().database, true, false, new CallableQuery(5));
    }

    @Override
    public Completable streamLiveChannel(LiveStream channel) {
        // fromAction defers the work: nothing runs until the Completable is subscribed, and each
        // subscription runs the action again.
        OwnerValueAction action = new OwnerValueAction(this, 13, channel);
        return Completable.fromAction(action);
    }

    public void clearLiveRecentlyViewed() {
        // Uses the same query object as the last step of clearAllHistory.
        Completable completable = RxRoom.createCompletable(database.recentlyViewedDao().database, new CallableQuery(16));
        // Blocks the calling thread until the delete completes, and blockingGet rethrows any error
        // the delete raises.
        BlockingMultiObserver<Object> observer = new BlockingMultiObserver<>();
        completable.subscribe(observer);
        observer.blockingGet();
    }

    @Override
    public void updateItemSettings(ItemSettings settings) {
        SettingsDao dao = database.settingsDao();
        DbRunner.perform(dao.database, false, true, new SettingsAction(dao, settings, 1));
    }

    @Override
    public void saveCustomOrder(String groupId, String categoryId, String order) {
        // A custom order is stored as an ordinary ItemSettings row under the
        // item_type_custom_order type, through the same SettingsAction argument 0 as
        // saveItemSettings; updateItemSettings passes 1 instead.
        ItemSettings settings = new ItemSettings(groupId, categoryId, "item_type_custom_order", order);
        SettingsDao dao = database.settingsDao();
        DbRunner.perform(dao.database, false, true, new SettingsAction(dao, settings, 0));
    }

    @Override
    public void saveItemSettings(ItemSettings settings) {
        SettingsDao dao = database.settingsDao();
        DbRunner.perform(dao.database, false, true, new SettingsAction(dao, settings, 0));
    }

    @Override
    public Observable<Object> observeSeriesByCategory(String categoryId) {
        return RxRoom.createObservable(database.seriesItemDao().database, new StringArgQuery(categoryId, 3));
    }

    @Override
    public Observable<Object> querySeries(String text) {
        return RxRoom.createObservable(database.seriesDao().database, new StringArgQuery(text, 11));
    }

    @Override
    public void insertSeriesItems(List items) {
        if (items.isEmpty()) return;
        SeriesItemDao dao = database.seriesItemDao();
        DbRunner.perform(dao.database, false, true, new DaoAction(dao, 3, items));
    }

    @Override
    public Observable<Object> observeSeriesList() {
        return RxRoom.createObservable(database.episodeDao().database, new CallableQuery(23));
    }

    @Override
    public void insertEpisodes(List episodes) {
        if (episodes.isEmpty()) return;
        EpisodeDao dao = database.episodeDao();
        DbRunner.perform(dao.database, false, true, new DaoAction(dao, 7, episodes));
    }

    @Override
    public void insertSeries(List series) {
        if (series.isEmpty()) return;
        SeriesDao dao = database.seriesDao();
        DbRunner.perform(dao.database, false, true, new DaoAction(dao, 2, series));
    }

    @Override
    public Observable<Object> getSeriesById(int seriesId) {
        return RxRoom.createObservable(database.recentlyViewedDao().database, new IntArgQuery(seriesId, 0));
    }

    @Override
    public Observable<Object> getEpisodeById(int episodeId) {
        return RxRoom.createObservable(database.watchHistoryDao().database, new IntArgQuery(episodeId, 1));
    }

    @Override
    public void saveWatchHistory(WatchHistory history) {
        WatchHistoryDao dao = database.watchHistoryDao();
        // A single WatchHistory object goes to DaoAction in place of a list, so there is no
        // empty-list guard here.
        DbRunner.perform(dao.database, false, true, new DaoAction(dao, 9, history));
    }

    @Override
    public Completable removeWatchHistory(String watchId, String groupId) {
        // createCompletable is lazy: the delete runs only when the caller subscribes, unlike the
        // blocking clear methods further down.
        return RxRoom.createCompletable(database.watchHistoryDao().database, new PairArgQuery(watchId, groupId, 3));
    }

    @Override
    public void saveEpisodeHistory(EpisodeWatchHistory history) {
        EpisodeHistoryDao dao = database.episodeHistoryDao();
        DbRunner.perform(dao.database, false, true, new DaoAction(dao, 1, history));
    }

    @Override
    public Observable<Object> observeWatchHistory() {
        return RxRoom.createObservable(database.liveStreamDao().database, new NoArgQuery(1));
    }

    @Override
    public Observable<Object> observeEpisodeProgress(String episodeId) {
        return RxRoom.createObservable(database.episodeHistoryDao().database, new StringArgQuery(episodeId, 2));
    }

    @Override
    public Observable<Object> observeSeriesWatchHistory(String seriesId) {
        return RxRoom.createObservable(database.seriesItemDao().database, new StringArgQuery(seriesId, 4));
    }

    @Override
    public Observable<Object> observeWatchProgress(String watchId, String groupId) {
        return RxRoom.createObservable(database.watchHistoryDao().database, new PairArgQuery(watchId, groupId, 4));
    }

    @Override
    public Single<Object> getSeriesById(String seriesId) {
        // map runs before firstOrError, so only the first mapped result reaches the Single, and if
        // the source completes with nothing the Single fails with NoSuchElementException. Taking
        // the first emission also ends the subscription, so later database changes are not
        // delivered.
        Observable<Object> source = RxRoom.createObservable(database.liveStreamDao().database, new StringArgQuery(seriesId, 9));
        ResultMapper mapper = new ResultMapper(24);
        Observable<Object> mapped = source.map(mapper);
        return mapped.firstOrError();
    }

    @Override
    public Observable<Object> observeSeriesWatchProgress(String seriesId, String episodeId) {
        return RxRoom.createObservable(database.episodeHistoryDao().database, new PairArgQuery(seriesId, episodeId, 0));
    }

    @Override
    public Observable<Object> observeLiveStreams() {
        return RxRoom.createObservable(database.liveStreamDao().database, new CallableQuery(26));
    }

    @Override
    public void insertLiveStreams(List list) {
        if (list.isEmpty()) return;
        LiveStreamDao dao = database.liveStreamDao();
        DbRunner.perform(dao.database, false, true, new DaoAction(dao, 8, list));
    }

    @Override
    public Observable<Object> observeFavouriteItem(String itemId, String groupId, String itemType) {
        return RxRoom.createObservable(database.settingsDao().database, new TripleArgQuery(itemId, groupId, itemType, 2));
    }

    @Override
    public Boolean isMovieFavourite(String itemId) {
        // Fixes the group to movie streams and the type to favourite, then runs the general
        // isFavourite check.
        return isFavourite(itemId, "item_group_movie_stream", "item_type_favourite");
    }

    @Override
    public Observable<Object> observeMovieFavourites() {
        return RxRoom.createObservable(database.streamDao().database, new CallableQuery(21));
    }

    @Override
    public Observable<Object> observeSeriesFavourites() {
        return RxRoom.createObservable(database.settingsDao().database, new CallableQuery(8));
    }

    @Override
    public Observable<Object> observeRecentlyViewed() {
        return RxRoom.createObservable(database.streamDao().database, new CallableQuery(19));
    }

    @Override
    public Observable<Object> observeMoviesByCategory(String id) {
        return RxRoom.createObservable(database.streamDao().database, new StringArgQuery(id, 5));
    }

    @Override
    public Observable<Object> observeSeriesStreams() {
        return RxRoom.createObservable(database.seriesItemDao().database, new CallableQuery(12));
    }

    @Override
    public Single<Object> loadSeriesItems() {
        Observable<Object> source = RxRoom.createObservable(database.seriesItemDao().database, new CallableQuery(14));
        ResultMapper mapper = new ResultMapper(23);
        // Here firstOrError comes before map, which has the same effect as in the other Single
        // reads: only the first emission is mapped.
        return source.firstOrError().map(mapper);
    }

    @Override
    public Boolean isItemFavourite(String itemId, String groupId, String itemType) {
        // Blocking read whose result is cast to Boolean; it uses the same TripleArgQuery class as
        // isFavourite but with argument 1 instead of 0.
        return (Boolean) DbRunner.perform(database.settingsDao().database, true, true, new TripleArgQuery(itemId, groupId, itemType, 1));
    }

    @Override
    public Single<Object> observeLiveFavouritesAll() {
        // Same first-result pattern as getSeriesById(String), with mapper 26.
        Observable<Object> source = RxRoom.createObservable(database.episodeDao().database, new CallableQuery(25));
        ResultMapper mapper = new ResultMapper(26);
        Observable<Object> mapped = source.map(mapper);
        return mapped.firstOrError();
    }

    @Override
    public Single<Object> getSeriesList() {
        // Same first-result pattern, with mapper 25.
        Observable<Object> source = RxRoom.createObservable(database.seriesDao().database, new CallableQuery(10));
        ResultMapper mapper = new ResultMapper(25);
        Observable<Object> mapped = source.map(mapper);
        return mapped.firstOrError();
    }

    @Override
    public Observable<Object> observeLiveByCategory(String id) {
        return RxRoom.createObservable(database.liveStreamDao().database, new StringArgQuery(id, 7));
    }

    @Override
    public Observable<Object> observeLiveChannelGuideById(String epgChannelId) {
        return RxRoom.createObservable(database.liveStreamDao().database, new StringArgQuery(epgChannelId, 8));
    }

    @Override
    public Observable<Object> observeLiveFavourites() {
        return RxRoom.createObservable(database.seriesDao().database, new CallableQuery(9));
    }

    @Override
    public Observable<Object> observeLiveHistory() {
        return RxRoom.createObservable(database.liveStreamDao().database, new CallableQuery(28));
    }

    @Override
    public void clearAllHistory() {
        AppDatabase database = this.database;
        // Each delete is awaited before the next one starts.
        Completable watchHistoryClear = RxRoom.createCompletable(database.watchHistoryDao().database, new NoArgQuery(0));
        BlockingMultiObserver<Object> watchHistoryObserver = new BlockingMultiObserver<>();
        watchHistoryClear.subscribe(watchHistoryObserver);
        watchHistoryObserver.blockingGet();
        // If the first delete failed, blockingGet already rethrew and this step never runs; the
        // deletes share no transaction, so any that completed stay done.
        Completable episodeHistoryClear = RxRoom.createCompletable(database.episodeHistoryDao().database, new CallableQuery(7));
        BlockingMultiObserver<Object> episodeHistoryObserver = new BlockingMultiObserver<>();
        episodeHistoryClear.subscribe(episodeHistoryObserver);
        episodeHistoryObserver.blockingGet();
        // Same query as clearLiveRecentlyViewed, so this step also clears what that method clears.
        Completable recentlyViewedClear = RxRoom.createCompletable(database.recentlyViewedDao().database, new CallableQuery(16));
        BlockingMultiObserver<Object> recentlyViewedObserver = new BlockingMultiObserver<>();
        recentlyViewedClear.subscribe(recentlyViewedObserver);
        recentlyViewedObserver.blockingGet();
    }

    @Override
    public Boolean isHistoryEmpty() {
        // Blocks until the query's first count arrives and returns true only when that count is 0,
        // so a count of 3 gives false.
        Observable<Object> countSource = RxRoom.createObservable(database.recentlyViewedDao().database, new CallableQuery(15));
        BlockingFirstObserver<Object> observer = new BlockingFirstObserver<>();
        countSource.subscribe(observer);
        return ((Integer) observer.blockingGet()).intValue() == 0;
    }

    @Override
    public Long getLastWatchedPosition(String id, String groupId) {
        // Episodes are looked up in episode history by id alone, while every other group is looked
        // up in watch history by id and group together; for example, ("7",
        // "item_group_movie_stream") takes the second branch. A null groupId throws
        // NullPointerException at equals.
        if (groupId.equals("item_group_series_episode")) {
            Long position = (Long) DbRunner.perform(database.episodeHistoryDao().database, true, false, new StringArgQuery(id, 0));
            // A missing row maps to 0, so callers get 0L instead of null and cannot tell "never
            // watched" from a position of 0.
            return position != null ? position : 0L;
        } else {
            Long position = (Long) DbRunner.perform(database.watchHistoryDao().database, true, false, new PairArgQuery(id, groupId, 1));
            return position != null ? position : 0L;
        }
    }

    @Override
    public Boolean isSeriesFavourite(String seriesId) {
        // Series counterpart of isMovieFavourite, differing only in the group string.
        return isFavourite(seriesId, "item_group_series_stream", "item_type_favourite");
    }

    @Override
    public Boolean isFavourite(String contentId, String groupId, String itemType) {
        // The general favourite check behind isMovieFavourite and isSeriesFavourite; the Boolean
        // comes straight from the blocking perform call.
        return (Boolean) DbRunner.perform(database.settingsDao().database, true, true, new TripleArgQuery(contentId, groupId, itemType, 0));
    }


    @Override
    public Boolean hasWatchHistory(String contentId, String groupId) {
        // Same blocking read pattern, against watch history keyed by content id and group.
        return (Boolean) DbRunner.perform(database.watchHistoryDao().database, true, false, new PairArgQuery(contentId, groupId, 2));
    }

    @Override
    public Boolean isEpisodeWatched(String episodeId) {
        // Checks episode history by episode id alone, like the episode branch of
        // getLastWatchedPosition.
        return (Boolean) DbRunner.perform(database.episodeHistoryDao().database, true, true, new StringArgQuery(episodeId, 1));
    }

}
