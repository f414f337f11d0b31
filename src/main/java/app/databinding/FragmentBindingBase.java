package app.databinding;

import android.view.View;

/**
 * Shared base for the container fragment bindings, passing the arguments through unchanged.
 */
public abstract class FragmentBindingBase extends b1.l_2 {

    public FragmentBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
