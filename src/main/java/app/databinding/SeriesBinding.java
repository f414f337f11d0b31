/*
 * Shows either a FrameLayout or the series ConstraintLayout according to the view model's
 * contentVisible flag, with a background image mapped by id. The model and frame come from
 * SeriesBindingBase. The constructor, setVariable and onFieldChange each set a dirty bit and lead
 * to executeBindings. That method snapshots and clears the bits, then re-reads the flag and writes
 * both visibilities.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;

import com.shaikhalkar.spidervip.R;
import com.garvevan.hydra.ui.series.SeriesViewModel;

import base.BaseViewModel;

public final class SeriesBinding extends SeriesBindingBase {
    /**
     * The -1 start value is replaced by 0x4 in the constructor. Bit 0x1 means contentVisible
     * changed, and 0x2 means the model was set.
     */
    public long mDirtyFlags = -1;
    public final ConstraintLayout series;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_image, 3);
    }

    public SeriesBinding(View root) {
        // Four slots: slot 0 is the root, slots 1 and 2 are found by tags, and slot 3 is the
        // background_image id.
        this(root, mapBindings(root, 4, sViewsWithIds));
    }

    private SeriesBinding(View root, Object[] bindings) {
        // Passing slot 3 and then slot 1 matches the base constructor's backgroundImage,
        // frameLayout order.
        super(root, (ImageView) bindings[3], (FrameLayout) bindings[1]);
        this.frameLayout.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.series = (ConstraintLayout) bindings[2];
        this.series.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Bit 0x4 makes the first executeBindings() call apply visibility.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and the clear happen together under the lock, so bits set by a
            // concurrent onFieldChange go to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelContentVisibleViewVISIBLEViewGONE = 0;
        int viewModelContentVisibleViewGONEViewVISIBLE = 0;
        ObservableBoolean viewModelContentVisible = null;
        boolean viewModelContentVisibleGet = false;
        BaseViewModel viewModel = mViewModel;

        // Any of bits 0x1, 0x2 or 0x4 runs the whole block. For example, 0x1 alone still re-reads
        // the model and re-registers the observable.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelContentVisible = viewModel.contentVisible;
            }
            updateRegistration(viewModelContentVisible);

            if (viewModelContentVisible != null) {
                // With no model or a null observable, the flag stays false.
                viewModelContentVisibleGet = viewModelContentVisible.get();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelContentVisibleGet) {
                    // These branch markers land only in the local copy.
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
            // When the flag is true, frameLayout is GONE and series is VISIBLE; when false, the
            // reverse. Both are written on every dirty pass, even if unchanged.
            this.frameLayout.setVisibility(viewModelContentVisibleViewGONEViewVISIBLE);
            this.series.setVisibility(viewModelContentVisibleViewVISIBLEViewGONE);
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
        // Sets bit 0x1 for the single observed slot, id 0. Other ids return false and schedule
        // nothing.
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
            this.mViewModel = (SeriesViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            // The model is stored before the bit is set, so the pass that requestRebind schedules
            // sees it.
            notifyChange();
            requestRebind();
            return true;
        }
        return false;
    }
}
