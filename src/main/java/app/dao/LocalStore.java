/*
 * Declares the local data contract that the rest of the program reads and writes through, covering
 * categories, movie, live and series streams, episodes, favourites, per-item settings and watch
 * history. Results come in three forms: Observable methods hand back a stream, Single methods hand
 * back one result or an error, and Boolean, Long, List and void methods finish their work before
 * returning. Collections are passed as raw List values, so the compiler does not check their
 * element types.
 */
package app.dao;

import io.reactivex.Single;
import io.reactivex.Observable;
import io.reactivex.Completable;

import com.garvevan.hydra.data.model.EpisodeWatchHistory;
import com.garvevan.hydra.data.model.ItemSettings;
import com.garvevan.hydra.data.model.LiveStream;
import com.garvevan.hydra.data.model.WatchHistory;

import java.util.ArrayList;
import java.util.List;

public interface LocalStore {

    Observable<Object> observeCategories();

    Observable<Object> observeLiveChannelGuideById(String epgChannelId);

    Observable<Object> observeSeriesList();

    /**
     * Overloaded with the int form below, and the argument type decides the result shape: a String
     * gives a Single, while an int gives an Observable.
     */
    Single<Object> getSeriesById(String seriesId);

    Observable<Object> getSeriesById(int seriesId);

    Observable<Object> observeSeriesWatchHistory(String seriesId);

    Single<Object> getSeriesList();

    Observable<Object> observeByCategory(String categoryId);

    void insertEpisodes(List episodes);

    void insertSeries(List series);

    void insertCategories(List categories);

    Observable<Object> observeAllItems();

    Observable<Object> observeLiveStreams();

    void insertStreams(List items);

    void insertLiveStreams(List list);

    void insertSeriesItems(List items);

    /**
     * Takes an ArrayList rather than a List, so a caller holding another List type must copy it
     * into an ArrayList first.
     */
    void replaceAllStreams(ArrayList items);

    void clearAllData();

    Boolean isFavourite(String contentId, String groupId, String itemType);

    Observable<Object> observeFavouriteItem(String itemId, String groupId, String itemType);

    Single<Object> loadSeriesItems();

    Observable<Object> observeSeriesStreams();

    Observable<Object> observeWatchHistory();

    Observable<Object> observeSeriesWatchProgress(String seriesId, String episodeId);

    Observable<Object> observeSeriesByCategory(String categoryId);

    /** The series whose name contains the text. */
    Observable<Object> querySeries(String text);

    Observable<Object> observeMovieFavourites();

    Observable<Object> observeSeriesFavourites();

    Observable<Object> observeEpisodeProgress(String episodeId);

    Observable<Object> observeWatchProgress(String watchId, String groupId);

    Observable<Object> observeRecentlyViewed();

    Observable<Object> observeLiveByCategory(String id);

    Observable<Object> observeLiveFavourites();

    /**
     * Returns a Single, so the caller gets one result instead of a stream of later results.
     */
    Single<Object> observeLiveFavouritesAll();

    Observable<Object> observeLiveHistory();

    Observable<Object> observeMoviesByCategory(String id);

    Boolean hasWatchHistory(String contentId, String groupId);

    void updateItemSettings(ItemSettings settings);

    void saveCustomOrder(String groupId, String categoryId, String order);

    void saveItemSettings(ItemSettings settings);

    void saveWatchHistory(WatchHistory history);

    void saveEpisodeHistory(EpisodeWatchHistory history);

    List getAllSettings();

    Boolean isItemFavourite(String itemId, String groupId, String itemType);

    Boolean isMovieFavourite(String itemId);

    Boolean isSeriesFavourite(String seriesId);

    Boolean isEpisodeWatched(String episodeId);

    Completable streamLiveChannel(LiveStream channel);

    void clearAllHistory();

    Boolean isHistoryEmpty();

    /**
     * Boxed Long return; the Room implementation answers 0 rather than null when no position is
     * stored.
     */
    Long getLastWatchedPosition(String id, String groupId);

    Completable removeWatchHistory(String watchId, String groupId);

    Observable<Object> getEpisodeById(int episodeId);

}
