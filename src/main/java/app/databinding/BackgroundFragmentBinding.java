/*
 * Binds a layout whose FrameLayout root holds a background image and a fragment container, and
 * exposes only the image. The constructor maps the views by id, clears the root's tag, stores
 * itself on the root and schedules one bind. executeBindings then just zeroes the flags, so no
 * view is ever updated from data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shaikhalkar.spidervip.R;

import background.BackgroundViewModel;

public final class BackgroundFragmentBinding extends BackgroundBindingBase {
    /**
     * The constructor replaces this value, so a new binding starts with exactly one pending bit.
     */
    public long mDirtyFlags = -1;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_image, 1);
        sViewsWithIds.put(R.id.fragment_container, 2);
    }

    public BackgroundFragmentBinding(View root) {
        // mapBindings fills three slots: slot 0 is the root, and slots 1 and 2 are the views whose
        // ids sViewsWithIds lists.
        this(root, mapBindings(root, 3, sViewsWithIds));
    }

    private BackgroundFragmentBinding(View root, Object[] bindings) {
        super(root, (ImageView) bindings[1]);
        FrameLayout fragmentContainer = (FrameLayout) bindings[2];
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Bit 0x2 is the initial-bind bit here, but executeBindings() only clears it.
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
            // The cast only type-checks the value. It is not kept and no bit is set, so no rebind
            // follows.
            BackgroundViewModel viewModel = (BackgroundViewModel) variable;
            return true;
        }
        return false;
    }
}
