/*
 * Supplies the mobile live TV layout to the shared live TV base fragment, which binds every view,
 * list and player once this view exists.
 */
package com.garvevan.hydra.ui.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shaikhalkar.spidervip.R;

public class LiveMobileFragment extends LiveTvBaseFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_mobile, container, false);
    }
}
