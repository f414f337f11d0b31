/*
 * Switches between a FrameLayout and the movies ConstraintLayout using the view model's
 * contentVisible flag, and maps a background image by id. The view model field and two of the
 * views live in MoviesBindingBase. Bit 0x4 from the constructor, 0x2 from setVariable and 0x1 from
 * onFieldChange each lead to executeBindings. That method snapshots and clears the flags, reads
 * the flag and sets both visibilities.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;

import com.shaikhalkar.spidervip.R;
import com.garvevan.hydra.ui.movies.MoviesViewModel;

import base.BaseViewModel;

public final class MoviesBinding extends MoviesBindingBase {
    public long mDirtyFlags = -1;
    /**
     * The base class does not expose this view, so it is held here; its tag is cleared in the
     * constructor.
     */
    public final ConstraintLayout movies;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the background image has an id entry; slots 1 and 2 are found by their tags.
        sViewsWithIds.put(R.id.background_image, 3);
    }

    public MoviesBinding(View root) {
        this(root, mapBindings(root, 4, sViewsWithIds));
    }

    private MoviesBinding(View root, Object[] bindings) {
        // The arguments follow the base constructor's order: slot 3 becomes backgroundImage and
        // slot 1 becomes frameLayout.
        super(root, (ImageView) bindings[3], (FrameLayout) bindings[1]);
        this.frameLayout.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.movies = (ConstraintLayout) bindings[2];
        this.movies.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // This start value is for the first pass: 0x4 & 0x7 is nonzero, so visibility is
            // applied even before any model is set.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelContentVisibleViewVISIBLEViewGONE = 0;
        int viewModelContentVisibleViewGONEViewVISIBLE = 0;
        ObservableBoolean viewModelContentVisible = null;
        boolean viewModelContentVisibleGet = false;
        // The MoviesViewModel is read through its BaseViewModel type, which supplies
        // contentVisible.
        BaseViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelContentVisible = viewModel.contentVisible;
            }
            // Called again on each dirty pass with the current observable, which is null while no
            // model is set.
            updateRegistration(viewModelContentVisible);

            if (viewModelContentVisible != null) {
                viewModelContentVisibleGet = viewModelContentVisible.get();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                // Only the local copy gets these branch bits, after mDirtyFlags was already
                // zeroed.
                if (viewModelContentVisibleGet) {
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
            // Example: with no model the flag stays false, so frameLayout is VISIBLE and movies is
            // GONE. Once contentVisible turns true, onFieldChange sets 0x1 and the next pass swaps
            // the two.
            this.frameLayout.setVisibility(viewModelContentVisibleViewGONEViewVISIBLE);
            this.movies.setVisibility(viewModelContentVisibleViewVISIBLEViewGONE);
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
        // Id 0 is the contentVisible slot; returning true asks the library to schedule a rebind.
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
            this.mViewModel = (MoviesViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            // The model is already stored, so the scheduled pass reads it. notifyChange informs
            // listeners on this binding itself.
            notifyChange();
            requestRebind();
            return true;
        }
        return false;
    }
}
