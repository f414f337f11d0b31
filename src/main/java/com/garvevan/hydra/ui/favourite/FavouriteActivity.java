/*
 * Hosts the favourites fragment in the shared content layout and exposes a FavouriteViewModel
 * through a public field.
 */
package com.garvevan.hydra.ui.favourite;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.shaikhalkar.spidervip.R;

import app.viewmodel.ViewModelFactory;
import base.BaseActivity;
import base.BaseViewModel;
import favourites.FavouritesFragment;

/** The favourite movies and series. */
public class FavouriteActivity extends BaseActivity {

    public ViewModelFactory viewModelFactory;

    public FavouriteViewModel viewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_content;
    }

    @Override
    public final BaseViewModel createViewModel() {
        // ViewModelProvider hands back the same FavouriteViewModel when this activity is
        // recreated, so favourites already loaded survive a rotation.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(FavouriteViewModel.class);
        return viewModel;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored state already has the fragment back, so the fragment is added only the first
        // time.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, new FavouritesFragment());
            transaction.commit();
        }
    }
}
