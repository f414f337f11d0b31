// Stand-in for data binding's ViewDataBinding (renamed): holds the root view, maps tagged/id'd views, rebinds at once.
package b1;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class l_2 {

    public final View root;
    e_2 field;

    public l_2(Object component, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /** Finds the views of a layout: index 0 the root, others by tag "binding_N" or by the id map. */
    public static Object[] f(View root, int count, SparseIntArray ids) {
        Object[] views = new Object[count];
        views[0] = root;
        collect(root, views, ids);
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
    public void a() {
    }

    /** Applies the pending bindings. */
    public abstract void b();

    /** True while bindings are pending. */
    public abstract boolean d();

    /** A watched field changed; true when that needs a rebind. */
    public abstract boolean g(int localFieldId, Object object);

    /** Rebinds: at once on the main thread, else posted to it. */
    public void i() {
        if (Looper.myLooper() == Looper.getMainLooper()) b();
        else new Handler(Looper.getMainLooper()).post(this::b);
    }

    public void j(View view) {
        view.setTag(this);
    }

    public abstract boolean k(int variableId, Object variable);

    /** Watches field 0: a change of it rebinds. */
    public void l(e_2 observable) {
        if (field == observable) return;
        if (field != null) field.bindings.remove(this);
        field = observable;
        if (observable != null) observable.bindings.add(this);
    }

    void fieldChanged(e_2 observable) {
        if (g(0, observable)) i();
    }
}
