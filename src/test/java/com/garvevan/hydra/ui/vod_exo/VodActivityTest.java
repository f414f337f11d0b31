/*
 * Drives VodActivity under Robolectric with a two-item list, a movie with id "7" and an episode
 * with id "42_S3_E7", and checks what its player fragment does. The tests cover which playlist and
 * start index the player gets, how the position survives a stop and restart, the resume dialog
 * shown when a saved position exists, and what watch history a pause writes. Each test starts the
 * activity through start, which passes the list, position and item type as intent extras. Saves on
 * pause arrive asynchronously, so pauseAt polls the database until the position shows up. The last
 * test builds the download service's foreground notification.
 */
package com.garvevan.hydra.ui.vod_exo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.media3.exoplayer.ExoPlayer;

import com.garvevan.hydra.data.model.EpisodeWatchHistory;
import com.garvevan.hydra.data.model.VodItem;
import com.garvevan.hydra.data.model.WatchHistory;
import com.garvevan.hydra.utils.DemoDownloadService;
import com.shaikhalkar.spidervip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

import repository.DataRepository;
import vodplayer.VodPlayerBaseFragment;

@RunWith(RobolectricTestRunner.class)
public class VodActivityTest {

    /**
     * Group keys passed with the item id to the watch-history lookups: the movie row is read under
     * MOVIE and the episode row under EPISODE.
     */
    static final String MOVIE = "item_group_movie_stream", EPISODE = "item_group_series_episode";

    /**
     * Holds the activity created by the latest start call, so a test can drive its later lifecycle
     * steps (pause, stop, restart); each start call replaces it.
     */
    private ActivityController<VodActivity> controller;

    /**
     * Takes the activity through create, start and resume with both items; position picks the
     * starting index and type gives the item kind string. Idling the main looper runs posted work
     * before the fragment in fragment_container is looked up.
     */
    private VodPlayerBaseFragment start(int position, String type) {
        ArrayList<VodItem> items = new ArrayList<>();
        items.add(new VodItem(Uri.parse("http://127.0.0.1/movie/demo/demo123/7.mp4"), "Film", "7"));
        items.add(new VodItem(Uri.parse("http://127.0.0.1/series/demo/demo123/9.mkv"), "Episode", "42_S3_E7"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodActivity.class)
                .putParcelableArrayListExtra("stream_items", items)
                .putExtra("stream_position", position).putExtra("selected_item_type", type);
        controller = Robolectric.buildActivity(VodActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return (VodPlayerBaseFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Writes a watch-history row for movie "7" at the given content position, so the activity
     * started afterwards finds it, as aSavedPositionAsksWhetherToResume relies on.
     */
    private static DataRepository seedMovie(long position) {
        DataRepository repository = new DataRepository(RuntimeEnvironment.getApplication());
        WatchHistory history = new WatchHistory("7", "Film", "1", "", "", "", "", MOVIE, 0, 1L);
        history.setContentPosition(position);
        repository.saveWatchHistory(history);
        return repository;
    }

    /** Moves the player as playback would, pauses the activity and waits for the save to land. */
    private long pauseAt(VodPlayerBaseFragment fragment, long position, long duration, String id, String group)
            throws InterruptedException {
        // The duration is set before seeking so the saved percent has a denominator: 25_000 of
        // 100_000 gives 25.
        fragment.exoPlayer.durationMs = duration;
        fragment.exoPlayer.seekTo(position);
        controller.pause();
        DataRepository repository = fragment.viewModel.repository;
        // Polls up to 100 times, 20 ms apart (about 2 s), idling the main looper each round so
        // posted callbacks run, and stops early once the stored position matches. On timeout the
        // last read value is returned for the caller to assert on.
        for (int i = 0; i < 100 && repository.database.getLastWatchedPosition(id, group) != position; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return repository.database.getLastWatchedPosition(id, group);
    }

    @Test
    public void playsTheWholeListFromTheChosenItem() {
        // Starting at index 1 still hands the whole list to the player, with the episode current
        // and playback at 0 ms.
        VodPlayerBaseFragment fragment = start(1, "item_type_episode_position");
        ExoPlayer player = fragment.exoPlayer;

        assertEquals(2, player.mediaItems.size());
        assertEquals("7", player.mediaItems.get(0).mediaId);
        assertEquals("42_S3_E7", player.mediaItems.get(1).mediaId);
        assertEquals(Uri.parse("http://127.0.0.1/series/demo/demo123/9.mkv"), player.mediaItems.get(1).localConfiguration.uri);
        assertEquals(1, player.getCurrentMediaItemIndex());
        assertEquals(0, player.getContentPosition());
        assertEquals(player, fragment.playerView.player);
    }

    @Test
    public void afterAStopPlaybackComesBackWhereItWasAndARestartKeepsTheList() {
        VodPlayerBaseFragment fragment = start(0, "item_type_movie_position");
        // Seeks to 40 s into the second item, so the checks after the restart can tell a restored
        // index and position from a fresh start.
        fragment.exoPlayer.seekTo(1, 40_000);
        controller.pause().stop();
        // Stopping releases the player and clears the fragment's reference; restart and resume
        // then build a new one from the kept index and position.
        assertNull(fragment.exoPlayer);
        controller.restart().resume();
        assertEquals(2, fragment.exoPlayer.mediaItems.size());
        assertEquals(1, fragment.exoPlayer.getCurrentMediaItemIndex());
        assertEquals(40_000, fragment.exoPlayer.getContentPosition());
        assertEquals(fragment.exoPlayer, fragment.playerView.player);

        // Calling startPlayer while a player exists must not add the items again, so the list
        // stays at 2.
        fragment.startPlayer();
        assertEquals(2, fragment.exoPlayer.mediaItems.size());
    }

    @Test
    public void aSavedPositionAsksWhetherToResume() {
        // With 30 s stored, the fragment asks first and makes no player until a dialog button is
        // pressed, which is why exoPlayer is null here.
        seedMovie(30_000);
        VodPlayerBaseFragment fragment = start(0, "item_type_movie_position");
        assertNull(fragment.exoPlayer);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_button).performClick();
        assertEquals(30_000, fragment.exoPlayer.getContentPosition());

        // A second start finds the same seeded row; cancel starts the chosen item from 0 ms.
        fragment = start(0, "item_type_movie_position");
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        assertEquals(0, fragment.exoPlayer.getContentPosition());
        assertEquals(0, fragment.exoPlayer.getCurrentMediaItemIndex());
    }

    @Test
    public void pausingStoresTheMoviePositionAndPercent() throws Exception {
        // A stored position of 0 brings no resume dialog here, since the test uses the player at
        // once.
        seedMovie(0);
        VodPlayerBaseFragment fragment = start(0, "item_type_movie_position");

        assertEquals(25_000, pauseAt(fragment, 25_000, 100_000, "7", MOVIE));
        WatchHistory row = (WatchHistory) fragment.viewModel.repository.database.observeWatchProgress("7", MOVIE).blockingFirst();
        // watchPercent is the position over the duration in whole percent: 25_000 / 100_000 gives
        // 25.
        assertEquals(25, row.watchPercent);
    }

    @Test
    public void pausingStoresTheEpisodeWithItsSeriesAndSeason() throws Exception {
        VodPlayerBaseFragment fragment = start(1, "item_type_episode_position");

        // 50_000 of 200_000 ms also gives 25 percent; series "42" and season "3" are expected from
        // the episode id "42_S3_E7".
        assertEquals(50_000, pauseAt(fragment, 50_000, 200_000, "42_S3_E7", EPISODE));
        EpisodeWatchHistory row = (EpisodeWatchHistory) fragment.viewModel.repository.database.observeEpisodeProgress("42_S3_E7").blockingFirst();
        assertEquals("42", row.seriesId);
        assertEquals("3", row.season);
        assertEquals(25, row.watchPercent);
    }

    @Test
    public void underOnePercentNothingIsStored() throws Exception {
        VodPlayerBaseFragment fragment = start(1, "item_type_episode_position");

        // 5_000 of 1_000_000 ms is 0.5 percent, under 1 percent, so nothing is written and the
        // poll runs all 100 rounds before returning 0.
        assertEquals(0, pauseAt(fragment, 5_000, 1_000_000, "42_S3_E7", EPISODE));
    }

    @Test
    public void theDownloadServiceBuildsItsNotification() {
        DemoDownloadService service = Robolectric.setupService(DemoDownloadService.class);
        // An empty download list and 0 unmet requirements still yield a notification with the done
        // icon on download_channel.
        Notification notification = service.getForegroundNotification(Collections.emptyList(), 0);

        assertEquals(R.drawable.ic_download_done, notification.getSmallIcon().getResId());
        assertEquals("download_channel", notification.getChannelId());
    }
}
