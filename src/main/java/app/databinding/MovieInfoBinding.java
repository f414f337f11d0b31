/*
 * Shows either a FrameLayout or the movieInfo ConstraintLayout, choosing between them from the
 * view model's contentVisible flag. The constructor marks bit 0x4, setVariable stores the model
 * and marks 0x2, and onFieldChange marks 0x1 when the observed flag changes. Each of these leads
 * to executeBindings, which takes and clears the bits under a lock, re-reads the flag and sets
 * both visibilities.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.garvevan.hydra.ui.movie_info.MovieInfoViewModel;

import base.BaseViewModel;

public final class MovieInfoBinding extends ViewDataBinding {
    /**
     * Bit meanings: 0x1 means contentVisible changed, 0x2 means the view model was set, and 0x4
     * marks the initial bind. The -1 start value is replaced in the constructor.
     */
    public long mDirtyFlags = -1;
    public MovieInfoViewModel mViewModel;
    public final ConstraintLayout movieInfo;
    public final FrameLayout mboundView1;

    public MovieInfoBinding(View root) {
        // No id table is passed, so slots 1 and 2 can only be found through the tags that the
        // constructor clears below.
        this(root, mapBindings(root, 3, null));
    }

    private MovieInfoBinding(View root, Object[] bindings) {
        // Declares one observed field slot; onFieldChange handles it as field id 0.
        super(null, root, 1);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.movieInfo = (ConstraintLayout) bindings[2];
        this.movieInfo.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Bit 0x4 marks the initial full bind, so the first executeBindings() run applies visibility even
            // with no view model.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a change that arrives while the views
            // update sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelContentVisibleViewVISIBLEViewGONE = 0;
        int viewModelContentVisibleViewGONEViewVISIBLE = 0;
        BaseViewModel viewModel = mViewModel;
        boolean viewModelContentVisibleGet = false;
        ObservableBoolean viewModelContentVisible = null;

        // Example: after only setVariable, dirtyFlags is 0x2, and 0x2 & 0x7 is nonzero, so the
        // flag is read and both views are updated. With none of the three bits set, nothing is
        // touched.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelContentVisible = viewModel.contentVisible;
            }
            // Called on every dirty pass with the current ObservableBoolean, which is null while
            // no model is set.
            updateRegistration(viewModelContentVisible);

            if (viewModelContentVisible != null) {
                viewModelContentVisibleGet = viewModelContentVisible.get();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelContentVisibleGet) {
                    // These bits go only into the local copy and record which branch was taken;
                    // mDirtyFlags was already zeroed.
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }

            // the content and the frame are shown alternately
            viewModelContentVisibleViewVISIBLEViewGONE = ((viewModelContentVisibleGet) ? (View.VISIBLE) : (View.GONE));
            // With contentVisible true, the frame is GONE and movieInfo is VISIBLE. A false flag
            // or a missing model gives the reverse.
            viewModelContentVisibleViewGONEViewVISIBLE = ((viewModelContentVisibleGet) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView1.setVisibility(viewModelContentVisibleViewGONEViewVISIBLE);
            this.movieInfo.setVisibility(viewModelContentVisibleViewVISIBLEViewGONE);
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
        ObservableBoolean viewModelContentVisible = (ObservableBoolean) object;
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // variable 1 is the view model
        if (1 == variableId) {
            // Stored before the dirty bit is set, so the next executeBindings() reads the new model.
            this.mViewModel = (MovieInfoViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            // notifyChange tells listeners on this binding that its properties changed, and
            // requestRebind schedules the pass that applies the new model.
            notifyChange();
            requestRebind();
            return true;
        }
        return false;
    }
}
