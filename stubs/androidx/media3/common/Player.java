// Stand-in for media3's Player: playback states, the current item and the listener of a player.
package androidx.media3.common;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    /** The item at the current index of the playlist, or null when the playlist is empty. */
    MediaItem getCurrentMediaItem();

    interface Listener {
        default void onPlaybackStateChanged(int playbackState) {}

        default void onPlayerError(PlaybackException error) {}
    }
}
