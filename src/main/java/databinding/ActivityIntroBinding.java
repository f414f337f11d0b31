/*
 * Wraps the intro layout's root and looks up its one frame by id at construction; the layout has
 * no variables, so the binding callbacks below do nothing.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.shaikhalkar.spidervip.R;

/** Binds the intro activity's layout: the frame the intro fragment goes in. */
public final class ActivityIntroBinding extends ViewDataBinding {

    public final FrameLayout introLayout;

    public ActivityIntroBinding(View root) {
        // No binding component and zero observable local fields are passed, which is why
        // onFieldChange never has anything to handle.
        super(null, root, 0);
        introLayout = root.findViewById(R.id.intro_layout);
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
