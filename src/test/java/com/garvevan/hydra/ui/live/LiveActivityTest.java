/*
 * Drives the live TV screen under Robolectric against a stub IPTV server started for each test,
 * with demo credentials stored in NativeConfig. open builds a LiveActivity and waits until
 * categories and the default category's channels show. Tests then click channel and category
 * items, send keys, and read the channel adapter, the player's media item and the programme views.
 * Categories are listed as All channels, Recently viewed, Favourites, News, Sports and Kids, so
 * tests click positions 1, 2 and 4 for Recently viewed, Favourites and Sports.
 */
package com.garvevan.hydra.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;

import com.garvevan.hydra.utils.NativeConfig;
import com.shaikhalkar.spidervip.R;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.IptvServer;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    private IptvServer server;

    @Before
    public void start() throws Exception {
        // Started per test, so the test that stops the server leaves the next test a running one.
        server = IptvServer.start(0, Paths.get("stubs/server/data"));
        System.setProperty(NativeConfig.SERVER_PROPERTY, "http://127.0.0.1:" + server.port());
        NativeConfig.getInstance().setCredentials("demo", "demo123");
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty(NativeConfig.SERVER_PROPERTY);
        // The EPG property is cleared because one test sets it to an empty string.
        System.clearProperty(NativeConfig.EPG_PROPERTY);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** A new LiveActivity once its categories and the default category's channels show. */
    private static LiveTvBaseFragment open() throws InterruptedException {
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class).setup().get();
        LiveTvBaseFragment fragment = (LiveTvBaseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        await(() -> fragment.categoryAdapter.getCount() > 2 && fragment.channelAdapter.getCount() > 0);
        return fragment;
    }

    private static List<String> names(LiveTvBaseFragment fragment, boolean channels) {
        List<String> names = new ArrayList<>();
        // One loop serves both lists, picking the adapter and the name field by the flag.
        for (int i = 0; i < (channels ? fragment.channelAdapter : fragment.categoryAdapter).getCount(); i++) {
            names.add(channels ? fragment.channelAdapter.getStream(i).name : fragment.categoryAdapter.getCategory(i).categoryName);
        }
        return names;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void showsTheCategoriesAndPlaysAChannelWithItsProgrammes() throws Exception {
        LiveTvBaseFragment fragment = open();
        assertEquals(List.of("All channels", "Recently viewed", "Favourites", "News", "Sports", "Kids"), names(fragment, false));
        assertEquals(List.of("World News 24", "City Report"), names(fragment, true));
        await(() -> fragment.viewModel.programsByChannel != null);

        // Clicking position 0 plays the first channel, World News 24 with stream id 101.
        fragment.channelListView.performItemClick(null, 0, 0);
        // The stream URL is the server address followed by /live/, the username, the password and
        // the stream id with .ts.
        assertEquals("http://127.0.0.1:" + server.port() + "/live/demo/demo123/101.ts",
                fragment.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals("001 |", text(fragment.channelNumberView));
        assertEquals("World News 24", text(fragment.channelNameView));
        assertEquals("News", text(fragment.channelGroupView));
        // The feed repeats News Hour (60 min), Business Today (30) and Weather (30) from midnight UTC.
        long minute = System.currentTimeMillis() / 60000 % 120;
        String[] titles = {"News Hour", "Business Today", "Weather", "News Hour"};
        // Under 60 is News Hour, 60 to 89 is Business Today, and 90 to 119 is Weather.
        int now = minute < 60 ? 0 : minute < 90 ? 1 : 2;
        assertEquals(titles[now], text(fragment.epgNowView));
        assertEquals(titles[now + 1], text(fragment.epgNextView));
    }

    @Test
    public void aPausedScreenKeepsPlayingAndAfterAStopTheChannelPlaysAgain() throws Exception {
        ActivityController<LiveActivity> controller = Robolectric.buildActivity(LiveActivity.class).setup();
        LiveTvBaseFragment fragment = (LiveTvBaseFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        await(() -> fragment.channelAdapter.getCount() > 1);
        // Position 1 is City Report, stream 102, which must play again after the stop.
        fragment.channelListView.performItemClick(null, 1, 1);
        ExoPlayer playing = fragment.player;

        // Pause alone keeps the same player. A stop releases it to null, and restart with resume
        // builds a new one on the same channel.
        controller.pause();
        assertSame(playing, fragment.player);
        controller.resume().pause().stop();
        assertNull(fragment.player);
        controller.restart().resume();
        assertEquals("http://127.0.0.1:" + server.port() + "/live/demo/demo123/102.ts",
                fragment.player.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    /** Waits until the history holds count channels, then a little longer for what follows a write. */
    private static void awaitHistory(LiveTvBaseFragment fragment, int count) throws InterruptedException {
        // blockingFirst takes the history's current value on the test thread.
        await(() -> ((List) fragment.viewModel.repository.getLiveStreamHistory(10).blockingFirst()).size() == count);
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void afterRecentlyViewedAnotherCategorysChannelsStayWhilePlayed() throws Exception {
        LiveTvBaseFragment fragment = open();
        fragment.channelListView.performItemClick(null, 1, 1);
        awaitHistory(fragment, 1);
        // Recently viewed now lists only City Report, the one channel played.
        fragment.categoryListView.performItemClick(null, 1, 1);
        await(() -> names(fragment, true).equals(List.of("City Report")));
        // Position 4 is Sports, whose channels are Football Live and Tennis Court.
        fragment.categoryListView.performItemClick(null, 4, 4);
        await(() -> names(fragment, true).equals(List.of("Football Live", "Tennis Court")));
        fragment.channelListView.performItemClick(null, 0, 0);
        awaitHistory(fragment, 2);
        // DPAD_DOWN moves to and plays the next channel in the list, which adds a third history
        // entry.
        fragment.requireActivity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals("Tennis Court", text(fragment.channelNameView));
        awaitHistory(fragment, 3);
        fragment.categoryListView.performItemClick(null, 1, 1);
        // Newest first: Tennis Court, Football Live, City Report.
        await(() -> names(fragment, true).equals(List.of("Tennis Court", "Football Live", "City Report")));
    }

    @Test
    public void aLongPressedChannelShowsUnderFavouritesAndPlaysAndASecondRemovesIt() throws Exception {
        LiveTvBaseFragment fragment = open();
        // A long press on position 1, City Report, adds it to favourites.
        fragment.channelListView.getOnItemLongClickListener().onItemLongClick(fragment.channelListView, null, 1, 1);
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        // Position 2 is Favourites.
        fragment.categoryListView.performItemClick(null, 2, 2);
        await(() -> names(fragment, true).equals(List.of("City Report")));
        fragment.channelListView.performItemClick(null, 0, 0);
        assertEquals("City Report", text(fragment.channelNameView));
        // The search bar was open, so playing shows the channel's own category; Favourites is opened again.
        await(() -> names(fragment, true).equals(List.of("World News 24", "City Report")));
        fragment.categoryListView.performItemClick(null, 2, 2);
        await(() -> names(fragment, true).equals(List.of("City Report")));
        // A second long press on the same channel, now at position 0 of Favourites, removes it and
        // empties the list.
        fragment.channelListView.getOnItemLongClickListener().onItemLongClick(fragment.channelListView, null, 0, 0);
        assertEquals("Removed from favourites", ShadowToast.getTextOfLatestToast());
        await(() -> names(fragment, true).isEmpty());
    }

    @Test
    public void withVlcChosenForLiveATappedChannelPlaysInItWithItsCredentials() throws Exception {
        LiveTvBaseFragment fragment = open();
        // With this player preference and the VLC package installed, a tap starts an intent
        // addressed to that package with the stream URL as data, and no built-in player is
        // created.
        fragment.viewModel.repository.prefs.put("player_type_live", "2");
        PackageInfo vlc = new PackageInfo();
        vlc.packageName = "org.videolan.vlc";
        shadowOf(fragment.requireContext().getPackageManager()).installPackage(vlc);
        fragment.channelListView.performItemClick(null, 0, 0);
        Intent play = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals("org.videolan.vlc", play.getPackage());
        assertEquals("http://127.0.0.1:" + server.port() + "/live/demo/demo123/101.ts", play.getDataString());
        assertNull(fragment.player);
    }

    @Test
    public void searchNarrowsTheChannelsAndClearingRestoresThem() throws Exception {
        LiveTvBaseFragment fragment = open();
        // The lower-case query matches City Report, so matching ignores case, and the list narrows
        // at once with no waiting.
        fragment.channelSearchView.setQuery("city", false);
        assertEquals(List.of("City Report"), names(fragment, true));
        fragment.channelSearchView.setQuery("", false);
        assertEquals(List.of("World News 24", "City Report"), names(fragment, true));
    }

    /** Long-presses the fifth category, moves it up, presses key and gives the categories of a new screen. */
    private static List<String> moveFifthUpAndPress(int key) throws InterruptedException {
        LiveTvBaseFragment fragment = open();
        // The long press on position 4 starts moving that category, DPAD_UP moves it one place up,
        // and the key then ends the move.
        fragment.categoryListView.getOnItemLongClickListener().onItemLongClick(fragment.categoryListView, null, 4, 4);
        fragment.requireActivity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        fragment.requireActivity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        // A second screen is opened, so the order checked is the one kept after reopening.
        return names(open(), false);
    }

    @Test
    public void aMovedCategoryKeepsItsPlaceAfterReopeningAndBackCancelsAMove() throws Exception {
        List<String> moved = List.of("All channels", "Recently viewed", "Favourites", "Sports", "News", "Kids");
        assertEquals(moved, moveFifthUpAndPress(KeyEvent.KEYCODE_ENTER));
        // In the second run Sports already sits at position 3, so the long press takes News.
        // Moving it up and pressing Back must leave the saved order unchanged.
        assertEquals(moved, moveFifthUpAndPress(KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void aSecondOpenReadsTheDatabaseWithoutTheServer() throws Exception {
        LiveTvBaseFragment first = open();
        await(() -> first.viewModel.programsByChannel != null);
        // The server stops only after the first open has loaded channels and programmes.
        server.stop();
        // The second open must show the same channels and programmes with no server to ask.
        LiveTvBaseFragment second = open();
        assertEquals(List.of("World News 24", "City Report"), names(second, true));
        await(() -> second.viewModel.programsByChannel != null);
    }

    @Test
    public void theGuideShowsTheFeedsChannelsAndProgrammes() throws Exception {
        LiveTvBaseFragment fragment = open();
        await(() -> fragment.viewModel.programsByChannel != null);
        assertEquals(View.VISIBLE, fragment.epgGuideButton.getVisibility());
        fragment.epgGuideButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup grid = fragment.epgGuideFragment.getView().findViewById(R.id.programguide_grid);
        // The guide grid must have exactly three children. The one at index 1 is the Football Live
        // row, with its name first and programme blocks after.
        assertEquals(3, grid.getChildCount());
        ViewGroup row = (ViewGroup) grid.getChildAt(1);
        assertEquals("Football Live", ((TextView) row.getChildAt(0)).getText().toString());
        TextView block = (TextView) ((ViewGroup) ((ViewGroup) row.getChildAt(1)).getChildAt(0)).getChildAt(0);
        // Which programme comes first depends on the current time, so either title is accepted.
        assertTrue(List.of("Match of the Week", "Goals & Highlights").contains(text(block)));
        block.performClick();
        // Clicking a block shows its title in the detail area.
        assertEquals(text(block), text(fragment.epgGuideFragment.getView().findViewById(R.id.programguide_detail_title)));
    }

    @Test
    public void withoutAnEpgAddressTheGuideStaysHiddenAndNoFeedIsFetched() throws Exception {
        // An empty EPG address hides the guide button, loads no programmes and stores no EPG
        // address.
        System.setProperty(NativeConfig.EPG_PROPERTY, "");
        LiveTvBaseFragment fragment = open();
        assertEquals(View.GONE, fragment.epgGuideButton.getVisibility());
        assertNull(fragment.viewModel.programsByChannel);
        assertNull(fragment.viewModel.repository.prefs.getEpgUrl());
    }
}
