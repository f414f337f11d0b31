// Stand-in for the programme guide library's fragment (renamed): a detail panel and one row per channel with its
// programme blocks sized by length; reports a tapped block (g0) and a focused one (h0), and asks for a refresh (i0)
// when its "no programmes" line is tapped.
package m4;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.g_2;

import com.shaikhalkar.spidervip.R;

import java.util.List;
import java.util.Map;

public abstract class h_2<T> extends Fragment {

    private e_2 state = e_2.a;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.programguide_fragment, container, false);
        view.findViewById(R.id.programguide_state).setOnClickListener(v -> i0());
        return view;
    }

    public abstract void g0(n4.c_2<T> item);

    public abstract void h0(n4.c_2<T> item);

    public abstract void i0();

    /** Loading and content hide the "no programmes" line; an error shows it. */
    public final void j0(e_2 newState) {
        state = newState;
        if (getView() != null) getView().findViewById(R.id.programguide_state).setVisibility(state == e_2.c ? View.VISIBLE : View.GONE);
    }

    /** Shows the channels in order, each with its blocks clipped to the window from startMs to endMs. */
    public final void setData(List<n4.a_2> channels, Map<String, List<n4.c_2<T>>> schedules, long startMs, long endMs) {
        g_2 grid = getView().findViewById(R.id.programguide_grid);
        grid.removeAllViews();
        float dpPerMinute = 4 * getResources().getDisplayMetrics().density;
        for (n4.a_2 channel : channels) {
            LinearLayout row = new LinearLayout(requireContext());
            row.addView(label(channel.getName(), (int) (120 * getResources().getDisplayMetrics().density)));
            LinearLayout blocks = new LinearLayout(requireContext());
            List<n4.c_2<T>> items = schedules.get(channel.getId());
            if (items != null) {
                for (n4.c_2<T> item : items) {
                    long minutes = (Math.min(item.c, endMs) - Math.max(item.b, startMs)) / 60000;
                    if (minutes <= 0) continue;
                    TextView block = label(item.f, (int) (minutes * dpPerMinute));
                    block.setBackgroundColor(Color.DKGRAY);
                    ((LinearLayout.LayoutParams) block.getLayoutParams()).rightMargin = 2;
                    block.setFocusable(true);
                    block.setOnClickListener(v -> g0(item));
                    block.setOnFocusChangeListener((v, focused) -> {
                        if (focused) h0(item);
                    });
                    blocks.addView(block);
                }
            }
            HorizontalScrollView scroll = new HorizontalScrollView(requireContext());
            scroll.addView(blocks);
            row.addView(scroll);
            grid.addView(row);
        }
    }

    private TextView label(CharSequence text, int width) {
        TextView view = new TextView(requireContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setMaxLines(1);
        view.setPadding(8, 8, 8, 8);
        view.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
