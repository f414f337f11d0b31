/*
 * Hosts the continue-watching fragment in the shared content layout and owns its view model. The
 * fragment reaches the view model through the public viewModel field.
 */
package com.garvevan.hydra.ui.continue_watching;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.shaikhalkar.spidervip.R;

import app.viewmodel.ViewModelFactory;
import base.BaseActivity;
import base.BaseViewModel;

/** The movies and series the user has started watching. */
public class ContinueWatchingActivity extends BaseActivity {

    public ViewModelFactory viewModelFactory;

    public ContinueWatchingViewModel viewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_content;
    }

    @Override
    public final BaseViewModel createViewModel() {
        // ContinueWatchingFragment reads this field in onViewCreated, so it must already be set by
        // the time the fragment's view is created.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ContinueWatchingViewModel.class);
        return viewModel;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, new ContinueWatchingFragment());
            transaction.commit();
        }
    }
}
