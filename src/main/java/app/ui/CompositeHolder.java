/*
 * View holder for one composite row: a label above a nested list. The constructor leaves both
 * fields null, and ContentAdapter assigns them right after inflating the row layout.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CompositeHolder extends RecyclerView.ViewHolder {

    public TextView labelView;
    public RecyclerView movieList;

    public CompositeHolder(View view) {
        super(view);
    }
}
