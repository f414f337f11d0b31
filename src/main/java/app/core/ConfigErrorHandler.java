/*
 * Handles an error callback: the first call to apply uses the one-element finished array as both
 * lock and flag, sets the flag, interrupts the timeout thread and loads the encrypted configs from
 * the config manager. A true load result finishes the intro on the adapter. A false result or an
 * exception clears the IntroActivity's in-flight permission flag and posts an IntroRunnable to the
 * UI thread. Every path returns null.
 */
package app.core;

import app.adapter.Adapter;
import com.garvevan.hydra.ui.intro.IntroActivity;
import com.garvevan.hydra.ui.intro.IntroRunnable;
import com.garvevan.hydra.utils.FirebaseConfigManager;

import java.util.function.Function;

public final class ConfigErrorHandler implements Function {

    public final FirebaseConfigManager configManager;

    /**
     * The array can be shared by reference and changed in place, and it is also the monitor for
     * the synchronized block in apply.
     */
    public final boolean[] finished;

    public final Thread timeoutThread;

    public final Adapter adapter;

    public ConfigErrorHandler(FirebaseConfigManager firebaseConfigManager, boolean[] finished, Thread thread, Adapter adapter) {
        this.configManager = firebaseConfigManager;
        this.finished = finished;
        this.timeoutThread = thread;
        this.adapter = adapter;
    }

    @Override
    public final Object apply(Object error) {
        FirebaseConfigManager firebaseConfigManager = this.configManager;
        boolean[] finished = this.finished;
        Thread thread = this.timeoutThread;
        Adapter adapter = this.adapter;
        Throwable throwable = (Throwable) error;
        synchronized (finished) {
            // Only the first completion is handled
            if (finished[0]) {
                return null;
            }
            finished[0] = true;
            // Interrupted before the load, so an exception from the load cannot stop this from
            // happening.
            thread.interrupt();
            try {
                if (adapter == null) {
                    firebaseConfigManager.loadEncryptedConfigs();
                } else if (firebaseConfigManager.loadEncryptedConfigs()) {
                    adapter.onIntroFinished();
                } else {
                    throwable.getMessage();
                    ((IntroActivity) adapter.target).permissionRequestInFlight = false;
                    ((IntroActivity) adapter.target).runOnUiThread(new IntroRunnable(adapter, 1));
                }
                return null;
            } catch (Exception e) {
                throwable.getMessage();
                ((IntroActivity) adapter.target).permissionRequestInFlight = false;
                ((IntroActivity) adapter.target).runOnUiThread(new IntroRunnable(adapter, 1));
                return null;
            }
        }
    }
}
