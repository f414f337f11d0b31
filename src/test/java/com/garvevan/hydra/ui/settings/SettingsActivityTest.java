/*
 * Tests the settings screen against a local server on the stub data, with the server address and
 * demo credentials set once for the class. open() builds the settings activity and idles the main
 * looper so posted work finishes before assertions. text() reads a TextView from either an
 * activity or an alert dialog. The language tests work through the default shared preferences,
 * whose saved language drives both the settings row and the resources' locale. The other tests use
 * PrefsStore to check the saved player type, the account details and the chosen background, each
 * also observed in another activity.
 */
package com.garvevan.hydra.ui.settings;

import static com.garvevan.hydra.ui.series.SeriesActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import com.garvevan.hydra.ui.home.HomeActivity;
import com.garvevan.hydra.ui.series_info.SeriesInfoActivity;
import com.garvevan.hydra.utils.NativeConfig;
import com.shaikhalkar.spidervip.R;

import episodes.SeriesEpisodesFragment;
import homemenu.HomeMenuFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import prefs.PrefsStore;
import server.IptvServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    static IptvServer server;
    final Context app = RuntimeEnvironment.getApplication();
    /**
     * Holds the language keys the screen reads and writes; the tests set or read them directly.
     */
    final SharedPreferences languagePrefs = PreferenceManager.getDefaultSharedPreferences(app);

    @BeforeClass
    public static void startServer() throws Exception {
        server = IptvServer.start(0, Paths.get("stubs/server/data"));
        System.setProperty(NativeConfig.SERVER_PROPERTY, "http://127.0.0.1:" + server.port());
        NativeConfig.getInstance().setCredentials("demo", "demo123");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(NativeConfig.SERVER_PROPERTY);
    }

    static ActivityController<SettingsActivity> open() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        // Idling after setup lets work the activity posted during creation run before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static String text(Object window, int id) {
        // Any window that is not an Activity is cast to AlertDialog, so other types fail with a
        // ClassCastException.
        View view = window instanceof Activity ? ((Activity) window).findViewById(id) : ((AlertDialog) window).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    @Test
    public void languageRowShowsTheSavedLanguageAndPickingGermanSwitchesTheResources() {
        // commit() writes synchronously, so the activity built next already sees French chosen and
        // the first-run step switched off.
        languagePrefs.edit().putString("selected_language", "fr").putBoolean("first_run_language", false).commit();
        ActivityController<SettingsActivity> controller = open();
        assertEquals("\ud83c\uddeb\ud83c\uddf7  Fran\u00e7ais", text(controller.get(), R.id.settings_language_value));
        assertEquals("fr", controller.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
        controller.get().findViewById(R.id.settings_language).performClick();
        // Item 2 in the language dialog is German. Picking it saves the code, switches the
        // resources' locale and updates the row.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("de", languagePrefs.getString("selected_language", null));
        assertEquals("de", controller.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("\ud83c\udde9\ud83c\uddea  Deutsch", text(controller.get(), R.id.settings_language_value));
    }

    @Test
    public void afterPickingArabicTheHomeMenuIsInArabicFromRightToLeft() {
        open().get().findViewById(R.id.settings_language).performClick();
        // Item 1 picks Arabic. A home activity built afterwards reads the saved choice, and its
        // menu labels are read from the laid-out children in menu order.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView menu = ((HomeMenuFragment) home.getSupportFragmentManager().findFragmentById(R.id.menu_container)).getMenuList();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) labels.add(((TextView) menu.getChildAt(i).findViewById(R.id.button_label)).getText().toString());
        // Live TV, Movies, Series, Favourites, Continue watching, Settings, Refresh
        assertEquals(List.of("\u0627\u0644\u0628\u062b \u0627\u0644\u0645\u0628\u0627\u0634\u0631", "\u0627\u0644\u0623\u0641\u0644\u0627\u0645",
                "\u0627\u0644\u0645\u0633\u0644\u0633\u0644\u0627\u062a", "\u0627\u0644\u0645\u0641\u0636\u0644\u0629",
                "\u0645\u062a\u0627\u0628\u0639\u0629 \u0627\u0644\u0645\u0634\u0627\u0647\u062f\u0629", "\u0627\u0644\u0625\u0639\u062f\u0627\u062f\u0627\u062a",
                "\u062a\u062d\u062f\u064a\u062b"), labels);
        // The menu's right-to-left direction shows that the locale change also set the layout
        // direction.
        assertEquals(View.LAYOUT_DIRECTION_RTL, menu.getLayoutDirection());
    }

    @Test
    public void aFirstRunInAnUnsupportedDeviceLanguagePicksEnglish() {
        // No language is saved in this test, so the first run sees an unsupported default locale,
        // falls back to English and stores it.
        Locale.setDefault(Locale.JAPANESE);
        SettingsActivity activity = open().get();
        assertEquals("en", languagePrefs.getString("selected_language", null));
        assertEquals("\ud83c\uddec\ud83c\udde7  English", text(activity, R.id.settings_language_value));
    }

    @Test
    public void theSeriesPlayerChoiceIsSavedAndEpisodesPlayInIt() throws Exception {
        open().get().findViewById(R.id.settings_player).performClick();
        // The series spinner in the player dialog is set to position 2 and confirmed with the
        // positive button; PrefsStore then reports player type 2.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((Spinner) dialog.findViewById(R.id.spinner_series)).setSelection(2);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, new PrefsStore(app).getPlayerType());

        // An episode of series 501 is then played. With type 2 and no player installed, the click
        // opens the store page for the second player package.
        Intent intent = new Intent(app, SeriesInfoActivity.class).putExtra("id", "501");
        SeriesInfoActivity info = Robolectric.buildActivity(SeriesInfoActivity.class, intent).setup().get();
        SeriesEpisodesFragment fragment = (SeriesEpisodesFragment) info.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // One season tab is enough here, since only the first episode row is clicked.
        await(() -> fragment.seasonTabs.getChildCount() > 0);
        RecyclerView list = info.findViewById(R.id.episode_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("market://details?id=org.videolan.vlc", shadowOf(info).getNextStartedActivity().getDataString());
    }

    @Test
    public void theAccountDialogShowsTheSignedInAccountFromTheServer() throws Exception {
        open().get().findViewById(R.id.settings_account).performClick();
        // The account dialog appears only after the account is fetched, so the test polls for it.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("demo", text(dialog, R.id.tv_userCode));
        // The expected text is the UTC start of that day in epoch milliseconds, formatted with the
        // default time zone.
        long expiry = LocalDate.parse("2099-12-31").atStartOfDay(ZoneOffset.UTC).toEpochSecond() * 1000;
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(expiry)), text(dialog, R.id.tv_expireDate));
        // The MAC address shown must be the one PrefsStore holds.
        assertEquals(new PrefsStore(app).getMacAddress(), text(dialog, R.id.tv_macAddress));
    }

    @Test
    public void aPickedBackgroundIsStoredAndShownBehindTheActivities() throws Exception {
        // Writes a real 4 by 3 pixel PNG so the chosen background can be decoded and its width
        // checked.
        File png = File.createTempFile("background", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SettingsActivity activity = open().get();
        activity.findViewById(R.id.settings_background).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, pick.requestCode);
        assertEquals("image/*", pick.intent.getType());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The Uri string is stored under BaseActivity.BACKGROUND_KEY.
        assertEquals(Uri.fromFile(png).toString(), new PrefsStore(app).get(BaseActivity.BACKGROUND_KEY));
        // Both the activity that got the result and a newly opened one must show the image; an
        // intrinsic width of 4 matches the PNG.
        for (SettingsActivity shown : new SettingsActivity[] {activity, open().get()}) {
            assertEquals(4, ((ImageView) shown.findViewById(R.id.background_image)).getDrawable().getIntrinsicWidth());
        }
    }
}
