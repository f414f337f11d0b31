/*
 * Shows either a FrameLayout or the seriesInfo ConstraintLayout, driven by the view model's
 * contentVisible flag. Neither view is mapped by id, so both come from tags. The constructor sets
 * bit 0x4, setVariable sets 0x2 and onFieldChange sets 0x1. executeBindings consumes these bits
 * under a lock and applies opposite visibilities to the two views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.garvevan.hydra.ui.series_info.SeriesInfoViewModel;

import base.BaseViewModel;

public final class SeriesInfoBinding extends ViewDataBinding {
    /**
     * The constructor overwrites this value; executeBindings resets it to zero after each
     * snapshot.
     */
    public long mDirtyFlags = -1;
    public SeriesInfoViewModel mViewModel;
    public final ConstraintLayout seriesInfo;
    public final FrameLayout mboundView1;

    public SeriesInfoBinding(View root) {
        // A three-slot array with no id table: slot 0 is the root, and slots 1 and 2 are the
        // tagged views.
        this(root, mapBindings(root, 3, null));
    }

    private SeriesInfoBinding(View root, Object[] bindings) {
        // Declares one observed field slot, which is the contentVisible observable handled as id 0
        // in onFieldChange.
        super(null, root, 1);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.seriesInfo = (ConstraintLayout) bindings[2];
        this.seriesInfo.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Example: hasPendingBindings returns true from here until the first executeBindings,
            // because 0x4 is nonzero.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags in one locked step keeps bits set during the view
            // update for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelContentVisibleViewVISIBLEViewGONE = 0;
        int viewModelContentVisibleViewGONEViewVISIBLE = 0;
        BaseViewModel viewModel = mViewModel;
        boolean viewModelContentVisibleGet = false;
        ObservableBoolean viewModelContentVisible = null;

        // The mask 0x7 covers the three bits, so a new model, a flag change or the initial bind
        // each run this block.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelContentVisible = viewModel.contentVisible;
            }
            // Called on each pass with the current observable, which is null while no model is
            // set.
            updateRegistration(viewModelContentVisible);

            if (viewModelContentVisible != null) {
                viewModelContentVisibleGet = viewModelContentVisible.get();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelContentVisibleGet) {
                    // These bits are written only to the local snapshot and record the branch
                    // taken.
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
            viewModelContentVisibleViewGONEViewVISIBLE = ((viewModelContentVisibleGet) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With contentVisible false, or with no model, mboundView1 is VISIBLE and seriesInfo
            // is GONE; true flips both.
            this.mboundView1.setVisibility(viewModelContentVisibleViewGONEViewVISIBLE);
            this.seriesInfo.setVisibility(viewModelContentVisibleViewVISIBLEViewGONE);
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
        // Any id other than 0 returns false, so it sets no bit and schedules no rebind.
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
            this.mViewModel = (SeriesInfoViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            // notifyChange informs listeners on this binding, and requestRebind schedules the pass
            // that reads the new model.
            notifyChange();
            requestRebind();
            return true;
        }
        return false;
    }
}
