/*
 * Shows the video player screen. It creates and attaches a VodViewModel and, on a fresh start,
 * puts a TV or mobile player fragment into the container. Every key event first goes to that
 * fragment's player view, so remote or keyboard keys can drive playback before the activity's
 * default handling runs.
 */
package com.garvevan.hydra.ui.vod_exo;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.lifecycle.ViewModelProvider;

import com.shaikhalkar.spidervip.R;

import vodplayer.VodMobileFragment;
import vodplayer.VodPlayerBaseFragment;
import vodplayer.VodTvFragment;
import vodplayer.VodViewModel;

import app.viewmodel.ViewModelFactory;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import base.BaseActivity;
import base.BaseViewModel;

public class VodActivity extends BaseActivity {

    public ViewModelFactory viewModelFactory;

    /**
     * Assigned only in createViewModel. onCreate depends on it being set before attach is called.
     */
    public VodViewModel viewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_vod;
    }

    @Override
    public final BaseViewModel createViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(VodViewModel.class);
        return viewModel;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel.attach(this);

        // On recreation the fragment manager restores the existing player fragment, so a new one
        // is added only on a fresh start.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(
                    R.id.fragment_container,
                    isTvDevice() ? new VodTvFragment() : new VodMobileFragment());
            transaction.commit();
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // The cast assumes that whatever sits in fragment_container is a VodPlayerBaseFragment.
        // onCreate puts only VodTvFragment or VodMobileFragment there.
        VodPlayerBaseFragment fragment = (VodPlayerBaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Before the fragment or its playerView exists, keys go straight to the default handling.
        // Returning true stops the default handling, such as focus moves, for keys the player
        // used.
        if (fragment != null && fragment.playerView != null && fragment.playerView.dispatchKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
