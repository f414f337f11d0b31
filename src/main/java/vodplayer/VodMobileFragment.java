/*
 * Phone layout subclass; the base fragment does all player setup in onViewCreated, and this class
 * only supplies the inflated view.
 */
package vodplayer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shaikhalkar.spidervip.R;

/**
 * Phone / tablet variant of the VOD player fragment.
 */
public class VodMobileFragment extends VodPlayerBaseFragment {

    public VodMobileFragment() { super(); }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_vod_mobile, container, false);
    }

}
