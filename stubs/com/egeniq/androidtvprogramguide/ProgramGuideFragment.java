// Stand-in for the programme guide library's fragment: a detail panel and one row per channel with its programme
// blocks sized by length; reports a tapped block (onScheduleClicked) and a focused one (onScheduleSelected), and asks
// for a refresh (requestRefresh) when its "no programmes" line is tapped.
package com.egeniq.androidtvprogramguide;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.egeniq.androidtvprogramguide.entity.ProgramGuideChannel;
import com.egeniq.androidtvprogramguide.entity.ProgramGuideSchedule;
import androidx.fragment.app.Fragment;
import com.shaikhalkar.spidervip.R;

import java.util.List;
import java.util.Map;

public abstract class ProgramGuideFragment<T> extends Fragment {

    private ProgramGuideState state = ProgramGuideState.LOADING;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.programguide_fragment, container, false);
        view.findViewById(R.id.programguide_state).setOnClickListener(v -> requestRefresh());
        return view;
    }

    public abstract void onScheduleClicked(ProgramGuideSchedule<T> item);

    public abstract void onScheduleSelected(ProgramGuideSchedule<T> item);

    public abstract void requestRefresh();

    /** Loading and content hide the "no programmes" line; an error shows it. */
    public final void setState(ProgramGuideState newState) {
        state = newState;
        if (getView() != null) {
            getView().findViewById(R.id.programguide_state)
                    .setVisibility(state == ProgramGuideState.ERROR ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows the channels in order, each with its blocks clipped to the window from startMs to endMs. */
    public final void setData(List<ProgramGuideChannel> channels, Map<String, List<ProgramGuideSchedule<T>>> schedules,
            long startMs, long endMs) {
        ProgramGuideGridView grid = getView().findViewById(R.id.programguide_grid);
        grid.removeAllViews();
        // Blocks are a fixed 4 dp a minute, so 30 minutes at density 2 is 240 px wide; the library
        // reads its width per hour from a dimension resource.
        float dpPerMinute = 4 * getResources().getDisplayMetrics().density;
        for (ProgramGuideChannel channel : channels) {
            LinearLayout row = new LinearLayout(requireContext());
            row.addView(label(channel.getName(), (int) (120 * getResources().getDisplayMetrics().density)));
            LinearLayout blocks = new LinearLayout(requireContext());
            List<ProgramGuideSchedule<T>> items = schedules.get(channel.getId());
            if (items != null) {
                for (ProgramGuideSchedule<T> item : items) {
                    long minutes = (Math.min(item.endsAtMillis, endMs) - Math.max(item.startsAtMillis, startMs)) / 60000;
                    if (minutes <= 0) continue;
                    TextView block = label(item.displayTitle, (int) (minutes * dpPerMinute));
                    block.setBackgroundColor(Color.DKGRAY);
                    ((LinearLayout.LayoutParams) block.getLayoutParams()).rightMargin = 2;
                    block.setFocusable(true);
                    block.setOnClickListener(v -> onScheduleClicked(item));
                    block.setOnFocusChangeListener((v, focused) -> {
                        if (focused) onScheduleSelected(item);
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
