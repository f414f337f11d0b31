/*
 * Exercises LocalStore against a fresh in-memory Room database for each test, opened in open and
 * closed in close. The static helpers build model objects from JSON with Gson, and rows blocks for
 * the first emission of an observed query and casts it to a list. The tests cover round trips of
 * content and history, clearing all history, re-emission after inserts, full replacement of
 * streams, favourites, custom ordering, and the rule that empty bulk inserts open no transaction.
 */
package app.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import com.garvevan.hydra.data.local.db.AppDatabase;
import com.garvevan.hydra.data.model.EpisodeWatchHistory;
import com.garvevan.hydra.data.model.ItemSettings;
import com.garvevan.hydra.data.model.LiveCategory;
import com.garvevan.hydra.data.model.LiveStream;
import com.garvevan.hydra.data.model.Movie;
import com.garvevan.hydra.data.model.Series;
import com.garvevan.hydra.data.model.WatchHistory;
import com.google.gson.Gson;

import io.reactivex.observers.TestObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {

    /**
     * Item group keys that the store uses to tell movie history from episode history.
     */
    public static final String MOVIE = "item_group_movie_stream", EPISODE = "item_group_series_episode";
    private AppDatabase db;
    private LocalStore store;

    /**
     * Gson fills fields from their JSON names, so these helpers go through the models' own field
     * mappings and not through constructors.
     */
    static <T> T json(String json, Class<T> model) {
        return new Gson().fromJson(json, model);
    }

    public static LiveCategory category(String id, String name) {
        return json("{\"category_id\":\"" + id + "\",\"category_name\":\"" + name + "\",\"parent_id\":0}", LiveCategory.class);
    }

    public static LiveStream channel(int id, String category) {
        return json("{\"num\":" + id + ",\"name\":\"Ch " + id + "\",\"stream_id\":" + id + ",\"stream_icon\":\"\","
                + "\"epg_channel_id\":\"ch" + id + ".test\",\"category_id\":\"" + category + "\"}", LiveStream.class);
    }

    public static Movie movie(int id) {
        return json("{\"num\":" + id + ",\"name\":\"Film " + id + "\",\"stream_id\":" + id + ",\"rating\":\"7.1\","
                + "\"category_id\":\"11\",\"container_extension\":\"mkv\",\"added\":\"1704067200\"}", Movie.class);
    }

    static List rows(Observable<Object> source) {
        return (List) source.blockingFirst();
    }

    @Before
    public void open() {
        // allowMainThreadQueries lets the test call the store's blocking methods directly on the
        // test thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class).allowMainThreadQueries().build();
        store = (LocalStore) new LocalStoreFactory(() -> db).get();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void contentIsReadBackAsSaved() {
        store.insertCategories(List.of(category("1", "News")));
        store.insertLiveStreams(List.of(channel(101, "1"), channel(201, "2")));
        store.insertStreams(List.of(movie(1001)));
        store.insertSeries(List.of(json("{\"num\":1,\"name\":\"Harbour Town\",\"series_id\":501,\"cast\":\"A. Stone\","
                + "\"category_id\":\"21\",\"last_modified\":\"1700000000\"}", Series.class)));

        assertEquals("News", ((LiveCategory) rows(store.observeCategories()).get(0)).getCategoryName());
        // Only channel 101 is in category 1; channel 201 is in category 2 and is filtered out.
        List channels = rows(store.observeLiveByCategory("1"));
        assertEquals(1, channels.size());
        assertEquals("ch101.test", ((LiveStream) channels.get(0)).epgChannelId);
        // channelId reads back as the stream_id as text, 101, while epgChannelId keeps its JSON
        // value.
        assertEquals("101", ((LiveStream) channels.get(0)).channelId);
        assertEquals("mkv", ((Movie) rows(store.observeMoviesByCategory("11")).get(0)).containerExtension);
        assertEquals("A. Stone", ((Series) rows(store.observeSeriesByCategory("21")).get(0)).cast);
    }

    @Test
    public void historyIsReadBackThenClearedInAllThreeTables() {
        WatchHistory watched = new WatchHistory("1001", "Film", "11", "", "", "7.1", "Action", MOVIE, 25, 5L);
        watched.setContentPosition(30000L);
        store.saveWatchHistory(watched);
        store.saveEpisodeHistory(new EpisodeWatchHistory("501_S1_E2", "501", "1", 40, 60000L, 6L));
        // blockingAwait waits until the live history row has been written, so the reads below can
        // see it.
        store.streamLiveChannel(channel(101, "1")).blockingAwait();

        assertTrue(store.hasWatchHistory("1001", MOVIE));
        assertEquals(25, ((WatchHistory) store.observeWatchProgress("1001", MOVIE).blockingFirst()).watchPercent);
        // The position set with setContentPosition is what getLastWatchedPosition returns for the
        // movie group.
        assertEquals(Long.valueOf(30000L), store.getLastWatchedPosition("1001", MOVIE));
        assertTrue(store.isEpisodeWatched("501_S1_E2"));
        assertEquals(40, ((EpisodeWatchHistory) store.observeEpisodeProgress("501_S1_E2").blockingFirst()).watchPercent);
        // The same method reads episode positions when given the episode group and an episode id.
        assertEquals(Long.valueOf(60000L), store.getLastWatchedPosition("501_S1_E2", EPISODE));
        assertEquals(1, rows(store.observeLiveHistory()).size());
        // Ids with no history give 0, not null, in both groups.
        assertEquals(Long.valueOf(0L), store.getLastWatchedPosition("9", MOVIE));
        assertEquals(Long.valueOf(0L), store.getLastWatchedPosition("9_S1_E1", EPISODE));
        assertFalse(store.isHistoryEmpty());

        // A single call empties the movie, episode and live history, as the three checks below
        // show.
        store.clearAllHistory();

        assertTrue(store.isHistoryEmpty());
        assertFalse(store.hasWatchHistory("1001", MOVIE));
        assertFalse(store.isEpisodeWatched("501_S1_E2"));
        assertTrue(rows(store.observeLiveHistory()).isEmpty());
    }

    @Test
    public void anObservedQueryEmitsAgainAfterAnInsertIntoItsTable() {
        store.insertLiveStreams(List.of(channel(101, "1")));
        TestObserver<Object> seen = new TestObserver<>();
        store.observeLiveByCategory("1").subscribe(seen);

        store.insertLiveStreams(List.of(channel(102, "1")));

        // Waits for two emissions: the first, with one channel, at subscribe time, and a second
        // after the insert into the same table.
        seen.awaitCount(2);
        assertEquals(1, ((List) seen.values().get(0)).size());
        assertEquals(2, ((List) seen.values().get(1)).size());
    }

    @Test
    public void replaceAllStreamsReplacesRatherThanAdds() {
        store.insertStreams(List.of(movie(1), movie(2)));

        // Two movies, then a replace with one: only movie 3 is left, so the old rows are deleted
        // and not merged.
        store.replaceAllStreams(new ArrayList<>(List.of(movie(3))));

        List movies = rows(store.observeAllItems());
        assertEquals(1, movies.size());
        assertEquals("3", ((Movie) movies.get(0)).id);
    }

    @Test
    public void favouritesAndCustomOrderFollowSavedItemSettings() {
        assertFalse(store.isMovieFavourite("1001"));
        // A favourite is an ItemSettings row of the favourite type; updating its action to false
        // clears it, and the movie group does not make the same id a series favourite.
        store.saveItemSettings(new ItemSettings("1001", MOVIE, "item_type_favourite", "item_action_true"));
        assertTrue(store.isMovieFavourite("1001"));
        assertFalse(store.isSeriesFavourite("1001"));
        store.updateItemSettings(new ItemSettings("1001", MOVIE, "item_type_favourite", "item_action_false"));
        assertFalse(store.isMovieFavourite("1001"));

        store.insertCategories(List.of(category("1", "News"), category("2", "Sports"), category("3", "Kids")));
        // With these two saved orders, category 3 comes first and 1 second, and category 2, which
        // has no saved order, comes last.
        store.saveCustomOrder("3", "item_group_live_category", "1");
        store.saveCustomOrder("1", "item_group_live_category", "2");
        List ordered = rows(store.observeCategories());
        assertEquals("3", ((LiveCategory) ordered.get(0)).getId());
        assertEquals("1", ((LiveCategory) ordered.get(1)).getId());
        assertEquals("2", ((LiveCategory) ordered.get(2)).getId());
    }

    @Test
    public void emptyBulkInsertsOpenNoTransaction() {
        // Without main-thread queries, any transaction opened here would throw.
        AppDatabase strict = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class).build();
        // Built directly, without the factory, over the database that refuses main-thread queries.
        LocalStore strictStore = new RoomLocalStore(strict);
        strictStore.insertCategories(Collections.emptyList());
        strictStore.insertStreams(Collections.emptyList());
        strictStore.insertLiveStreams(Collections.emptyList());
        strictStore.insertSeries(Collections.emptyList());
        strictStore.insertSeriesItems(Collections.emptyList());
        strictStore.insertEpisodes(Collections.emptyList());
        // A non-empty list does reach the database and throws, so the empty calls above can only
        // have passed by skipping it.
        assertThrows(IllegalStateException.class, () -> strictStore.insertCategories(List.of(category("1", "News"))));
        strict.close();
    }
}
