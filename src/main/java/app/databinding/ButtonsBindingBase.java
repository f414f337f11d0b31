/*
 * Abstract binding base that keeps a separator view, a button layout, a constraint layout and four
 * buttons as final fields, each assigned once in the constructor. Subclasses must pass the views
 * in the constructor's parameter order, since each argument lands in the field at the same
 * position. The zero given to ViewDataBinding means no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonsBindingBase extends ViewDataBinding {

    public final View separatorView;
    public final Button button;
    public final LinearLayout buttonLayout;
    public final ConstraintLayout constraintLayout;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;

    public ButtonsBindingBase(View root, View separatorView, Button button, LinearLayout buttonLayout,
            ConstraintLayout constraintLayout, Button firstButton, Button secondButton, Button thirdButton) {
        super(null, root, 0);
        this.separatorView = separatorView;
        this.button = button;
        this.buttonLayout = buttonLayout;
        this.constraintLayout = constraintLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }

}
