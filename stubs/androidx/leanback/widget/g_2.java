// Stand-in for leanback's BaseGridView as the programme guide uses it (renamed): a vertical list of rows; its
// layout flags (e1.C) are kept but not read, the stand-in has no focus handling of its own.
package androidx.leanback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class g_2 extends LinearLayout {

    public final Flags e1 = new Flags();

    public g_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public static final class Flags {
        public int C = 0x1800;
    }
}
