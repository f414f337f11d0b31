/*
 * Runs when a Boolean result arrives, using the same one-element array lock-and-flag scheme as the
 * error handler. Only the first call goes on to interrupt the timeout thread and load the
 * encrypted configs. A present adapter is told the intro is finished whether the load returns true
 * or false. Only an exception from the load clears the activity's in-flight permission flag and
 * posts IntroRunnable to the UI thread.
 */
package app.core;

import app.adapter.Adapter;
import com.garvevan.hydra.ui.intro.IntroActivity;
import com.garvevan.hydra.ui.intro.IntroRunnable;
import com.garvevan.hydra.utils.FirebaseConfigManager;

import java.util.function.Consumer;

public final class ConfigTimeoutConsumer implements Consumer {

    public final FirebaseConfigManager configManager;

    public final boolean[] finished;

    public final Thread timeoutThread;

    public final Adapter adapter;

    public ConfigTimeoutConsumer(FirebaseConfigManager firebaseConfigManager, boolean[] finished, Thread thread, Adapter adapter) {
        this.configManager = firebaseConfigManager;
        this.finished = finished;
        this.timeoutThread = thread;
        this.adapter = adapter;
    }

    @Override
    public final void accept(Object loaded) {
        FirebaseConfigManager firebaseConfigManager = this.configManager;
        boolean[] finished = this.finished;
        Thread thread = this.timeoutThread;
        Adapter adapter = this.adapter;
        Boolean bool = (Boolean) loaded;
        synchronized (finished) {
            // Only the first completion is handled
            if (finished[0]) {
                // A call that comes after any completion on the same array ends here without
                // loading anything or notifying anyone.
                return;
            }
            finished[0] = true;
            thread.interrupt();
            try {
                if (adapter == null) {
                    firebaseConfigManager.loadEncryptedConfigs();
                } else if (firebaseConfigManager.loadEncryptedConfigs()) {
                    adapter.onIntroFinished();
                } else {
                    adapter.onIntroFinished();
                }
            } catch (Exception e) {
                e.getMessage();
                ((IntroActivity) adapter.target).permissionRequestInFlight = false;
                ((IntroActivity) adapter.target).runOnUiThread(new IntroRunnable(adapter, 1));
            }
        }
    }
}
