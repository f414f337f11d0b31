package com.garvevan.hydra.ui.series;

/** The series screen on TVs. */
public class StandardSeriesFragment extends SeriesFragment {
}
