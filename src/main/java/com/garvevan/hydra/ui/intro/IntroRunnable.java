/*
 * Runs one of three intro-screen steps on the IntroActivity held as the adapter's target, picked
 * by the action number given at construction. Actions 0 and 1 share the same body: they check
 * connectivity, toast the matching error and then request startup permissions. Any other action
 * attaches a fragment into the intro layout before requesting permissions. Every branch ends with
 * IntroActivity.requestStartupPermissions, so that call happens whichever action is run.
 */
package com.garvevan.hydra.ui.intro;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.shaikhalkar.spidervip.R;

import app.adapter.Adapter;
import databinding.ActivityIntroBinding;
import com.garvevan.hydra.utils.MessageToast;

public final class IntroRunnable implements Runnable {
    public final Adapter adapter;
    /**
     * Chooses the branch in run; 0 and 1 behave the same, and every other value takes the default
     * branch.
     */
    public final int action;

    public IntroRunnable(Adapter adapter, int action) {
        this.action = action;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0 -> {
                // Assumes adapter.target is an IntroActivity; any other target throws
                // ClassCastException.
                IntroActivity introActivity = (IntroActivity) adapter.target;
                ConnectivityManager connectivityManager = (ConnectivityManager) introActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
                // Starts from the no-internet text and switches to the server error only when an
                // active network is connected or connecting; a null ConnectivityManager or no
                // active network keeps the no-internet text.
                int resId = R.string.no_internet_connection;
                if (connectivityManager != null) {
                    NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                    if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
                        resId = R.string.cant_connect_to_server;
                    }
                }
                MessageToast.show(introActivity, resId);
                IntroActivity.requestStartupPermissions(introActivity);
            }
            case 1 -> {
                IntroActivity introActivity = (IntroActivity) adapter.target;
                ConnectivityManager connectivityManager = (ConnectivityManager) introActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
                int resId = R.string.no_internet_connection;
                if (connectivityManager != null) {
                    NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                    if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
                        resId = R.string.cant_connect_to_server;
                    }
                }
                MessageToast.show(introActivity, resId);
                IntroActivity.requestStartupPermissions(introActivity);
            }
            default -> {
                IntroActivity introActivity = (IntroActivity) adapter.target;
                // Attaches into the intro layout of the activity's binding, so that binding must
                // be an ActivityIntroBinding.
                introActivity.attachFragment(((ActivityIntroBinding) introActivity.binding).introLayout);
                IntroActivity.requestStartupPermissions(introActivity);
            }
        }
    }
}
