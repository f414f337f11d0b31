/*
 * Serves SeriesFragment in two roles. As the sort dialog's listener, it stores the chosen index in
 * both the fragment and the view model and republishes a freshly sorted copy of allSeries. As a
 * LiveData observer, kinds 0 and 1 push series lists into the grid adapter, updating the title,
 * scroll and focus only while the search box is empty. Any other kind pushes category lists into
 * the category adapter, installs its click listener, and restores the selection from a pending
 * category id or the stored position.
 */
package com.garvevan.hydra.ui.series;

import android.view.View;
import android.widget.TextView;

import livedata.MainThreadLiveData;
import androidx.lifecycle.Observer;

import com.garvevan.hydra.data.model.SeriesCategory;

import java.util.ArrayList;
import java.util.List;

import adapters.CategoryAdapter;
import adapters.SeriesAdapter;

import dialogs.OnOptionSelectedListener;

/**
 * Observes series and category lists for {@link SeriesFragment} and receives the chosen sort option.
 */
public final class SeriesFragmentObserver implements Observer<Object>, OnOptionSelectedListener {
    public final int kind;
    public final SeriesFragment fragment;


    public SeriesFragmentObserver(SeriesFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onOptionSelected(int index) {
        SeriesFragment fragment = this.fragment;
        // The index must be within sortOptions, or the lookup on the next line throws.
        fragment.sortIndex = index;
        fragment.sortLabel.setText(fragment.sortOptions[index]);
        SeriesViewModel model = fragment.viewModel;
        // sortMode drives sortList; 0 or any value outside 1 to 3 leaves the loaded order.
        model.sortMode = index;
        // With nothing loaded, nothing is published, but the stored mode still applies to later
        // sortList calls.
        if (!model.allSeries.isEmpty()) {
            MainThreadLiveData sortedSeries = model.sortedSeries;
            // The sort works on a copy, so allSeries keeps its received order for later re-sorts.
            ArrayList list = new ArrayList<>(model.allSeries);
            model.sortList(list);
            sortedSeries.setOrPostValue(list);
        }
    }

    @Override
    public void onChanged(Object value) {
        List list = (List) value;
        switch (this.kind) {
            case 0:
                {
                    SeriesFragment fragment = this.fragment;
                    int length = fragment.binding.searchInput.getText().length();
                    SeriesAdapter adapter = fragment.seriesAdapter;
                    // The adapter takes the list as given, including null.
                    adapter.items = list;
                    adapter.notifyDataSetChanged();
                    // While search text is present, only the grid contents change; the title,
                    // scroll and focus are left alone so the grid does not take focus from the
                    // search.
                    if (length != 0) {
                        return;
                    }
                    // selectedCategory must be set whenever the search box is empty, since its
                    // name is read here.
                    String catName = fragment.selectedCategory.getCatName();
                    TextView title = fragment.categoryTitle;
                    if (title != null) {
                        title.setText(catName);
                        fragment.categoryTitle.setVisibility(View.VISIBLE);
                    }
                    // Scrolling and focusing only happen when there is at least one series to land
                    // on.
                    if (list != null && list.size() > 0) {
                        fragment.seriesGrid.scrollToPosition(0);
                        if (length == 0) {
                            fragment.seriesGrid.requestFocus();
                        }
                    }
                    return;
                }
            case 1:
                {
                    SeriesFragment fragment = this.fragment;
                    int length = fragment.binding.searchInput.getText().length();
                    SeriesAdapter adapter = fragment.seriesAdapter;
                    adapter.items = list;
                    adapter.notifyDataSetChanged();
                    if (length != 0) {
                        return;
                    }
                    String catName = fragment.selectedCategory.getCatName();
                    TextView title = fragment.categoryTitle;
                    if (title != null) {
                        title.setText(catName);
                        fragment.categoryTitle.setVisibility(View.VISIBLE);
                    }
                    if (list != null && list.size() > 0) {
                        fragment.seriesGrid.scrollToPosition(0);
                        if (length == 0) {
                            fragment.seriesGrid.requestFocus();
                        }
                    }
                    return;
                }
            default:
                // Null or empty category lists are ignored, leaving the previous categories shown.
                if (list != null && !list.isEmpty()) {
                    SeriesFragment fragment = this.fragment;
                    CategoryAdapter adapter = fragment.categoryAdapter;
                    adapter.items = list;
                    adapter.notifyDataSetChanged();
                    // CategoryItemClickListener kind 1 handles category clicks, and it is
                    // reinstalled on every non-empty update.
                    fragment.categoryList.setOnItemClickListener(
                            new com.garvevan.hydra.ui.movies.CategoryItemClickListener(1, fragment));
                    // A pending category id takes precedence over the stored position. If it is
                    // found, it is selected and cleared. If it is not found, it stays pending for
                    // the next list and the stored position is not applied.
                    if (fragment.pendingCategoryId != null) {
                        for (int i = 0; i < list.size(); i++) {
                            if (((SeriesCategory) list.get(i)).getCatId().equals(fragment.pendingCategoryId)) {
                                fragment.selectedCategoryPosition = i;
                                fragment.categoryList.setSelection(i);
                                fragment.pendingCategoryId = null;
                                return;
                            }
                        }
                        return;
                    }
                    int position = fragment.selectedCategoryPosition;
                    // A stored position outside the new list is skipped: for example, position 7
                    // with 5 categories leaves the selection unchanged.
                    if (position >= 0 && position < list.size()) {
                        fragment.categoryList.setSelection(fragment.selectedCategoryPosition);
                    }
                }
        }
    }
}
