/*
 * Live TV screen whose behaviour all comes from LiveTvBaseFragment. This subclass only inflates
 * fragment_live_tv without attaching it to the container.
 */
package com.garvevan.hydra.ui.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shaikhalkar.spidervip.R;

public class LiveTvFragment extends LiveTvBaseFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_tv, container, false);
    }
}
