package seriesinfoui;

import episodes.SeriesEpisodesFragment;

/** The series details on phones: the episodes in a column. */
public class SeriesInfoMobileFragment extends SeriesEpisodesFragment {
}
