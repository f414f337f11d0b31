/*
 * Routes a click on a category row to the screen that owns the list, chosen by kind. The fragment
 * is held as Object and cast per kind, so a kind paired with the other fragment type throws
 * ClassCastException at click time.
 */
package com.garvevan.hydra.ui.movies;

import android.view.View;
import android.widget.AdapterView;

/** A click on a category list; kind 0 is the movies screen's, 1 the series screen's. */
public final class CategoryItemClickListener implements AdapterView.OnItemClickListener {

    public final int kind;
    public final Object fragment;

    public CategoryItemClickListener(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 0: {
                MoviesFragment movies = (MoviesFragment) fragment;
                movies.selectedCategoryPosition = position;
                // The chosen category is stored on the fragment before selectCategory runs, so an
                // empty search can later show it again.
                movies.selectCategory(movies.selectedCategory = movies.categoryAdapter.getItem(position));
                break;
            }
            case 1: {
                // The series screen: a locked category asks for the password first.
                com.garvevan.hydra.ui.series.SeriesFragment series = (com.garvevan.hydra.ui.series.SeriesFragment) fragment;
                series.selectedCategoryPosition = position;
                series.selectedCategory = (com.garvevan.hydra.data.model.SeriesCategory) series.categoryAdapter.getItem(position);
                // Only a locked value of exactly TRUE asks for the password; a null value opens
                // the category directly.
                if (Boolean.TRUE.equals(series.selectedCategory.locked)) series.askPassword(series.selectedCategory, 1);
                else series.openCategory(series.selectedCategory);
                break;
            }
        }
    }
}
