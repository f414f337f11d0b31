package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.garvevan.hydra.ui.series.SeriesViewModel;

/**
 * Shared base for the series layout, holding the background image and the frame.
 */
public abstract class SeriesBindingBase extends ViewDataBinding {

    public final ImageView backgroundImage;
    public SeriesViewModel mViewModel;
    public final FrameLayout frameLayout;

    public SeriesBindingBase(View root, ImageView backgroundImage, FrameLayout frameLayout) {
        // One local field is declared for the observed contentVisible value.
        super(null, root, 1);
        this.backgroundImage = backgroundImage;
        this.frameLayout = frameLayout;
    }

}
