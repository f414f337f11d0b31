package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A row with a label that scrolls while the row has focus (FocusSelectionListener). */
public final class TextItemHolder extends RecyclerView.ViewHolder {

    /**
     * The constructor leaves this null; the creating code sets it.
     */
    public TextView labelView;

    public TextItemHolder(View view) {
        super(view);
    }
}
