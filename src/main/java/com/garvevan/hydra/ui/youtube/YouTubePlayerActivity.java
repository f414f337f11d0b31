/*
 * Shows the YouTube player screen. It creates a YouTubeViewModel through the factory and, on a
 * fresh start only, puts a TV or mobile fragment into the container, chosen by isTvDevice.
 */
package com.garvevan.hydra.ui.youtube;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.shaikhalkar.spidervip.R;

import youtubeui.YouTubeMobileFragment;
import youtubeui.YouTubeTvFragment;
import youtubeui.YouTubeViewModel;

import app.viewmodel.ViewModelFactory;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import base.BaseActivity;
import base.BaseViewModel;

public class YouTubePlayerActivity extends BaseActivity {

    public ViewModelFactory viewModelFactory;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_youtube;
    }

    @Override
    public final BaseViewModel createViewModel() {
        // The view model is handed back without being stored here. viewModelFactory must be set
        // before this runs.
        return new ViewModelProvider(this, viewModelFactory).get(YouTubeViewModel.class);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Skipped on recreation, because the fragment manager restores the fragment that was
        // already shown.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(
                    R.id.fragment_container,
                    isTvDevice() ? new YouTubeTvFragment() : new YouTubeMobileFragment());
            transaction.commit();
        }
    }
}
