/*
 * Feeds RxJava results into MoviesViewModel, with one instance per callback role chosen by kind.
 * Kinds 0, 2, 4, 6 and 8 ignore the value and only clear the loading flag. Kinds 1 and 7 store the
 * received movie list, as do kinds 5 and 8+ (the default branch). Kinds 5 and 7 sort the published
 * copy, while kind 1 and the default publish it in received order. Kind 3 publishes categories and
 * then drives the hosted MoviesFragment to select a starting category and observe sortedMovies.
 * Every branch ends by clearing the loading flag, including the empty-category path.
 */
package com.garvevan.hydra.ui.movies;

import livedata.MainThreadLiveData;

import com.shaikhalkar.spidervip.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Success and error callbacks for {@link MoviesViewModel}; {@code kind} selects the handler.
 */
public final class MoviesDataConsumer implements io.reactivex.functions.Consumer<Object> {
    public final int kind;
    public final MoviesViewModel viewModel;

    public MoviesDataConsumer(MoviesViewModel model, int kind) {
        this.kind = kind;
        this.viewModel = model;
    }

    @Override
    public final void accept(Object value) {
        // The branch is fixed at construction, so one instance always handles the same role.
        switch (this.kind) {
            case 0:
                this.viewModel.setLoading(false);
                return;
            case 1:
                {
                    List list = (List) value;
                    MoviesViewModel model = this.viewModel;
                    // Two separate copies are made, so allMovies and the list pushed to
                    // sortedMovies never share an instance and changing one cannot reorder the
                    // other.
                    model.allMovies = new ArrayList<>(list);
                    model.sortedMovies.setOrPostValue(new ArrayList<>(list));
                    model.setLoading(false);
                    return;
                }
            case 2:
                this.viewModel.setLoading(false);
                return;
            case 3:
                {
                    List list = (List) value;
                    MoviesViewModel model = this.viewModel;
                    // A null or empty category list leaves the categories LiveData untouched and
                    // only clears loading.
                    if (list != null && !list.isEmpty()) {
                        model.categories.setOrPostValue(list);
                        // The navigator must currently hold a MoviesActivity, otherwise this cast
                        // throws.
                        MoviesFragment fragment = (MoviesFragment) ((MoviesActivity) model.navigator.get())
                                .getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                        if (fragment != null) {
                            List categories = fragment.categoryAdapter.getCategories();
                            if (categories != null && !categories.isEmpty()) {
                                // Start at the third entry when there are more than two categories
                                int position = 2;
                                // With 5 categories the index is 2, but with 1 or 2 categories it
                                // falls back to 0 so that setSelection stays in range.
                                if (categories.size() <= 2) {
                                    position = 0;
                                }
                                fragment.categoryList.setSelection(position);
                                fragment.categoryList.smoothScrollToPosition(0);
                                fragment.selectedCategoryPosition = position;
                                fragment.selectCategory(fragment.selectedCategory = fragment.categoryAdapter.getItem(position));
                                // Observing with the view lifecycle owner ties this observer to
                                // the fragment's view, so LiveData drops it when the view is
                                // destroyed.
                                fragment.viewModel.sortedMovies.observe(fragment.getViewLifecycleOwner(), new MoviesFragmentObserver(fragment, 2));
                            }
                        }
                        model.setLoading(false);
                    } else {
                        model.setLoading(false);
                    }
                    return;
                }
            case 4:
                this.viewModel.setLoading(false);
                return;
            case 5:
                {
                    List list = (List) value;
                    MoviesViewModel model = this.viewModel;
                    if (list != null) {
                        model.allMovies = new ArrayList<>(list);
                        MainThreadLiveData sortedMovies = model.sortedMovies;
                        ArrayList sorted = new ArrayList<>(list);
                        // sortList reorders the copy in place using the view model's current mode,
                        // so allMovies keeps the received order.
                        model.sortList(sorted);
                        sortedMovies.setOrPostValue(sorted);
                    }
                    model.setLoading(false);
                    return;
                }
            case 6:
                this.viewModel.setLoading(false);
                return;
            case 7:
                {
                    List list = (List) value;
                    MoviesViewModel model = this.viewModel;
                    if (list != null) {
                        model.allMovies = new ArrayList<>(list);
                        MainThreadLiveData sortedMovies = model.sortedMovies;
                        ArrayList sorted = new ArrayList<>(list);
                        model.sortList(sorted);
                        sortedMovies.setOrPostValue(sorted);
                    }
                    model.setLoading(false);
                    return;
                }
            case 8:
                this.viewModel.setLoading(false);
                return;
            // Any kind above 8 behaves like kind 1 and publishes the list unsorted.
            default:
                {
                    List list = (List) value;
                    MoviesViewModel model = this.viewModel;
                    model.allMovies = new ArrayList<>(list);
                    model.sortedMovies.setOrPostValue(new ArrayList<>(list));
                    model.setLoading(false);
                    return;
                }
        }
    }
}
