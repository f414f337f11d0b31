/*
 * Supplies the player view's error text: whatever the PlaybackException, it returns the fragment's
 * playback_error string resource.
 */
package com.garvevan.hydra.ui.live;

import android.util.Pair;

import androidx.media3.common.ErrorMessageProvider;
import androidx.media3.common.PlaybackException;

import com.shaikhalkar.spidervip.R;

/** The message the player view shows when a channel can't be played. */
public final class PlayerErrorMessageProvider implements ErrorMessageProvider<PlaybackException> {

    public final LiveTvBaseFragment fragment;

    public PlayerErrorMessageProvider(LiveTvBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Pair<Integer, String> getErrorMessage(PlaybackException error) {
        // The pair's first value is always 0, and the message never depends on the error passed
        // in.
        return Pair.create(0, fragment.getResources().getString(R.string.playback_error));
    }
}
