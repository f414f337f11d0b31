package vodplayer;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

/** Shows the controls when playback ends or fails, and marks a failed start in the fragment. */
public final class PlayerEventListener implements Player.Listener {

    public final VodPlayerBaseFragment fragment;

    public PlayerEventListener(VodPlayerBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (playbackState == Player.STATE_ENDED) {
            // When playback ends, the controls are shown without waiting for a key press.
            fragment.playerView.showController();
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // The flag is set on every error, including errors after playback had started.
        fragment.playbackStartFlag = 1;
        fragment.playerView.showController();
    }
}
