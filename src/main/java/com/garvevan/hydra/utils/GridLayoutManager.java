/*
 * A grid layout manager that takes over a focus move at the edge of the laid-out area. After the
 * standard search, it picks its own target one cell away, or one whole row or column away. If that
 * target would fall outside the grid, focus stays where it is.
 */
package com.garvevan.hydra.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager {
    public GridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
        View next = super.onFocusSearchFailed(focused, direction, recycler, state);
        // When the standard search finds nothing, null is returned and the custom stepping is
        // skipped.
        if (next == null) {
            return null;
        }

        int position = getPosition(focused);
        int spanCount = getSpanCount();
        int step = 0;

        // In a vertical grid, spans run across each row. Left and right move by one, while up and
        // down jump spanCount positions. With spanCount 3 at position 4, DOWN gives 7 and UP gives
        // 1. Other directions leave step at 0, which keeps focus on the same item.
        if (getOrientation() == RecyclerView.VERTICAL) {
            switch (direction) {
                case View.FOCUS_RIGHT:
                    step = 1;
                    break;
                case View.FOCUS_LEFT:
                    step = -1;
                    break;
                case View.FOCUS_DOWN:
                    step = spanCount;
                    break;
                case View.FOCUS_UP:
                    step = -spanCount;
                    break;
            }
        } else if (getOrientation() == RecyclerView.HORIZONTAL) {
            switch (direction) {
                case View.FOCUS_RIGHT:
                    step = spanCount;
                    break;
                case View.FOCUS_LEFT:
                    step = -spanCount;
                    break;
                case View.FOCUS_DOWN:
                    step = 1;
                    break;
                case View.FOCUS_UP:
                    step = -1;
                    break;
            }
        }

        // position % spanCount assumes every item fills one cell. With spanCount 3 at position 5,
        // span index 2, RIGHT gives 3, which is out of range, so position stays 5. LEFT gives
        // index 1 and moves to 4.
        if (Math.abs(step) == 1) {
            // A single step must stay within the current row or column.
            int newSpanIndex = position % spanCount + step;
            if (newSpanIndex >= 0 && newSpanIndex < spanCount) {
                 position += step;
            }
        } else {
            // A jump is accepted only if the target item exists. With 10 items and spanCount 3,
            // DOWN from 8 gives 11, so position stays 8.
            int newPos = position + step;
             if (newPos >= 0 && newPos < getItemCount()) {
                 position += step;
            }
        }

        // Returns the focused view itself when the step was rejected. It may return null if the
        // target position is not currently laid out.
        return findViewByPosition(position);
    }
}
