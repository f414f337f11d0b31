package youtubeui;

import android.os.Bundle;
import android.view.View;

/** The trailer on a TV: the player takes the remote's focus. */
public class YouTubeTvFragment extends YouTubeMobileFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This comes after super, which sets player; the focus lets the remote drive it.
        player.requestFocus();
    }
}
