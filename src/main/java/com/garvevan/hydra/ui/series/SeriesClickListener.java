/*
 * Forwards clicks to the fragment's onButtonClick for every kind except 2. Kind 2 opens a
 * single-choice sort dialog listing sortOptions with sortIndex preselected, and
 * SeriesFragmentObserver kind 3 receives the picked index.
 */
package com.garvevan.hydra.ui.series;

import android.view.View;

import dialogs.SingleChoiceDialog;
import com.shaikhalkar.spidervip.R;

/**
 * Click handler for the series screen; {@code kind} 2 opens the sort dialog, the rest go to the fragment.
 */
public final class SeriesClickListener implements View.OnClickListener {
    public final int kind;
    public final SeriesFragment fragment;


    public SeriesClickListener(SeriesFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.fragment.onButtonClick(view);
                return;
            case 1:
                this.fragment.onButtonClick(view);
                return;
            case 2:
                {
                    SeriesFragment fragment = this.fragment;
                    // The chosen index comes back through onOptionSelected, which stores it and
                    // republishes the sorted series.
                    SingleChoiceDialog.show(fragment.requireContext(), fragment.getString(R.string.sort_by), fragment.sortOptions, fragment.sortIndex,
                            new SeriesFragmentObserver(fragment, 3));
                    return;
                }
            default:
                this.fragment.onButtonClick(view);
        }
    }
}
