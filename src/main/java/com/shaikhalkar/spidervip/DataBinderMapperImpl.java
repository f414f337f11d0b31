/*
 * Turns an inflated root view and its layout id into the matching binding object by checking the
 * id against seven activity layouts in order and constructing that binding on the root.
 */
package com.shaikhalkar.spidervip;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The binding of each activity layout that has one (data binding's generated mapper); null for the others. */
public final class DataBinderMapperImpl {

    public static ViewDataBinding bind(View root, int layoutId) {
        if (layoutId == R.layout.activity_movies) return new app.databinding.MoviesBinding(root);
        if (layoutId == R.layout.activity_movie_info) return new app.databinding.MovieInfoBinding(root);
        if (layoutId == R.layout.activity_intro) return new databinding.ActivityIntroBinding(root);
        // Class names here don't follow the layout names: settings gets BackgroundFragmentBinding
        // and, below, vod gets ContainerFragmentBinding.
        if (layoutId == R.layout.activity_settings) return new app.databinding.BackgroundFragmentBinding(root);
        if (layoutId == R.layout.activity_series) return new app.databinding.SeriesBinding(root);
        if (layoutId == R.layout.activity_series_info) return new app.databinding.SeriesInfoBinding(root);
        if (layoutId == R.layout.activity_vod) return new app.databinding.ContainerFragmentBinding(root);
        return null;
    }
}
