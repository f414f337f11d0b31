/*
 * Handles the sort dialog's buttons. Saving writes each category's 1-based position to the
 * repository, reloads the categories, and carries the dialog's highlighted position over to
 * selectedCategoryPosition. Both buttons dismiss the dialog and reset dialogCategories and
 * dialogPosition, the state CategoryMoveListener edits while the dialog is open.
 */
package com.garvevan.hydra.ui.series;

import android.app.AlertDialog;
import android.view.View;

import com.garvevan.hydra.data.model.SeriesCategory;

/**
 * Buttons of the category sort dialog: {@code kind} 0 saves the new order, any other value cancels.
 */
public final class SortConfirmListener implements View.OnClickListener {
    public final int kind;
    public final SeriesFragment fragment;
    public final AlertDialog dialog;


    public SortConfirmListener(SeriesFragment fragment, AlertDialog dialog, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    dialog.dismiss();
                    SeriesFragment fragment = this.fragment;
                    for (int i = 0; i < fragment.dialogCategories.size(); i++) {
                        SeriesViewModel model = fragment.viewModel;
                        String catId = ((SeriesCategory) fragment.dialogCategories.get(i)).getCatId();
                        // Positions are stored from 1: the third entry is saved as "3".
                        String order = String.valueOf(i + 1);
                        // Ids "-1" and "-2" are not stored but still use up a number, so other
                        // entries keep numbers that match their list positions.
                        if (!"-1".equals(catId) && !"-2".equals(catId)) {
                            model.repository.saveItemOrder(catId, "item_group_series_category", order);
                        }
                    }
                    // The reload comes after all orders are saved, so it reads the new order.
                    fragment.viewModel.fetchSeriesCategories();
                    int position = fragment.dialogPosition;
                    // An out-of-range position, such as the -1 reset value, keeps the previous
                    // selection.
                    if (position >= 0 && position < fragment.dialogCategories.size()) {
                        fragment.selectedCategoryPosition = fragment.dialogPosition;
                    }
                    // Clearing the state here means a later move click needs a freshly opened
                    // dialog.
                    fragment.dialogCategories = null;
                    fragment.dialogPosition = -1;
                    return;
                }
            default:
                {
                    dialog.dismiss();
                    SeriesFragment fragment = this.fragment;
                    fragment.dialogCategories = null;
                    fragment.dialogPosition = -1;
                    return;
                }
        }
    }
}
