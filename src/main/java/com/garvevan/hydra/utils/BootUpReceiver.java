/*
 * For every broadcast it receives, waits 3.5 seconds on a Handler tied to the current thread's
 * looper and then runs an IndexedRunnable built from the context, the intent and index 5. It does
 * not check the intent's action.
 */
package com.garvevan.hydra.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import runnables.IndexedRunnable;

public class BootUpReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        new Handler().postDelayed(new IndexedRunnable(context, 5, intent), 3500L);
    }
}
