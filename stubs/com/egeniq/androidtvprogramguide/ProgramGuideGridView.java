// Stand-in for the programme guide library's grid (leanback's BaseGridView as the guide uses it): a vertical list
// of rows; its layout manager's flags are kept but not read, the stand-in has no focus handling of its own.
package com.egeniq.androidtvprogramguide;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ProgramGuideGridView extends LinearLayout {

    public final LayoutManager layoutManager = new LayoutManager();

    public ProgramGuideGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public static final class LayoutManager {
        public int flags = 0x1800;
    }
}
