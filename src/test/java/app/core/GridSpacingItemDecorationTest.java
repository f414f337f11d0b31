/*
 * Lays out a 600 by 600 RecyclerView with a three-column grid and six plain items, then asks
 * GridSpacingItemDecoration(3, 12) for each item's offsets. The expected values split the 12-pixel
 * spacing so that every column's left plus right is 16 and the outer edges get a full 12.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GridSpacingItemDecorationTest {

    @Test
    public void theSpacingIsSpreadOverThreeColumnsAndTheFirstRowHasNoTopOffset() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new GridLayoutManager(context, 3));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            public int getItemCount() {
                return 6;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        // Measuring and laying out creates the view holders, so the lookups by adapter position
        // below find an item view.
        list.layout(0, 0, 600, 600);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, 12);
        // Column 0 gets 12 on the outer edge and 4 inside; the gaps 4 + 8 between columns 0 and 1
        // and 8 + 4 between columns 1 and 2 both add up to 12.
        int[] left = {12, 8, 4}, right = {4, 8, 12};
        for (int i = 0; i < 6; i++) {
            Rect offsets = new Rect();
            decoration.getItemOffsets(offsets, list.findViewHolderForAdapterPosition(i).itemView, list, new RecyclerView.State());
            assertEquals(left[i % 3], offsets.left);
            assertEquals(right[i % 3], offsets.right);
            // Items 0 to 2 form the first row and get no top offset; items 3 to 5 get the full 12.
            assertEquals(i < 3 ? 0 : 12, offsets.top);
        }
    }
}
