/*
 * Abstract base that holds the movies layout's background image, its frame layout and a mutable
 * view model reference. It declares one observed field slot to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.garvevan.hydra.ui.movies.MoviesViewModel;

public abstract class MoviesBindingBase extends ViewDataBinding {

    public final ImageView backgroundImage;
    /**
     * Written by the subclass's setVariable before it marks the binding dirty, then read by
     * executeBindings.
     */
    public MoviesViewModel mViewModel;
    public final FrameLayout frameLayout;

    public MoviesBindingBase(View root, ImageView backgroundImage, FrameLayout frameLayout) {
        super(null, root, 1);
        this.backgroundImage = backgroundImage;
        this.frameLayout = frameLayout;
    }

}
