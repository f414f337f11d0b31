/*
 * Connects the movies view model's lists and sort dialog to MoviesFragment. As an observer, kind 2
 * swaps the movie adapter's list, and any other kind refills the category adapter. As the sort
 * dialog's click listener, it stores the chosen mode, updates the label and republishes a
 * re-sorted copy of all movies.
 */
package com.garvevan.hydra.ui.movies;

import android.content.DialogInterface;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

/**
 * Observes the lists of {@link MoviesFragment}: kind 0 the categories, kind 2 the movies; kind 1
 * receives the sort mode chosen in the sort dialog.
 */
public final class MoviesFragmentObserver implements Observer<Object>, DialogInterface.OnClickListener {

    public final int kind;
    public final MoviesFragment fragment;

    public MoviesFragmentObserver(MoviesFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        MoviesViewModel model = fragment.viewModel;
        model.sortMode = which;
        fragment.showSortLabel();
        // A copy is sorted, so allMovies keeps its loaded order for later sorts.
        ArrayList list = new ArrayList<>(model.allMovies);
        model.sortList(list);
        model.sortedMovies.setOrPostValue(list);
    }

    @Override
    public void onChanged(Object value) {
        List list = (List) value;
        if (kind == 2) {
            fragment.movieAdapter.movies = list;
            fragment.movieAdapter.notifyDataSetChanged();
        } else {
            fragment.categoryAdapter.clear();
            fragment.categoryAdapter.addAll(list);
        }
    }
}
