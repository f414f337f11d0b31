/*
 * Shows the series detail screen and serves as the navigator that SeriesInfoViewModel reports to.
 * The view model comes from createViewModel, and onCreate then attaches the activity to it. On a
 * fresh start it puts a TV or mobile fragment into the container, chosen by isTvDevice.
 */
package com.garvevan.hydra.ui.series_info;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.shaikhalkar.spidervip.R;

import app.viewmodel.ViewModelFactory;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import base.BaseActivity;
import base.BaseViewModel;

import seriesinfoui.SeriesInfoMobileFragment;
import seriesinfoui.SeriesInfoNavigator;
import seriesinfoui.SeriesInfoTvFragment;

public class SeriesInfoActivity extends BaseActivity implements SeriesInfoNavigator {

    public ViewModelFactory viewModelFactory;

    public SeriesInfoViewModel viewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_series_info;
    }

    @Override
    public final BaseViewModel createViewModel() {
        // ViewModelProvider gives back the same SeriesInfoViewModel for this activity across
        // configuration changes. viewModelFactory must be set before this runs. The result is kept
        // in viewModel because onCreate needs it.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(SeriesInfoViewModel.class);
        return viewModel;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // viewModel is assigned only in createViewModel, so that method must have run before this
        // line, or attach throws a NullPointerException.
        viewModel.attach(this);

        // savedInstanceState is null only on a fresh start. On recreation the fragment manager
        // restores the fragment it already had, and replacing it again would throw that fragment's
        // state away.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(
                    R.id.fragment_container,
                    isTvDevice() ? new SeriesInfoTvFragment() : new SeriesInfoMobileFragment());
            transaction.commit();
        }
    }

}
