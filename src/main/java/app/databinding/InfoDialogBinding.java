/*
 * Binds an info dialog layout with a ConstraintLayout root and a title, plus label and value text
 * views grouped in linear layouts. The constructor maps sixteen slots by id and hands five text
 * views to the base class as public fields. The other views are cast only into local variables. It
 * then schedules a bind that merely clears the flags, so this class itself writes no text into any
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.shaikhalkar.spidervip.R;

import infodialog.InfoDialogViewModel;

public final class InfoDialogBinding extends InfoDialogBindingBase {
    /**
     * The constructor replaces the -1 start value with 0x2, and executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_title, 1);
        sViewsWithIds.put(R.id.linearLayout, 2);
        sViewsWithIds.put(R.id.tv_userCodeLabel, 3);
        sViewsWithIds.put(R.id.tv_userCode, 4);
        sViewsWithIds.put(R.id.linearLayout2, 5);
        sViewsWithIds.put(R.id.tv_createDate, 6);
        sViewsWithIds.put(R.id.linearLayout3, 7);
        sViewsWithIds.put(R.id.tv_expireDate, 8);
        sViewsWithIds.put(R.id.linearLayout4, 9);
        sViewsWithIds.put(R.id.tv_isTrial, 10);
        sViewsWithIds.put(R.id.dialog_app, 11);
        sViewsWithIds.put(R.id.linearLayout5, 12);
        sViewsWithIds.put(R.id.tv_macAddress, 13);
        sViewsWithIds.put(R.id.linearLayout6, 14);
        sViewsWithIds.put(R.id.tv_version, 15);
    }

    public InfoDialogBinding(View root) {
        // Sixteen slots: slot 0 is the root, and slots 1 to 15 follow the id table above.
        this(root, mapBindings(root, 16, sViewsWithIds));
    }

    private InfoDialogBinding(View root, Object[] bindings) {
        // The argument order must match InfoDialogBindingBase. Slot 8 (tv_expireDate) becomes
        // expireDate, 13 becomes macAddress, 4 userCode, 3 userCodeLabel and 15 version.
        super(root, (TextView) bindings[8], (TextView) bindings[13], (TextView) bindings[4],
                (TextView) bindings[3], (TextView) bindings[15]);
        // These casts fail at once if the layout holds a different view type at an id, but the
        // references are not kept.
        TextView dialogApp = (TextView) bindings[11];
        TextView dialogTitle = (TextView) bindings[1];
        LinearLayout linearLayout = (LinearLayout) bindings[2];
        LinearLayout linearLayout2 = (LinearLayout) bindings[5];
        LinearLayout linearLayout3 = (LinearLayout) bindings[7];
        LinearLayout linearLayout4 = (LinearLayout) bindings[9];
        LinearLayout linearLayout5 = (LinearLayout) bindings[12];
        LinearLayout linearLayout6 = (LinearLayout) bindings[14];
        TextView createDate = (TextView) bindings[6];
        TextView isTrial = (TextView) bindings[10];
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
            // The model is only cast. Returning true tells the caller the id is known, though
            // nothing is stored or rebound.
            InfoDialogViewModel viewModel = (InfoDialogViewModel) variable;
            return true;
        }
        return false;
    }
}
