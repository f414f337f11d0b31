package com.garvevan.hydra.ui.series;

/** The activity that hosts the series fragments. */
public interface SeriesHost {
}
