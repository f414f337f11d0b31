/*
 * TV layout subclass; the base fragment does all player setup in onViewCreated, and this class
 * only supplies the inflated view.
 */
package vodplayer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shaikhalkar.spidervip.R;

/**
 * TV variant of the VOD player fragment.
 */
public class VodTvFragment extends VodPlayerBaseFragment {

    public VodTvFragment() {
        super();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_vod_tv, container, false);
    }

}
