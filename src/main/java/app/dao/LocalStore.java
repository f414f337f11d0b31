package app.dao;

import io.reactivex.Single;

import com.garvevan.hydra.data.model.EpisodeWatchHistory;
import com.garvevan.hydra.data.model.ItemSettings;
import com.garvevan.hydra.data.model.LiveStream;
import com.garvevan.hydra.data.model.WatchHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * Local persistence for the catalogue, favourites, settings and watch history. Methods that return
 * stream types re-emit when their tables change; methods that return plain values read
 * synchronously and block the caller.
 */
public interface LocalStore {

    com.bumptech.glide.d_2 observeCategories();

    com.bumptech.glide.d_2 observeLiveChannelGuideById(String epgChannelId);

    com.bumptech.glide.d_2 observeSeriesList();

    /**
     * The String overload gives a mapped one-off result, while the int overload returns an
     * observable stream.
     */
    Single<Object> getSeriesById(String seriesId);

    com.bumptech.glide.d_2 getSeriesById(int seriesId);

    com.bumptech.glide.d_2 observeSeriesWatchHistory(String seriesId);

    Single<Object> getSeriesList();

    com.bumptech.glide.d_2 observeByCategory(String categoryId);

    void insertEpisodes(List episodes);

    void insertSeries(List series);

    void insertCategories(List categories);

    com.bumptech.glide.d_2 observeAllItems();

    com.bumptech.glide.d_2 observeLiveStreams();

    void insertStreams(List items);

    void insertLiveStreams(List list);

    void insertSeriesItems(List items);

    /**
     * Replaces the stored streams as one atomic step instead of adding to them.
     */
    void replaceAllStreams(ArrayList items);

    void clearAllData();

    Boolean isFavourite(String contentId, String groupId, String itemType);

    com.bumptech.glide.d_2 observeFavouriteItem(String itemId, String groupId, String itemType);

    Single<Object> loadSeriesItems();

    com.bumptech.glide.d_2 observeSeriesStreams();

    com.bumptech.glide.d_2 observeWatchHistory();

    com.bumptech.glide.d_2 observeSeriesWatchProgress(String seriesId, String episodeId);

    com.bumptech.glide.d_2 observeSeriesByCategory(String categoryId);

    /** The series whose name contains the text. */
    com.bumptech.glide.d_2 querySeries(String text);

    com.bumptech.glide.d_2 observeMovieFavourites();

    com.bumptech.glide.d_2 observeSeriesFavourites();

    com.bumptech.glide.d_2 observeEpisodeProgress(String episodeId);

    com.bumptech.glide.d_2 observeWatchProgress(String watchId, String groupId);

    com.bumptech.glide.d_2 observeRecentlyViewed();

    com.bumptech.glide.d_2 observeLiveByCategory(String id);

    com.bumptech.glide.d_2 observeLiveFavourites();

    Single<Object> observeLiveFavouritesAll();

    com.bumptech.glide.d_2 observeLiveHistory();

    com.bumptech.glide.d_2 observeMoviesByCategory(String id);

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

    android.support.v4.media.session.a_2 streamLiveChannel(LiveStream channel);

    /**
     * Blocks until every history table has been cleared.
     */
    void clearAllHistory();

    Boolean isHistoryEmpty();

    /**
     * Returns 0 rather than null when nothing has been recorded for the id in that group.
     */
    Long getLastWatchedId(String id, String groupId);

    android.support.v4.media.session.a_2 removeWatchHistory(String watchId, String groupId);

    com.bumptech.glide.d_2 getEpisodeById(int episodeId);

}
