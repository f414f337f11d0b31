package com.garvevan.hydra.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.e1_2;
import androidx.recyclerview.widget.k1_2;
import androidx.recyclerview.widget.y0_2;

public class GridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager {
    public GridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final View b0(View focused, int direction, e1_2 recycler, k1_2 state) {
        View next = super.b0(focused, direction, recycler, state);
        if (next == null) {
            return null;
        }

        int position = y0_2.M(focused);
        int spanCount = F;
        int step = 0;

        if (p == RecyclerView.VERTICAL) {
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
        } else if (p == RecyclerView.HORIZONTAL) {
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

        if (Math.abs(step) == 1) {
            // A single step must stay within the current row or column.
            int newSpanIndex = position % spanCount + step;
            if (newSpanIndex >= 0 && newSpanIndex < spanCount) {
                 position += step;
            }
        } else {
            int newPos = position + step;
             if (newPos >= 0 || newPos < spanCount) {
                 position += step;
            }
        }

        return s(position);
    }
}
