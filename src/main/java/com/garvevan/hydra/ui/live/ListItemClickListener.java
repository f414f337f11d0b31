package com.garvevan.hydra.ui.live;

import android.view.View;
import android.widget.AdapterView;

import com.garvevan.hydra.data.model.LiveStream;
import com.garvevan.hydra.utils.ExternalPlayer;
import com.garvevan.hydra.utils.NativeConfig;

/** Kind 0: a category click shows its channels; kind 1: a channel click plays it in the chosen player. */
public final class ListItemClickListener implements AdapterView.OnItemClickListener {

    public final LiveTvBaseFragment fragment;
    public final int kind;

    public ListItemClickListener(LiveTvBaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (kind == 0) {
            // During a category move, clicks do nothing. RemoteKeyListener handles the move's
            // keys, and a click here would load another category's channels.
            if (fragment.isMovingCategory) return;
            fragment.categoryPosition = position;
            fragment.loadChannels(fragment.categoryAdapter.getCategory(position).getId());
        } else {
            // This is stored before playing, so up and down channel switching starts from the
            // clicked channel.
            fragment.channelPosition = position;
            // A player chosen in Settings other than the app's own gets the address with its credentials.
            LiveStream stream = fragment.channelAdapter.getStream(position);
            // When play returns true, another player has taken the stream. Otherwise, or when
            // there is no stream, the app's own player plays it.
            if (stream != null && ExternalPlayer.play(fragment.requireActivity(), fragment.viewModel.repository.prefs.getPlayerType("player_type_live"),
                    NativeConfig.getInstance().resolveCredentialPlaceholders(stream.getStreamUrl()))) return;
            fragment.playChannel(position);
        }
    }
}
