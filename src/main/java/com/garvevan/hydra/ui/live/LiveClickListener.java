/*
 * Handles two kinds of click for the live TV fragment. Kind 0 asks the fragment to show the soft
 * keyboard for the tapped view. Any other kind hides the menu and channel details, shows the guide
 * container and puts a new ProgramGuideFragment into it through the fragment's child fragment
 * manager.
 */
package com.garvevan.hydra.ui.live;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.shaikhalkar.spidervip.R;

/** Kind 0: a tap on the search text opens the keyboard; kind 3: the EPG button opens the programme guide. */
public final class LiveClickListener implements View.OnClickListener {

    public final LiveTvBaseFragment fragment;
    public final int kind;

    public LiveClickListener(LiveTvBaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            fragment.showSoftKeyboard(view);
            return;
        }
        // Every kind other than 0 takes this branch. The new guide is kept in epgGuideFragment,
        // which RemoteKeyListener checks to tell whether the guide is open.
        fragment.menuLayout.setVisibility(View.GONE);
        fragment.channelDetailsLayout.setVisibility(View.GONE);
        fragment.epgGuideContainer.setVisibility(View.VISIBLE);
        fragment.epgGuideFragment = new ProgramGuideFragment();
        FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.epg_guide_container, fragment.epgGuideFragment);
        transaction.commit();
    }
}
