/*
 * Hosts the movies screen. createViewModel builds the shared MoviesViewModel from the injected
 * factory. onCreate applies the background, gives the view model this activity and adds
 * MoviesFragment, which later reads this activity's viewModel field.
 */
package com.garvevan.hydra.ui.movies;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.databinding.MoviesBinding;
import app.viewmodel.ViewModelFactory;

import base.BaseActivity;
import base.BaseViewModel;

import com.shaikhalkar.spidervip.R;

import androidx.fragment.app.FragmentTransaction;

/** The movies screen: {@link MoviesFragment} in the content of the movies layout. */
public class MoviesActivity extends BaseActivity {

    public ViewModelFactory viewModelFactory;

    public MoviesViewModel viewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_movies;
    }

    @Override
    public final BaseViewModel createViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(MoviesViewModel.class);
        return viewModel;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyBackground(((MoviesBinding) binding).backgroundImage);
        viewModel.setView(this);
        // After re-creation the fragment manager restores the fragment it had, so a new
        // MoviesFragment is put in only on a fresh start.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, new MoviesFragment());
            transaction.commit();
        }
    }
}
