/*
 * Drives the movies screen and the movie details screen under Robolectric. The backing IPTV server
 * runs locally, is started once for the class from the stub data directory, and is reached through
 * a system property. Before each test the demo credentials are set and the movies activity is
 * built. The test then polls until the grid adapter holds movies. Helpers lay out the grid to read
 * its titles, follow the next started activity by building it from the captured intent, and open
 * the first movie's details. The tests check the selected category, the sort modes, search,
 * playback intents, favourites and the trailer screen.
 */
package com.garvevan.hydra.ui.movies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvevan.hydra.data.model.MovieCategory;
import com.garvevan.hydra.data.model.VodItem;
import com.garvevan.hydra.ui.movie_info.MovieInfoActivity;
import com.garvevan.hydra.ui.vod_exo.VodActivity;
import com.garvevan.hydra.ui.youtube.YouTubePlayerActivity;
import com.garvevan.hydra.utils.NativeConfig;
import com.shaikhalkar.spidervip.R;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.IptvServer;
import youtubeui.YouTubeMobileFragment;

@RunWith(RobolectricTestRunner.class)
public class MoviesActivityTest {

    /**
     * Shared by every test in the class. It is started with port 0 and read back through port(),
     * so each expected URL uses the port the server reports.
     */
    private static IptvServer server;
    private MoviesActivity activity;
    private MoviesFragment fragment;

    @BeforeClass
    public static void startServer() throws Exception {
        server = IptvServer.start(0, Paths.get("stubs/server/data"));
        // Set before any activity is built, so the screens created later reach this server.
        System.setProperty(NativeConfig.SERVER_PROPERTY, "http://127.0.0.1:" + server.port());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clearing the property keeps this address from reaching test classes that run later in
        // the same JVM.
        System.clearProperty(NativeConfig.SERVER_PROPERTY);
    }

    /** Opens the movies screen of the signed-in account and waits for its grid. */
    @Before
    public void openMovies() throws Exception {
        NativeConfig.getInstance().setCredentials("demo", "demo123");
        activity = Robolectric.buildActivity(MoviesActivity.class).setup().get();
        // The movie list lives in a fragment inside the activity's fragment container, and the
        // tests reach that fragment's views and adapters directly.
        fragment = (MoviesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Loading is asynchronous, so setup returns only once at least one movie has reached the
        // grid adapter.
        await(() -> !fragment.movieAdapter.movies.isEmpty());
    }

    /**
     * Polls up to 250 times, sleeping 20 ms and then running queued main-looper tasks each round,
     * so it waits about 5 seconds at most. Idling the looper is what lets results posted to the
     * main thread reach the views. The final assertion fails the test if the condition never
     * became true.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The names in the grid, as laid out. */
    private List<String> grid() {
        RecyclerView grid = fragment.movieGrid;
        // A RecyclerView creates child views only during layout, so it is measured and laid out at
        // 1600 by 1600 pixels before getChildCount can return anything. Only items that fit in
        // that area are read.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1600, 1600);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.movie_name)).getText().toString());
        }
        return names;
    }

    private <T extends Activity> T follow(Activity from, Class<T> type) {
        // Takes the intent off Robolectric's queue of started activities, so a second call sees
        // the next one. Building the target from that same intent passes its extras along.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private MovieInfoActivity openFirstMovie() throws Exception {
        // Lays the grid out first so that a child view exists to click.
        grid();
        fragment.movieGrid.getChildAt(0).performClick();
        MovieInfoActivity info = follow(activity, MovieInfoActivity.class);
        // The details load in the background; waiting for the view model's movie keeps the
        // assertions off an empty screen.
        await(() -> info.viewModel.movie.getValue() != null);
        return info;
    }

    @Test
    public void theThirdOfTheServersCategoriesIsSelectedWithItsMovies() {
        List<String> names = new ArrayList<>();
        for (MovieCategory category : fragment.categoryAdapter.getCategories()) names.add(category.categoryName);
        assertEquals(List.of("Action", "Comedy", "Documentary"), names);
        // Index 2 is Documentary, the third category from the server. The grid shows its three
        // movies in the server's order.
        assertEquals(2, fragment.categoryList.getCheckedItemPosition());
        assertEquals("Documentary", fragment.categoryTitle.getText().toString());
        assertEquals(List.of("Deep Oceans", "Arctic Light", "Mountain Voices"), grid());
    }

    @Test
    public void eachSortModeOrdersTheGridAsNamed() throws Exception {
        String[][] orders = {
                {"Name (A-Z)", "Arctic Light", "Deep Oceans", "Mountain Voices"},
                {"Recently added", "Mountain Voices", "Arctic Light", "Deep Oceans"},
                {"Top rated", "Deep Oceans", "Mountain Voices", "Arctic Light"},
                {"Default order", "Deep Oceans", "Arctic Light", "Mountain Voices"}};
        // Dialog positions are tried in the order 1, 2, 3 and finally 0, so row i of orders holds
        // the label and titles expected after picking modes[i]. Ending on 0 checks that the
        // default order comes back after the other sorts.
        int[] modes = {1, 2, 3, 0};
        for (int i = 0; i < modes.length; i++) {
            fragment.sortLabel.performClick();
            shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(modes[i]);
            // Running the main looper applies the chosen sort before the label and grid are read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(orders[i][0], fragment.sortLabel.getText().toString());
            assertEquals(List.of(orders[i]).subList(1, 4), grid());
        }
    }

    @Test
    public void aSearchShowsOnlyTheMatchingTitlesOfAllCategories() throws Exception {
        // The upper-case query matches lower-case letters in the titles. One match, Night Chase,
        // is not among the Documentary titles. So the search ignores case and covers all
        // categories, not only the selected one.
        fragment.searchInput.setText("GHT");
        // Submitting through the IME search action starts the search; the grid is polled until it
        // holds exactly two titles.
        fragment.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> grid().size() == 2);
        assertEquals(List.of("Night Chase", "Arctic Light"), grid());
    }

    @Test
    public void aMovieOpensWithTheServersDetailsAndPlaysItsStream() throws Exception {
        MovieInfoActivity info = openFirstMovie();
        assertEquals("Deep Oceans", ((TextView) info.findViewById(R.id.movie_title)).getText().toString());
        assertEquals("Life in the darkest waters.", ((TextView) info.findViewById(R.id.movie_plot)).getText().toString());

        // The first grid item, Deep Oceans, has stream id 1004. Play hands the player a one-item
        // list whose URL joins the server address, the account credentials and that id with an
        // .mp4 extension. It also writes watch history for the id.
        info.findViewById(R.id.btn_play).performClick();
        Intent play = shadowOf(info).getNextStartedActivity();
        assertEquals(VodActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("item_type_movie_position", play.getStringExtra("selected_item_type"));
        VodItem item = (VodItem) play.getParcelableArrayListExtra("stream_items").get(0);
        assertEquals("http://127.0.0.1:" + server.port() + "/movie/demo/demo123/1004.mp4", item.getUri().toString());
        assertEquals("1004", item.getStreamId());
        assertTrue(info.viewModel.repository.database.hasWatchHistory("1004", "item_group_movie_stream"));
    }

    @Test
    public void withMxPlayerChosenForMoviesPlayHandsItTheStream() throws Exception {
        MovieInfoActivity info = openFirstMovie();
        // Movie player type 1 plus an installed package of this name makes play start an intent
        // for that package, carrying the stream URL as data with an HLS MIME type. Watch history
        // is still recorded.
        info.viewModel.repository.prefs.put("player_type_movies", "1");
        PackageInfo mx = new PackageInfo();
        mx.packageName = "com.mxtech.videoplayer.ad";
        shadowOf(info.getPackageManager()).installPackage(mx);
        info.findViewById(R.id.btn_play).performClick();
        Intent play = shadowOf(info).getNextStartedActivity();
        assertEquals("com.mxtech.videoplayer.ad", play.getPackage());
        assertEquals("application/x-mpegURL", play.getType());
        assertEquals("http://127.0.0.1:" + server.port() + "/movie/demo/demo123/1004.mp4", play.getDataString());
        assertTrue(info.viewModel.repository.database.hasWatchHistory("1004", "item_group_movie_stream"));
    }

    @Test
    public void favouriteOnThenOffIsStored() throws Exception {
        MovieInfoActivity info = openFirstMovie();
        TextView button = info.findViewById(R.id.btn_favourite);
        // Each click toggles the stored favourite state of stream 1004 and swaps the button text
        // between the add and remove strings.
        button.performClick();
        assertTrue(info.viewModel.repository.database.isMovieFavourite("1004"));
        assertEquals(info.getString(R.string.movie_favourite_remove), button.getText().toString());
        button.performClick();
        assertFalse(info.viewModel.repository.database.isMovieFavourite("1004"));
        assertEquals(info.getString(R.string.movie_favourite_add), button.getText().toString());
    }

    @Test
    public void theTrailerPlaysInTheYouTubeScreen() throws Exception {
        MovieInfoActivity info = openFirstMovie();
        info.findViewById(R.id.btn_trailer).performClick();
        // The trailer button starts the YouTube player screen; its fragment gets the movie's video
        // id and is playing it.
        YouTubePlayerActivity youtube = follow(info, YouTubePlayerActivity.class);
        YouTubeMobileFragment trailer = (YouTubeMobileFragment) youtube.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals("dE3p0cEans1", trailer.player.videoId);
        assertTrue(trailer.player.playing);
    }
}
