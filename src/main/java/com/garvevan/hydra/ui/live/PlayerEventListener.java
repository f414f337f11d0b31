package com.garvevan.hydra.ui.live;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

/** When the channel fails to play, tries it again with each of the offered MIME types in turn. */
public final class PlayerEventListener implements Player.Listener {

    public final LiveTvBaseFragment fragment;
    /**
     * This starts at -1, so the first error tries MIME_TYPES[0].
     */
    private int mimeIndex = -1;

    public PlayerEventListener(LiveTvBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // The index never resets. After the last type, further errors are left to the player.
        if (++mimeIndex < LiveTvBaseFragment.MIME_TYPES.length) {
            LiveTvBaseFragment.reloadWithMimeType(fragment, LiveTvBaseFragment.MIME_TYPES[mimeIndex]);
        }
    }
}
