/*
 * Binds a dialog layout with a ConstraintLayout root, a title and four spinners inside linear
 * layouts, and exposes the spinners through the base class. Construction maps ten slots by id and
 * leaves bit 0x2 pending. executeBindings only clears that bit, so the spinners' contents are not
 * set here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.shaikhalkar.spidervip.R;

import spinnerdialog.SpinnerDialogViewModel;

public final class SpinnerDialogBinding extends SpinnerDialogBindingBase {
    /**
     * The constructor replaces this value with 0x2; executeBindings later sets it to 0.
     */
    public long mDirtyFlags = -1;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_title, 1);
        sViewsWithIds.put(R.id.linearLayout, 2);
        sViewsWithIds.put(R.id.spinner_live, 3);
        sViewsWithIds.put(R.id.linearLayout9, 4);
        sViewsWithIds.put(R.id.spinner_movies, 5);
        sViewsWithIds.put(R.id.linearLayout8, 6);
        sViewsWithIds.put(R.id.spinner_series, 7);
        sViewsWithIds.put(R.id.linearLayout7, 8);
        sViewsWithIds.put(R.id.spinner_tv_archive, 9);
    }

    public SpinnerDialogBinding(View root) {
        // Ten slots: the root is at slot 0, and the nine ids above are at slots 1 to 9.
        this(root, mapBindings(root, 10, sViewsWithIds));
    }

    private SpinnerDialogBinding(View root, Object[] bindings) {
        // Slots 3, 5, 7 and 9 become spinnerLive, spinnerMovies, spinnerSeries and
        // spinnerTvArchive, in the base constructor's order.
        super(root, (Spinner) bindings[3], (Spinner) bindings[5], (Spinner) bindings[7], (Spinner) bindings[9]);
        // These casts only verify the view types; the title and the linear layouts are not kept.
        TextView dialogTitle = (TextView) bindings[1];
        LinearLayout linearLayout = (LinearLayout) bindings[2];
        LinearLayout linearLayout7 = (LinearLayout) bindings[8];
        LinearLayout linearLayout8 = (LinearLayout) bindings[6];
        LinearLayout linearLayout9 = (LinearLayout) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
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
        // Returns true from construction until the first executeBindings. No method here sets a
        // bit afterwards.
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
            // A SpinnerDialogViewModel is type-checked by the cast and then dropped. The return
            // value only reports id 1 as handled.
            SpinnerDialogViewModel viewModel = (SpinnerDialogViewModel) variable;
            return true;
        }
        return false;
    }
}
