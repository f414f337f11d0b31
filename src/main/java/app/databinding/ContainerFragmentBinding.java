/*
 * Binds a layout whose FrameLayout root holds one fragment container, and accepts a VodViewModel
 * as variable 1 without using it. Construction maps the views, clears the root tag, registers the
 * binding on the root and leaves bit 0x2 pending. The first executeBindings clears that bit and
 * changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.shaikhalkar.spidervip.R;
import vodplayer.VodViewModel;

public final class ContainerFragmentBinding extends FragmentBindingBase {
    public long mDirtyFlags = -1;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_container, 1);
    }

    public ContainerFragmentBinding(View root) {
        // Slot 0 of the two-slot array is the root; slot 1 is found by the fragment_container id.
        this(root, mapBindings(root, 2, sViewsWithIds));
    }

    private ContainerFragmentBinding(View root, Object[] bindings) {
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
        // Reads the flags under the same monitor that guards each write, so a bind running on
        // another thread sees a consistent value.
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
            // The cast rejects a value of another type with ClassCastException. Otherwise the
            // model is dropped, and returning true only reports the id as known.
            VodViewModel viewModel = (VodViewModel) variable;
            return true;
        }
        return false;
    }
}
