package com.garvevan.hydra.ui.series;

/** The series screen on phones: fewer columns. */
public class AlternateSeriesFragment extends SeriesFragment {

    @Override
    public int getSpanCount() {
        return 3;
    }

    @Override
    int seriesObserverKind() {
        return 1;
    }
}
