// Stand-in for data binding's ViewDataBinding: holds the root view, maps tagged/id'd views, rebinds at once.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {

    public final View root;
    ObservableBoolean field;

    /**
     * component and localFieldCount are ignored here; the library uses the count to size its
     * listeners.
     */
    public ViewDataBinding(Object component, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /** Finds the views of a layout: index 0 the root, others by tag "binding_N" or by the id map. */
    public static Object[] mapBindings(View root, int numBindings, SparseIntArray viewsWithIds) {
        Object[] views = new Object[numBindings];
        views[0] = root;
        collect(root, views, viewsWithIds);
        return views;
    }

    static void collect(View view, Object[] views, SparseIntArray ids) {
        Object tag = view.getTag();
        if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            views[Integer.parseInt(((String) tag).substring(8))] = view;
        } else if (ids != null && view.getId() != View.NO_ID && ids.indexOfKey(view.getId()) >= 0) {
            views[ids.get(view.getId())] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), views, ids);
        }
    }

    /** Property change notice; no property callbacks are registered in this app. */
    public void notifyChange() {
    }

    /** Applies the pending bindings. */
    public abstract void executeBindings();

    /** True while bindings are pending. */
    public abstract boolean hasPendingBindings();

    /** A watched field changed; true when that needs a rebind. */
    public abstract boolean onFieldChange(int localFieldId, Object object);

    /** Rebinds: at once on the main thread, else posted to it. */
    public void requestRebind() {
        // Runs the bindings at once on the main thread, where the library waits for the next
        // frame.
        if (Looper.myLooper() == Looper.getMainLooper()) executeBindings();
        else new Handler(Looper.getMainLooper()).post(this::executeBindings);
    }

    public void setRootTag(View view) {
        view.setTag(this);
    }

    public abstract boolean setVariable(int variableId, Object variable);

    /** Watches field 0: a change of it rebinds. */
    public void updateRegistration(ObservableBoolean observable) {
        if (field == observable) return;
        if (field != null) field.bindings.remove(this);
        field = observable;
        if (observable != null) observable.bindings.add(this);
    }

    void fieldChanged(ObservableBoolean observable) {
        if (onFieldChange(0, observable)) requestRebind();
    }
}
