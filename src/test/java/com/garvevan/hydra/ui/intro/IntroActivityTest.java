/*
 * Exercises the sign-in screen under Robolectric against the stub IPTV server: form display,
 * sign-in outcomes, saved preferences and the automatic start with remembered credentials. start
 * points NativeConfig at a server address, builds IntroActivity and waits until its intro fragment
 * has a ready view, so every test calls it before touching form. Outcomes are read from the view
 * model's error message, from the next started activity, from PrefsStore and from row counts in
 * the app's hydra.db.
 */
package com.garvevan.hydra.ui.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.garvevan.hydra.ui.home.HomeActivity;
import com.garvevan.hydra.utils.NativeConfig;
import com.shaikhalkar.spidervip.R;

import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.PrefsStore;
import server.IptvServer;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    private static IptvServer server;
    private IntroActivity activity;
    private BaseIntroFragment form;

    @BeforeClass
    public static void startServer() throws Exception {
        // Only the server starts once per class. The server address is set in each start call, so
        // a test can aim at a port with no listener.
        server = IptvServer.start(0, Paths.get("stubs/server/data"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(NativeConfig.SERVER_PROPERTY);
    }

    /** Launches the intro against the given server and waits until its fragment is up. */
    private void start(String serverUrl) {
        System.setProperty(NativeConfig.SERVER_PROPERTY, serverUrl);
        // Granted, so that the startup permission request starts no activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // The form fields are read only after the fragment reports its view ready.
        await(() -> activity.getIntroFragment() != null && activity.getIntroFragment().isViewReady());
        form = activity.getIntroFragment();
    }

    private void start() {
        start("http://127.0.0.1:" + server.port());
    }

    /**
     * Idles the main looper before each 20 ms sleep, for up to 300 rounds or about six seconds. An
     * interrupt becomes an AssertionError, so callers declare no exception.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    private void signIn(String username, String password) {
        form.codeEditText.setText(username);
        form.passwordEditText.setText(password);
        form.signInButton.performClick();
    }

    /**
     * Waits for a message and for the form to be visible again, then checks that no screen was
     * started.
     */
    private String awaitError() {
        await(() -> form.viewModel.errorMessage.getValue() != null && form.form.getVisibility() == View.VISIBLE);
        assertNull(shadowOf(activity).getNextStartedActivity());
        return form.viewModel.errorMessage.getValue();
    }

    /**
     * Opens the app's hydra.db read-only from outside the app and counts the rows of one table;
     * the database closes at the end of the try.
     */
    private static long rows(String table) {
        Application app = RuntimeEnvironment.getApplication();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("hydra.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY)) {
            return DatabaseUtils.queryNumEntries(db, table);
        }
    }

    @Test
    public void freshStartShowsTheForm() {
        start();
        assertEquals(View.VISIBLE, form.form.getVisibility());
        assertEquals(View.GONE, form.loadingProgress.getVisibility());
        assertEquals(activity.getString(R.string.username), form.codeEditText.getHint().toString());
        assertEquals(activity.getString(R.string.vpn_disconnected), form.vpnStatusText.getText().toString());
    }

    @Test
    public void activeAccountSignsInLoadsTheFourListsAndOpensHome() {
        start();
        signIn("demo", "demo123");
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Each of the four content tables must hold at least one row after the load.
        for (String table : new String[]{"movies", "series", "movie_categories", "series_categories"}) {
            assertTrue(table, rows(table) > 0);
        }
        // A fresh PrefsStore reads the username the sign-in saved.
        assertEquals("demo", new PrefsStore(activity).getUsername());
    }

    @Test
    public void accountProblemsKeepTheFormWithTheirMessage() {
        start();
        signIn("expired", "expired123");
        // An expired account authenticates but still fails with its own message.
        assertEquals(activity.getString(R.string.activate_expired), awaitError());
        // Clearing the message lets the next awaitError wait for the new one instead of returning
        // the old one.
        form.viewModel.errorMessage.setValue(null);
        signIn("demo", "wrong");
        assertEquals(activity.getString(R.string.activate_invalid), awaitError());
    }

    @Test
    public void unreachableServerGivesTheConnectionMessage() throws Exception {
        int port;
        // A port bound and released at once, so most likely nothing listens there.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        start("http://127.0.0.1:" + port);
        signIn("demo", "demo123");
        assertEquals(activity.getString(R.string.not_able_to_login), awaitError());
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the same sign-in gives the no-internet message instead of the
        // connection one.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        form.viewModel.errorMessage.setValue(null);
        signIn("demo", "demo123");
        assertEquals(activity.getString(R.string.no_internet_connection), awaitError());
    }

    @Test
    public void activeCodeModeShowsItsHintAndFailsWithTheAppsMessage() {
        start();
        // Code mode swaps the hint to the active code text and hides the password field.
        form.activeCodeCheckBox.performClick();
        assertEquals(activity.getString(R.string.active_code), form.codeEditText.getHint().toString());
        assertEquals(View.GONE, form.passwordEditText.getVisibility());
        form.codeEditText.setText("123456");
        form.signInButton.performClick();
        // Compared with a literal rather than a string resource, unlike the other error checks.
        assertEquals("Not able to login", awaitError());
        // The code is stored even though the sign-in failed.
        assertEquals("123456", new PrefsStore(activity).getCode());
    }

    @Test
    public void showPasswordTogglesMaskingAndRememberMeIsStored() {
        start();
        // The first click shows the password, and the second masks it again.
        form.showPassCheckBox.performClick();
        assertTrue(form.passwordEditText.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        form.showPassCheckBox.performClick();
        assertTrue(form.passwordEditText.getTransformationMethod() instanceof PasswordTransformationMethod);
        form.rememberMeCheckBox.performClick();
        // The preference holds the string true, not a boolean.
        assertEquals("true", new PrefsStore(activity).get("remember_me"));
    }

    @Test
    public void secondStartWithSavedCredentialsGoesStraightToLoading() {
        PrefsStore prefs = new PrefsStore(RuntimeEnvironment.getApplication());
        prefs.setUsername("demo");
        prefs.setPassword("demo123");
        // With saved credentials and remember_me true, start skips the form: loading shows, the
        // form hides and an activity starts without any click.
        prefs.put("remember_me", "true");
        start();
        await(() -> form.loadingProgress.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, form.form.getVisibility());
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
    }

    @Test
    public void secondStartWithoutRememberMeShowsTheFilledFormAndWaits() {
        PrefsStore prefs = new PrefsStore(RuntimeEnvironment.getApplication());
        prefs.setUsername("demo");
        prefs.setPassword("demo123");
        // With remember_me false, the saved values only fill the form and nothing starts.
        prefs.put("remember_me", "false");
        start();
        assertEquals(View.VISIBLE, form.form.getVisibility());
        assertEquals("demo", form.codeEditText.getText().toString());
        assertEquals("demo123", form.passwordEditText.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void vpnButtonWithoutProfileEndsDisconnected() {
        start();
        // Without a VPN profile, the click ends with the disconnected status, the connect label
        // and an enabled button.
        form.vpnConnectButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.vpn_disconnected), form.vpnStatusText.getText().toString());
        assertEquals(activity.getString(R.string.vpn_connect), form.vpnConnectButton.getText().toString());
        assertTrue(form.vpnConnectButton.isEnabled());
    }
}
