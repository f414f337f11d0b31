/*
 * Binds a layout whose FrameLayout root holds a fragment container and nothing else bound. The
 * constructor maps the two views, clears the root's tag and schedules a single bind that only
 * resets the dirty flags. hasPendingBindings therefore turns false after the first pass, and no
 * method in this class sets a bit again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.shaikhalkar.spidervip.R;

import container.ContainerViewModel;

public final class ContainerFragmentAltBinding extends FragmentBindingBase {
    public long mDirtyFlags = -1;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_container, 1);
    }

    public ContainerFragmentAltBinding(View root) {
        // The array has two slots: slot 0 is the root and slot 1 is the fragment_container view.
        this(root, mapBindings(root, 2, sViewsWithIds));
    }

    private ContainerFragmentAltBinding(View root, Object[] bindings) {
        // Passes a null binding component and zero observed fields, which matches an onFieldChange
        // that handles none.
        super(null, root, 0);
        FrameLayout fragmentContainer = (FrameLayout) bindings[1];
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            // The initial-bind bit is set, and executeBindings() only clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // variable 1 is the view model
        if (1 == variableId) {
            // The value is accepted but not kept, so a ContainerViewModel set here changes neither
            // the views nor the pending state.
            ContainerViewModel viewModel = (ContainerViewModel) variable;
            return true;
        }
        return false;
    }
}
