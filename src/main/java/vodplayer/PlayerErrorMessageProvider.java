/*
 * Gives every playback error the same localized playback_error text, whatever its cause.
 */
package vodplayer;

import android.util.Pair;

import androidx.media3.common.ErrorMessageProvider;
import androidx.media3.common.PlaybackException;

import com.shaikhalkar.spidervip.R;

/** The message the player view shows for a playback error. */
public final class PlayerErrorMessageProvider implements ErrorMessageProvider<PlaybackException> {

    public final VodPlayerBaseFragment fragment;

    public PlayerErrorMessageProvider(VodPlayerBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Pair<Integer, String> getErrorMessage(PlaybackException error) {
        // The 0 is the pair's error code; requireContext throws if the fragment is detached.
        return Pair.create(0, fragment.requireContext().getString(R.string.playback_error));
    }
}
