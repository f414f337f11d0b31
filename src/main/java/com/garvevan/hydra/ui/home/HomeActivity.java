/*
 * Shows the home screen by placing the VPN status fragment and the section menu fragment into
 * their own containers of activity_home.
 */
package com.garvevan.hydra.ui.home;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.shaikhalkar.spidervip.R;

import app.viewmodel.ViewModelFactory;
import base.BaseActivity;
import base.BaseViewModel;
import home.VpnStatusFragment;
import homemenu.HomeMenuFragment;

/** The home screen: the VPN status over the menu of the app's sections. */
public class HomeActivity extends BaseActivity {

    public ViewModelFactory viewModelFactory;

    public BaseViewModel viewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public final BaseViewModel createViewModel() {
        // Asks the factory for a plain BaseViewModel; no home-specific view model is created here.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(BaseViewModel.class);
        return viewModel;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both replacements share one transaction and are committed together. This happens only on
        // first creation, because after recreation the fragment manager restores both fragments.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.vpn_status_container, new VpnStatusFragment());
            transaction.replace(R.id.menu_container, new HomeMenuFragment());
            transaction.commit();
        }
    }
}
