package runnables;

import android.content.Context;
import android.content.Intent;

/** A runnable whose kind picks what it runs. */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public IndexedRunnable(Context context, int kind, Intent intent) {
        this.kind = kind;
        this.first = context;
        this.second = intent;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5: {
                // after boot: start the app's launcher activity in a new task
                Context context = (Context) first;
                // This gives null when the package has no launcher activity, and then nothing is
                // started.
                Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                if (launch != null) {
                    // NEW_TASK is needed to start an activity from a context that is not an
                    // activity.
                    launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launch);
                }
                break;
            }
            default:
                break;
        }
    }
}
