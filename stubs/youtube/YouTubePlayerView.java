// Stand-in for an embedded YouTube player: keeps the video it was given, its start and play state; loads and plays nothing.
package youtube;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout {

    public String videoId;
    public float startSeconds;
    public boolean playing;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Cues the video and starts it. */
    public void loadVideo(String videoId, float startSeconds) {
        this.videoId = videoId;
        this.startSeconds = startSeconds;
        playing = true;
    }

    public void release() {
        playing = false;
    }
}
