/*
 * Checks the text typed into the password dialog against the stored parental password. On a match,
 * kind 0 persists the unlock and clears the category's locked flag, while any other kind opens the
 * category through the view model. An empty or wrong entry shows a wrong-password toast instead.
 * The dialog is dismissed in every case.
 */
package com.garvevan.hydra.ui.series;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.shaikhalkar.spidervip.R;
import com.garvevan.hydra.data.model.SeriesCategory;
import com.garvevan.hydra.utils.MessageToast;

import java.util.List;

import adapters.CategoryAdapter;

/**
 * Confirms the password dialog for a locked category: {@code kind} 0 unlocks it, any other value opens it.
 */
public final class PasswordConfirmListener implements View.OnClickListener {
    public final int kind;
    public final SeriesFragment fragment;
    public final EditText passwordField;
    public final SeriesCategory category;
    public final AlertDialog dialog;


    public PasswordConfirmListener(SeriesFragment fragment, EditText passwordField, SeriesCategory category, AlertDialog dialog, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.passwordField = passwordField;
        this.category = category;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SeriesFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                {
                    String entered = passwordField.getText().toString();
                    String password = fragment.viewModel.repository.prefs.getParentalPassword();
                    // An empty entry is rejected before comparison, so it never counts as a match.
                    if (!entered.isEmpty() && entered.equals(password)) {
                        SeriesViewModel model = fragment.viewModel;
                        String catId = category.getCatId();
                        // Categories with id "-1" or "-2" get no stored lock change, but they are
                        // still unlocked in memory below.
                        if (!"-1".equals(catId) && !"-2".equals(catId)) {
                            // The category is recorded as no longer locked through the four string
                            // keys passed to updateItem.
                            model.updateItem(catId, "item_group_series_category", "item_type_lock", "item_action_true");
                        }
                        CategoryAdapter adapter = fragment.categoryAdapter;
                        List items = adapter.items;
                        // The in-memory flag only changes when the adapter holds items, and the
                        // notify call redraws the lock state.
                        if (items != null && !items.isEmpty()) {
                            category.setLocked(Boolean.FALSE);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        String message = fragment.getString(R.string.wrong_password, "");
                        MessageToast.show(fragment.requireContext(), message);
                    }
                    // Dismissal happens after either branch, so a wrong password requires
                    // reopening the dialog.
                    dialog.dismiss();
                    return;
                }
            default:
                {
                    String entered = passwordField.getText().toString();
                    String password = fragment.viewModel.repository.prefs.getParentalPassword();
                    if (!entered.isEmpty() && entered.equals(password)) {
                        // openCategory clears any pending search and either downloads the category
                        // or reads it from the database.
                        fragment.viewModel.openCategory(category.getCatId());
                    } else {
                        String message = fragment.getString(R.string.wrong_password, "");
                        MessageToast.show(fragment.requireContext(), message);
                    }
                    dialog.dismiss();
                    return;
                }
        }
    }
}
