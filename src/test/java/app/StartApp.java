/*
 * Drives the app end to end under Robolectric. A local server is started and its address is
 * published as a system property. The launcher activity is built, the sign-in form is filled when
 * it is shown, and each activity that the current one starts is then launched in turn. launch,
 * waitForNext and save all work through the main looper, and each step idles it so that posted
 * work runs before the next check or screenshot.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.shaikhalkar.spidervip.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.IptvServer;

/**
 * The start command (README): starts the stand-in server, launches the app from its manifest
 * (Application, then the launcher activity), signs in with the demo account and saves a PNG of
 * each activity window it reaches under target/screenshots. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The port comes from the port system property, defaulting to 0; the URL below is built
        // from server.port(), not from that input.
        IptvServer server = IptvServer.start(Integer.getInteger("port", 0), Paths.get("stubs/server/data"));
        System.setProperty("hydra.server", "http://127.0.0.1:" + server.port());
        try {
            Context app = RuntimeEnvironment.getApplication();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = launch(intent);
            View user = activity.findViewById(R.id.code_edit_text);
            // The fields are filled only when the code field exists and is shown, so a launcher
            // that skips sign-in goes straight to the loop; the user and password system
            // properties override the demo defaults.
            if (user != null && user.isShown()) {
                ((EditText) user).setText(System.getProperty("user", "demo"));
                ((EditText) activity.findViewById(R.id.password_edit_text)).setText(System.getProperty("password", "demo123"));
                activity.findViewById(R.id.sign_in_button).performClick();
            }
            // At most five further activities are followed, and the loop ends early once
            // waitForNext gives null.
            for (int step = 0; step < 5 && activity != null; step++) {
                Intent next = waitForNext(activity);
                activity = next == null ? null : launch(next);
            }
        } finally {
            server.stop();
        }
    }

    private static Activity launch(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling runs posted main-thread work, so the screenshot shows the window after setup has
        // settled.
        shadowOf(Looper.getMainLooper()).idle();
        save(activity);
        return activity;
    }

    private static Intent waitForNext(Activity activity) throws InterruptedException {
        // Polls 200 times with a 100 ms sleep, about 20 seconds in all, which gives background
        // work time to start the next activity.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    private static void save(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Both sides are clamped to at least 1 because Bitmap.createBitmap rejects a zero width or
        // height, which an unmeasured decor view can have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        // The file is named by the activity class, so a second visit to the same activity
        // overwrites its earlier PNG.
        File file = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());
    }
}
