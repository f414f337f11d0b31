/*
 * Tests the series details screen for series 501 against a local server serving
 * SeriesActivityTest.data(), in which that series' seasons are stored last first. The server, its
 * address property and the demo credentials are set once for the class. open(index) builds a fresh
 * details activity, waits for both season tabs and lays out the episode list. It returns the row
 * at the given index of season 1, for a test to click or read. The tests check season order, the
 * playback intent and watch history, stored progress, and the store-page fallback for external
 * players.
 */
package com.garvevan.hydra.ui.series_info;

import static com.garvevan.hydra.ui.series.SeriesActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.garvevan.hydra.data.model.EpisodeWatchHistory;
import com.garvevan.hydra.data.model.VodItem;
import com.garvevan.hydra.ui.series.SeriesActivityTest;
import com.garvevan.hydra.ui.vod_exo.VodActivity;
import com.garvevan.hydra.utils.NativeConfig;
import com.shaikhalkar.spidervip.R;

import episodes.SeriesEpisodesFragment;

import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import repository.DataRepository;
import server.IptvServer;

@RunWith(RobolectricTestRunner.class)
public class SeriesInfoActivityTest {

    static IptvServer server;
    SeriesInfoActivity activity;
    SeriesEpisodesFragment fragment;

    @BeforeClass
    public static void startServer() throws Exception {
        server = IptvServer.start(0, SeriesActivityTest.data());
        System.setProperty(NativeConfig.SERVER_PROPERTY, "http://127.0.0.1:" + server.port());
        NativeConfig.getInstance().setCredentials("demo", "demo123");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(NativeConfig.SERVER_PROPERTY);
    }

    /** Opens series 501 and waits for its seasons; returns the laid out row of episode index of season 1. */
    View open(int index) throws Exception {
        // Uses the application context because no activity exists yet; the id extra selects series
        // 501.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeriesInfoActivity.class).putExtra("id", "501");
        activity = Robolectric.buildActivity(SeriesInfoActivity.class, intent).setup().get();
        fragment = (SeriesEpisodesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Two tabs means both seasons have loaded from the server.
        await(() -> fragment.seasonTabs.getChildCount() == 2);
        RecyclerView list = activity.findViewById(R.id.episode_list);
        // The list has no child views until it is measured and laid out; 1000 by 1000 pixels holds
        // both rows of season 1.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        // A position that was not laid out has no view holder, so asking for it would end the test
        // with an exception.
        return list.findViewHolderForAdapterPosition(index).itemView;
    }

    @Test
    public void seasonsInOrderAndAnEpisodeClickPlaysItsSeasonAndRecordsHistory() throws Exception {
        View row = open(1);
        // Season 1 comes first even though data() stored season 2 first.
        assertEquals("Season 1", ((Button) fragment.seasonTabs.getChildAt(0)).getText().toString());
        assertEquals("Season 2", ((Button) fragment.seasonTabs.getChildAt(1)).getText().toString());
        assertEquals(2, fragment.episodeAdapter.getItemCount());
        row.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VodActivity.class.getName(), play.getComponent().getClassName());
        // Clicking the second row passes the whole season as the item list and its own index, 1,
        // as the start position. The expected ids are 501_S1_E1 and 501_S1_E2, and the second URL
        // ends in 5012.mp4.
        assertEquals(1, play.getIntExtra("stream_position", -1));
        ArrayList<VodItem> items = play.getParcelableArrayListExtra("stream_items");
        assertEquals("501_S1_E1", items.get(0).getStreamId());
        assertEquals("501_S1_E2", items.get(1).getStreamId());
        assertEquals("http://127.0.0.1:" + server.port() + "/series/demo/demo123/5012.mp4", items.get(1).getUri().toString());
        DataRepository repository = fragment.viewModel.repository;
        // The click marks the episode watched and adds series 501 to series watch history.
        assertTrue(repository.database.isEpisodeWatched("501_S1_E2"));
        assertTrue(repository.database.hasWatchHistory("501", "item_group_series_stream"));
    }

    @Test
    public void aLaterVisitShowsTheEpisodesProgress() throws Exception {
        open(1);
        // Saves history with progress 40 for the second episode through the repository; reopening
        // reads it back.
        fragment.viewModel.repository.saveEpisodeHistory(new EpisodeWatchHistory("501_S1_E2", "501", "1", 40, 9000L, 1L));
        View row = open(1);
        ProgressBar progress = row.findViewById(R.id.episode_progress);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        // The first episode has no saved history, so its progress bar is hidden.
        assertEquals(View.GONE, open(0).findViewById(R.id.episode_progress).getVisibility());
    }

    @Test
    public void externalPlayersThatAreMissingOpenTheirStorePage() throws Exception {
        String[] players = {"com.mxtech.videoplayer.ad", "org.videolan.vlc"};
        // Types 1 and 2 map to players[0] and players[1]. The test installs neither package, so
        // each click starts a market details intent for that package.
        for (int type = 1; type <= 2; type++) {
            View row = open(0);
            // Set after the row is laid out but before the click, so the new type applies when the
            // episode is played.
            fragment.viewModel.repository.prefs.put("player_type", String.valueOf(type));
            row.performClick();
            Intent store = shadowOf(activity).getNextStartedActivity();
            assertEquals("market://details?id=" + players[type - 1], store.getDataString());
        }
    }
}
