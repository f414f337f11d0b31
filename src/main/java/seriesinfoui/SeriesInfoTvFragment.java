package seriesinfoui;

import androidx.recyclerview.widget.LinearLayoutManager;

import episodes.SeriesEpisodesFragment;

/** The series details on TVs: the episodes in a row. */
public class SeriesInfoTvFragment extends SeriesEpisodesFragment {

    @Override
    public int episodeOrientation() {
        // This overrides the base orientation, so TVs show the episodes side by side.
        return LinearLayoutManager.HORIZONTAL;
    }
}
