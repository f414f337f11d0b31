package com.garvevan.hydra.ui.live;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** The list of a category order dialog; it shows the list that the move buttons reorder. */
public final class ReorderAdapter extends ArrayAdapter<Object> {

    public ReorderAdapter(Context context, List items) {
        // Single-choice rows let one item at a time be checked.
        super(context, android.R.layout.simple_list_item_single_choice, items);
    }
}
