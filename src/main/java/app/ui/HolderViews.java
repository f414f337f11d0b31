/*
 * Holds five view references for an item row. All start null, and nothing here assigns them.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

public final class HolderViews {

    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public LottieAnimationView lottieView;
    public ImageView badgeView;

    public HolderViews() {
    }
}
