/*
 * Tests the series screen against a local IPTV server whose data is a modified copy of the stub
 * files, built by data() and reused by the series details tests. The server starts once per class.
 * The server property and credentials are set again before each test, because one test points the
 * property elsewhere. Helpers read category and series names from the fragment's adapters, click a
 * category and optionally wait for an expected list, and send key presses to the activity. Calling
 * open() again rebuilds the activity, so tests can check what was stored and reloaded.
 */
package com.garvevan.hydra.ui.series;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garvevan.hydra.data.model.Series;
import com.garvevan.hydra.data.model.SeriesCategory;
import com.garvevan.hydra.ui.series_info.SeriesInfoActivity;
import com.garvevan.hydra.utils.NativeConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.shaikhalkar.spidervip.R;

import java.nio.file.Files;
import java.nio.file.Path;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.IptvServer;

@RunWith(RobolectricTestRunner.class)
public class SeriesActivityTest {

    /**
     * The three Drama series in default order: Harbour Town from the copied file, then the two
     * that data() adds.
     */
    static final List<String> DRAMA = List.of("Harbour Town", "Aurora", "Zenith");
    static IptvServer server;
    SeriesActivity activity;
    SeriesFragment fragment;

    /** The stand-in's data with "Crime" renamed "Adult" (locked), two more Drama series, series 501's seasons last first. */
    public static Path data() throws Exception {
        // Works in a fresh temporary directory so the shared stub files stay unchanged.
        // accounts.json is copied as is and only series.json is rewritten.
        Path dir = Files.createTempDirectory("series");
        Files.copy(Paths.get("stubs/server/data/accounts.json"), dir.resolve("accounts.json"));
        JsonObject json = JsonParser.parseString(Files.readString(Paths.get("stubs/server/data/series.json"))).getAsJsonObject();
        // Renames the second server category. The tests then find it at list position 3, behind
        // All series and Favourites, flagged locked.
        json.getAsJsonArray("categories").get(1).getAsJsonObject().addProperty("category_name", "Adult");
        JsonArray series = json.getAsJsonArray("series");
        // Gson's parser accepts these lenient literals with unquoted keys and values. Both series
        // go to category 21, which the tests expect under Drama. Zenith has the larger
        // last_modified and rating, which the Recently updated and Top rated orders rely on.
        series.add(JsonParser.parseString("{num:3,name:Aurora,series_id:503,rating:'8.0',category_id:'21',last_modified:'1600000000'}"));
        series.add(JsonParser.parseString("{num:4,name:Zenith,series_id:504,rating:'9.0',category_id:'21',last_modified:'1720000000'}"));
        // Gson's JsonObject keeps insertion order, so adding season 2 before season 1 stores the
        // first series' seasons last first. The details tests then check that Season 1 still comes
        // first.
        JsonObject episodes = series.get(0).getAsJsonObject().getAsJsonObject("episodes"), reversed = new JsonObject();
        reversed.add("2", episodes.get("2"));
        reversed.add("1", episodes.get("1"));
        series.get(0).getAsJsonObject().add("episodes", reversed);
        Files.writeString(dir.resolve("series.json"), json.toString());
        return dir;
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // data() runs once here, so all tests in the class share one rewritten directory.
        server = IptvServer.start(0, data());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(NativeConfig.SERVER_PROPERTY);
    }

    @Before
    public void serve() throws Exception {
        // Set before each test rather than once, because
        // categoriesAndSeriesComeFromTheServerThenFromTheDatabase redirects the property and later
        // tests need this server again.
        System.setProperty(NativeConfig.SERVER_PROPERTY, "http://127.0.0.1:" + server.port());
        NativeConfig.getInstance().setCredentials("demo", "demo123");
        open();
    }

    void open() throws Exception {
        activity = Robolectric.buildActivity(SeriesActivity.class).setup().get();
        fragment = (SeriesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Five entries means the two fixed ones plus the server's three categories have loaded.
        await(() -> fragment.categoryAdapter.getCount() == 5);
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    List<String> categories() {
        List<String> names = new ArrayList<>();
        // items holds plain objects, which are cast to SeriesCategory to read each name.
        for (Object category : fragment.categoryAdapter.items) names.add(((SeriesCategory) category).getCatName());
        return names;
    }

    List<String> series() {
        List<String> names = new ArrayList<>();
        // A null items list counts as no series, which the locked-category test expects before
        // unlocking.
        if (fragment.seriesAdapter.items != null) for (Object series : fragment.seriesAdapter.items) names.add(((Series) series).name);
        return names;
    }

    void choose(int position, List<String> expected) throws InterruptedException {
        // The view argument is null and the position doubles as the row id. With a null expected
        // list the click returns without waiting.
        fragment.categoryList.performItemClick(null, position, position);
        if (expected != null) await(() -> series().equals(expected));
    }

    void key(int code) {
        // Only a down event is sent; no matching up event follows.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    @Test
    public void categoriesAndSeriesComeFromTheServerThenFromTheDatabase() throws Exception {
        assertEquals(List.of("All series", "Favourites", "Drama", "Adult", "Science"), categories());
        choose(2, DRAMA);
        assertEquals("Drama", fragment.categoryTitle.getText().toString());
        // The reopened activity finds the property pointing at another address. The same Drama
        // list therefore has to come from what the first load stored in the database.
        System.setProperty(NativeConfig.SERVER_PROPERTY, "http://127.0.0.1:9");
        open();
        choose(2, DRAMA);
    }

    @Test
    public void searchShowsMatchingNamesAndAnEmptyQueryReloadsTheCategory() throws Exception {
        choose(2, DRAMA);
        // Setting the text alone filters, without an editor action, and clearing it restores the
        // full list. The same holds under All series at position 0, which is expected to list the
        // same three names.
        fragment.binding.searchInput.setText("zen");
        await(() -> series().equals(List.of("Zenith")));
        fragment.binding.searchInput.setText("");
        await(() -> series().equals(DRAMA));
        choose(0, DRAMA);
        fragment.binding.searchInput.setText("zen");
        await(() -> series().equals(List.of("Zenith")));
        fragment.binding.searchInput.setText("");
        await(() -> series().equals(DRAMA));
    }

    @Test
    public void eachSortModeOrdersAsNamed() throws Exception {
        choose(2, DRAMA);
        String[][] orders = {{"Name (A-Z)", "Aurora", "Harbour Town", "Zenith"}, {"Recently updated", "Zenith", "Harbour Town", "Aurora"},
                {"Top rated", "Zenith", "Aurora", "Harbour Town"}, {"Default order", "Harbour Town", "Aurora", "Zenith"}};
        for (int i = 0; i < orders.length; i++) {
            fragment.sortLabel.performClick();
            // (i + 1) % 4 picks dialog items 1, 2, 3 and then 0, matching the rows of orders. The
            // assertions follow the click directly, without running the looper.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem((i + 1) % 4);
            assertEquals(orders[i][0], fragment.sortLabel.getText().toString());
            assertEquals(List.of(orders[i]).subList(1, 4), series());
        }
    }

    @Test
    public void reorderKeepsOnEnterDropsOnBackAndFixedEntriesStay() throws Exception {
        // All series at position 0 is a fixed entry: pressing reorder there leaves reorderMode
        // off.
        choose(0, null);
        activity.findViewById(R.id.reorder_button).performClick();
        assertFalse(fragment.reorderMode);
        choose(2, null);
        activity.findViewById(R.id.reorder_button).performClick();
        // With Drama selected, Up, Down and Enter leave Drama one place lower, behind Adult, so Up
        // did not carry it above the fixed Favourites. Enter keeps the new order, and that order
        // survives reopening.
        key(KeyEvent.KEYCODE_DPAD_UP);
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        key(KeyEvent.KEYCODE_ENTER);
        List<String> moved = List.of("All series", "Favourites", "Adult", "Drama", "Science");
        open();
        assertEquals(moved, categories());
        // Science at position 4 moves up to index 3 in reorder mode, but Back drops the move and
        // the list returns to the saved order.
        choose(4, null);
        activity.findViewById(R.id.reorder_button).performClick();
        key(KeyEvent.KEYCODE_DPAD_UP);
        assertEquals("Science", categories().get(3));
        key(KeyEvent.KEYCODE_BACK);
        await(() -> categories().equals(moved));
        // The order dialog: Science up one, then OK.
        activity.findViewById(R.id.order_dialog_button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's view is a LinearLayout: its second child is the category list and its first
        // child is a row of controls. Position 4 is selected in the list, then the first control
        // in the row is clicked.
        LinearLayout layout = (LinearLayout) shadowOf(dialog).getView();
        ((ListView) layout.getChildAt(1)).performItemClick(null, 4, 4);
        ((LinearLayout) layout.getChildAt(0)).getChildAt(0).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        open();
        // Reopening shows Science stored above Drama, while the fixed entries keep their places.
        assertEquals(List.of("All series", "Favourites", "Adult", "Science", "Drama"), categories());
    }

    @Test
    public void theDetailsFavouriteButtonPutsTheSeriesUnderFavouritesAndTakesItOff() throws Exception {
        choose(2, DRAMA);
        // The details screen for id 501 is built while the series activity stays alive, so the
        // Favourites list can be checked after each click.
        Intent intent = new Intent(activity, SeriesInfoActivity.class).putExtra("id", "501");
        Button button = Robolectric.buildActivity(SeriesInfoActivity.class, intent).setup().get().findViewById(R.id.btn_favourite);
        button.performClick();
        assertEquals("Remove from favourites", button.getText().toString());
        // Favourites at position 1 then lists Harbour Town, the series with id 501, and is empty
        // again after the second click.
        choose(1, List.of("Harbour Town"));
        button.performClick();
        assertEquals("Add to favourites", button.getText().toString());
        choose(1, List.of());
    }

    @Test
    public void aLockedCategoryOpensOnlyWithTheRightPassword() throws Exception {
        // Position 3 is the renamed Adult category, flagged locked.
        assertTrue(((SeriesCategory) fragment.categoryAdapter.getItem(3)).locked);
        // Each password but the last must be refused with a toast and leave the list empty; the
        // last one opens the category.
        for (String password : new String[]{"1234", "", "0000"}) {
            choose(3, null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(dialog).getView()).setText(password);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            if (!password.equals("0000")) {
                // A fixed 300 ms sleep followed by a looper idle gives the refusal time to post
                // its toast before it is read.
                Thread.sleep(300);
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
                assertEquals(List.of(), series());
            }
        }
        // Once the last password is accepted, the locked category's single series loads.
        await(() -> series().equals(List.of("Cold Files")));
    }
}
