/*
 * Inflates the trailer layout and, once the view exists, plays a video from position 0. The video
 * id comes from the activity-scoped view model, which is filled from the intent only the first
 * time. The player is released when the view is torn down.
 */
package youtubeui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.shaikhalkar.spidervip.R;

import youtube.YouTubePlayerView;

/** Plays the trailer (intent extra "video_id") in the YouTube player. */
public class YouTubeMobileFragment extends Fragment {

    public YouTubePlayerView player;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_youtube, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        YouTubeViewModel model = new ViewModelProvider(requireActivity()).get(YouTubeViewModel.class);
        // The view model belongs to the activity, so a recreated view reuses the stored id instead
        // of reading the intent again.
        if (model.videoId == null) model.videoId = requireActivity().getIntent().getStringExtra("video_id");
        player = view.findViewById(R.id.youtube_player);
        player.loadVideo(model.videoId, 0);
    }

    @Override
    public void onDestroyView() {
        player.release();
        super.onDestroyView();
    }
}
