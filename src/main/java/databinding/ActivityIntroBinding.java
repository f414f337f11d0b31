package databinding;

import android.view.View;
import android.widget.FrameLayout;

import com.shaikhalkar.spidervip.R;

/** Binds the intro activity's layout: the frame the intro fragment goes in. */
public final class ActivityIntroBinding extends b1.l_2 {

    public final FrameLayout introLayout;

    public ActivityIntroBinding(View root) {
        super(null, root, 0);
        introLayout = root.findViewById(R.id.intro_layout);
    }

    @Override
    public void b() {
    }

    @Override
    public boolean d() {
        return false;
    }

    @Override
    public boolean g(int localFieldId, Object object) {
        return false;
    }

    @Override
    public boolean k(int variableId, Object variable) {
        return false;
    }
}
