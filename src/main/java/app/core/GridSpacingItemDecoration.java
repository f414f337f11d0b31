package app.core;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spreads a fixed spacing across columns so every item gets an equal total horizontal gap.
 */
public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int spanCount;
    public GridSpacingItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    // Sets the offsets of an item in the grid
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null && layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT) {
            // Forces MATCH_PARENT width so the offsets alone decide column gaps.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(layoutParams);
        }

        int position = parent.getChildAdapterPosition(view);
        // Assumes every item spans one column; full-span items would shift the column math.
        int column = position % this.spanCount;

        // Calculate left and right offsets based on column position
        // First column: more space on left, less on right
        // Last column: less space on left, more on right
        // Middle columns: balanced spacing
        outRect.left = this.spacing - (column * this.spacing / this.spanCount);
        // Example with spacing 12 and spanCount 3: left offsets are 12, 8, 4 and right offsets are
        // 4, 8, 12, using integer division.
        outRect.right = ((column + 1) * this.spacing / this.spanCount);

        // Add top spacing only to items in the second row and beyond
        // First row items get no top spacing
        if (position >= this.spanCount) {
            // The top value is only ever set, never reset here; the first row relies on outRect
            // arriving zeroed.
            outRect.top = this.spacing;
        }
    }
}
