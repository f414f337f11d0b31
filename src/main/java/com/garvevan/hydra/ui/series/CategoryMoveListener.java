/*
 * Moves the highlighted entry of the fragment's dialogCategories one step by swapping it with its
 * neighbour. It then shifts dialogPosition so it keeps pointing at the moved entry, refreshes the
 * adapter, and selects the new row.
 */
package com.garvevan.hydra.ui.series;

import android.view.View;
import android.widget.ListView;

import com.garvevan.hydra.ui.live.ReorderAdapter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Moves the selected entry of the category sort dialog: {@code kind} 0 moves it up, any other value down.
 */
public final class CategoryMoveListener implements View.OnClickListener {
    public final int kind;
    public final SeriesFragment fragment;
    public final ReorderAdapter adapter;
    public final ListView listView;


    public CategoryMoveListener(SeriesFragment fragment, ReorderAdapter adapter, ListView listView, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.adapter = adapter;
        this.listView = listView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    SeriesFragment fragment = this.fragment;
                    int position = fragment.dialogPosition;
                    // Index 0 has no entry above it, so the click does nothing.
                    if (position > 0) {
                        Collections.swap(fragment.dialogCategories, position, position - 1);
                        // The index is shifted after the swap so it follows the moved entry rather
                        // than the one displaced.
                        fragment.dialogPosition--;
                        adapter.notifyDataSetChanged();
                        listView.setSelection(fragment.dialogPosition);
                    }
                    return;
                }
            default:
                {
                    SeriesFragment fragment = this.fragment;
                    // The last index cannot move down: with 4 entries, position 3 is left
                    // unchanged.
                    if (fragment.dialogPosition < fragment.dialogCategories.size() - 1) {
                        ArrayList list = fragment.dialogCategories;
                        int position = fragment.dialogPosition;
                        Collections.swap(list, position, position + 1);
                        fragment.dialogPosition++;
                        adapter.notifyDataSetChanged();
                        listView.setSelection(fragment.dialogPosition);
                    }
                    return;
                }
        }
    }
}
