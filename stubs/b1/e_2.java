// Stand-in for data binding's ObservableBoolean (renamed): a boolean whose bindings rebind on change.
package b1;

import java.util.ArrayList;
import java.util.List;

public class e_2 {

    public boolean t;
    final List<l_2> bindings = new ArrayList<>();

    public e_2(boolean value) {
        t = value;
    }

    public void set(boolean value) {
        if (t == value) return;
        t = value;
        for (l_2 binding : new ArrayList<>(bindings)) binding.fieldChanged(this);
    }
}
