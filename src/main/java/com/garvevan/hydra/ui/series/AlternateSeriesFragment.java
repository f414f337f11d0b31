package com.garvevan.hydra.ui.series;

/** The series screen on phones. */
public class AlternateSeriesFragment extends SeriesFragment {

    @Override
    int seriesObserverKind() {
        // Phones show the series list through the observer's kind 1 instead of 0.
        return 1;
    }
}
