/*
 * Holds the background ImageView mapped from a layout and passes the root to ViewDataBinding with
 * no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class BackgroundBindingBase extends ViewDataBinding {

    public final ImageView backgroundImage;

    public BackgroundBindingBase(View root, ImageView backgroundImage) {
        super(null, root, 0);
        this.backgroundImage = backgroundImage;
    }

}
