package com.garvevan.hydra.ui.series;

import androidx.fragment.app.Fragment;

import com.garvevan.hydra.data.model.SeriesCategory;

public class SeriesFragment extends Fragment {

    public SeriesViewModel viewModel;

    public SeriesCategory selectedCategory;
}
