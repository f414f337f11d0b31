/*
 * Drives the home, favourites and continue-watching screens under Robolectric against the stub
 * IPTV server, with content saved straight into the repository the activities share. Each test
 * seeds the store in store() and builds an activity. It then waits with await until asynchronous
 * loads reach the main thread, forces a layout so RecyclerView children exist, and reads texts and
 * clicks items. clicked ties a click to the one activity it must start and hands back that intent
 * for its extras. One test follows a refresh through IntroActivity back to home to check the
 * reloaded movie list.
 */
package com.garvevan.hydra.ui.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvevan.hydra.QuickPlayerApp;
import com.garvevan.hydra.data.model.Movie;
import com.garvevan.hydra.data.model.Series;
import com.garvevan.hydra.data.model.WatchHistory;
import com.garvevan.hydra.ui.continue_watching.ContinueWatchingActivity;
import com.garvevan.hydra.ui.continue_watching.ContinueWatchingFragment;
import com.garvevan.hydra.ui.favourite.FavouriteActivity;
import com.garvevan.hydra.ui.intro.IntroActivity;
import com.garvevan.hydra.ui.live.LiveActivity;
import com.garvevan.hydra.ui.movie_info.MovieInfoActivity;
import com.garvevan.hydra.ui.movies.MoviesActivity;
import com.garvevan.hydra.ui.series.SeriesActivity;
import com.garvevan.hydra.ui.series_info.SeriesInfoActivity;
import com.garvevan.hydra.ui.settings.SettingsActivity;
import com.garvevan.hydra.ui.vod_exo.VodActivity;
import com.garvevan.hydra.utils.NativeConfig;
import com.google.gson.Gson;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.dao.LocalStoreTest;
import app.ui.MenuHolder;
import app.viewmodel.ViewModelFactory;
import favourites.FavouritesFragment;
import home.VpnStatusFragment;
import homemenu.HomeMenuFragment;
import repository.DataRepository;
import server.IptvServer;
import vodplayer.VodPlayerBaseFragment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Item type keys used both to mark favourites and to tag watch history entries.
     */
    private static final String MOVIE = "item_group_movie_stream", SERIES = "item_group_series_stream";
    private static IptvServer server;
    private DataRepository repository;

    @BeforeClass
    public static void startServer() throws Exception {
        server = IptvServer.start(0, Paths.get("stubs/server/data"));
        System.setProperty(NativeConfig.SERVER_PROPERTY, "http://127.0.0.1:" + server.port());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(NativeConfig.SERVER_PROPERTY);
    }

    /** Movie 1001 ("Film 1001", rated 7.1) and series 501 (no rating) in the app's store. */
    @Before
    public void store() {
        // The repository comes from the ViewModelFactory that QuickPlayerApp hands to every
        // activity, so what is saved here is what the screens read.
        repository = ((ViewModelFactory) QuickPlayerApp.instance.graph.stateProvider.get()).repository;
        repository.saveMovies(List.of(LocalStoreTest.movie(1001)));
        // The empty rating is what leaves the series card without a rating badge later on.
        repository.saveSeries(List.of(new Gson().fromJson("{\"series_id\":501,\"name\":\"Harbour Town\",\"rating\":\"\"}", Series.class)));
    }

    /**
     * Polls up to 500 rounds of 20 ms, about ten seconds, idling the main looper each round so
     * results posted from background work reach the views. It fails if the condition is still
     * false at the end.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * A RecyclerView creates no child views until it is measured and laid out, and the exact 1600
     * by 1600 size makes room for the cards the tests read.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        int size = View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 1600, 1600);
        return list;
    }

    /**
     * Gives null for a view that is not visible, so assertNull checks that a field is hidden
     * rather than empty.
     */
    private static String text(View item, int id) {
        TextView view = item.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each click is checked once. When
     * nothing started, the class name is compared with null and the assertion fails.
     */
    private static Intent clicked(Activity activity, View item, Class<?> screen) {
        item.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The menu list belongs to the HomeMenuFragment placed in menu_container.
     */
    private static RecyclerView menu(HomeActivity home) {
        return laidOut(((HomeMenuFragment) home.getSupportFragmentManager().findFragmentById(R.id.menu_container)).getMenuList());
    }

    @Test
    public void theMenuShowsItsCardsAndEachStartsItsScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = menu(home);
        List<String> titles = new ArrayList<>();
        // Labels are read in child order, which is the order of the cards in the list.
        for (int i = 0; i < list.getChildCount(); i++) titles.add(text(list.getChildAt(i), R.id.button_label));
        assertEquals(List.of("Live TV", "Movies", "Series", "Favourites", "Continue watching", "Settings", "Refresh"), titles);
        // The Live TV card's background must be a gradient of exactly these two colours, in this
        // order.
        GradientDrawable live = (GradientDrawable) ((MenuHolder) list.getChildViewHolder(list.getChildAt(0))).cardView.getBackground();
        assertArrayEquals(new int[]{Color.parseColor("#DC2626"), Color.parseColor("#B91C1C")}, live.getColors());

        // Only the first six cards open screens; the seventh, Refresh, opens a dialog tested
        // below.
        Class<?>[] screens = {LiveActivity.class, MoviesActivity.class, SeriesActivity.class, FavouriteActivity.class,
                ContinueWatchingActivity.class, SettingsActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Only the Live TV intent carries the id extra EXOPlayer, and the others carry none.
            assertEquals(i == 0 ? "EXOPlayer" : null, clicked(home, list.getChildAt(i), screens[i]).getStringExtra("id"));
        }
        // A card clicked while the list updates, before it is bound to a position, starts nothing.
        ((MenuHolder) list.getAdapter().createViewHolder(list, 0)).itemView.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void theVpnStatusShowsDisconnectedWithoutAProfile() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        VpnStatusFragment vpn = (VpnStatusFragment) home.getSupportFragmentManager().findFragmentById(R.id.vpn_status_container);
        // Idling the main looper lets pending updates of the status reach the views before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.vpn_disconnected), vpn.binding.statusText.getText().toString());
        assertEquals(home.getString(R.string.vpn_connect), vpn.binding.connectButton.getText().toString());
    }

    @Test
    public void refreshAsksFirstAndYesReloadsTheContentFromTheServer() throws Exception {
        // Credentials for the stub server's demo account and both load flags are stored before the
        // home screen opens.
        repository.prefs.setUsername("demo");
        repository.prefs.setPassword("demo123");
        repository.markLoaded("all", "home_screen");
        repository.markLoaded("all", "forced_refresh");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        // Child 6 is the Refresh card, which asks first in a dialog.
        menu(home).getChildAt(6).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Refresh content", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        dialog.findViewById(R.id.cancel_button).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
        // Cancel starts nothing and leaves forced_refresh unset, even though it was marked before
        // the screen opened.
        assertFalse(repository.prefs.hasFlag("all", "forced_refresh"));

        menu(home).getChildAt(6).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Yes closes the dialog, marks forced_refresh and restarts at IntroActivity, whose intent
        // is kept to build the intro.
        Intent restart = clicked(home, dialog.findViewById(R.id.yes_button), IntroActivity.class);
        assertFalse(dialog.isShowing());
        assertTrue(repository.prefs.hasFlag("all", "forced_refresh"));

        // With notification permission granted, the intro's startup permission request starts no
        // activity ahead of the home screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, restart).setup().get();
        // peekNextStartedActivity waits without consuming the intent, which the next line then
        // takes and checks.
        await(() -> shadowOf(intro).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        List<String> ids = new ArrayList<>();
        // After the forced reload, the store holds movies 1001 to 1006 in this order, loaded from
        // the stub server's data.
        for (Object movie : (List) repository.database.observeAllItems().blockingFirst()) ids.add(((Movie) movie).id);
        assertEquals(List.of("1001", "1002", "1003", "1004", "1005", "1006"), ids);
    }

    @Test
    public void favouritesShowTheMarkedMovieAndSeriesAndOpenTheirDetails() throws Exception {
        FavouriteActivity activity = Robolectric.buildActivity(FavouriteActivity.class).setup().get();
        FavouritesFragment fragment = (FavouritesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Waiting for the first favourites value makes the empty grid check count only after the
        // list has loaded.
        await(() -> activity.viewModel.favourites.getValue() != null);
        assertEquals(0, laidOut(fragment.favouritesGrid).getChildCount());

        // Marking both items as favourites must update the open grid without reopening the
        // activity.
        repository.setItemAction("1001", MOVIE, "item_type_favourite", "item_action_true");
        repository.setItemAction("501", SERIES, "item_type_favourite", "item_action_true");
        await(() -> fragment.favouritesAdapter.getItemCount() == 2);
        RecyclerView grid = laidOut(fragment.favouritesGrid);
        assertEquals("Film 1001", text(grid.getChildAt(0), R.id.movie_name));
        // The movie's 7.1 rating from store() shows behind a star.
        assertEquals("★ 7.1", text(grid.getChildAt(0), R.id.tv_rating_badge));
        assertEquals("Harbour Town", text(grid.getChildAt(1), R.id.movie_name));
        assertNull(text(grid.getChildAt(1), R.id.tv_rating_badge));
        // A movie opens MovieInfoActivity and a series opens SeriesInfoActivity, each with its id
        // as a string extra.
        assertEquals("1001", clicked(activity, grid.getChildAt(0), MovieInfoActivity.class).getStringExtra("id"));
        assertEquals("501", clicked(activity, grid.getChildAt(1), SeriesInfoActivity.class).getStringExtra("id"));
    }

    @Test
    public void continueWatchingResumesThePausedMovieAndOpensTheWatchedSeries() throws Exception {
        // The movie entry gets a 30000 ms content position to resume from, and the series entry
        // has none set.
        WatchHistory paused = new WatchHistory("1001", "Film 1001", "11", "", "", "7.1", "", MOVIE, 30, 2L);
        paused.setContentPosition(30_000);
        repository.saveWatchHistory(paused);
        repository.saveWatchHistory(new WatchHistory("501", "Harbour Town", "21", "", "", "", "", SERIES, 0, 1L));
        ContinueWatchingActivity activity = Robolectric.buildActivity(ContinueWatchingActivity.class).setup().get();
        ContinueWatchingFragment fragment = (ContinueWatchingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        await(() -> fragment.movieAdapter.getItemCount() == 1 && fragment.seriesAdapter.getItemCount() == 1);
        // content_list holds one row per kind, movies first and then series, each with its own
        // inner movieRecyclerView.
        RecyclerView rows = laidOut(fragment.getView().findViewById(R.id.content_list));
        View movie = ((RecyclerView) rows.getChildAt(0).findViewById(R.id.movieRecyclerView)).getChildAt(0);
        View series = ((RecyclerView) rows.getChildAt(1).findViewById(R.id.movieRecyclerView)).getChildAt(0);

        assertEquals("Movies", text(rows.getChildAt(0), R.id.labelTextView));
        assertEquals("Film 1001", text(movie, R.id.movie_name));
        assertEquals("Harbour Town", text(series, R.id.movie_name));
        assertEquals("501", clicked(activity, series, SeriesInfoActivity.class).getStringExtra("id"));

        // The intent from clicking the paused movie is used to build the player itself.
        VodActivity player = Robolectric.buildActivity(VodActivity.class, clicked(activity, movie, VodActivity.class)).setup().get();
        // The player opens with a dialog, and Yes must start movie 1001 at the saved 30000 ms, as
        // the next assertions check.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.yes_button).performClick();
        VodPlayerBaseFragment playback = (VodPlayerBaseFragment) player.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals("1001", playback.exoPlayer.getCurrentMediaItem().mediaId);
        assertEquals(30_000, playback.exoPlayer.getContentPosition());
    }
}
