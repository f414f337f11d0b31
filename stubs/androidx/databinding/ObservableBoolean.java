// Stand-in for data binding's ObservableBoolean: a boolean whose bindings rebind on change.
package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

public class ObservableBoolean {

    private boolean value;
    final List<ViewDataBinding> bindings = new ArrayList<>();

    public ObservableBoolean(boolean value) {
        this.value = value;
    }

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        if (this.value == value) return;
        this.value = value;
        for (ViewDataBinding binding : new ArrayList<>(bindings)) binding.fieldChanged(this);
    }
}
