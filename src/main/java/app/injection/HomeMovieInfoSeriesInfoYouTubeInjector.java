/*
 * Sets a ViewModelFactory taken from the graph's stateProvider on one of four activity types,
 * chosen by the index given at construction. ActivityBinding passes 0 for home, 1 for movie info,
 * 2 for series info and 3 for the YouTube player.
 */
package app.injection;

import app.viewmodel.ViewModelFactory;
import com.garvevan.hydra.ui.home.HomeActivity;
import com.garvevan.hydra.ui.movie_info.MovieInfoActivity;
import com.garvevan.hydra.ui.series_info.SeriesInfoActivity;
import com.garvevan.hydra.ui.youtube.YouTubePlayerActivity;

public final class HomeMovieInfoSeriesInfoYouTubeInjector implements inject.Injector {

    public final int index;
    public final ComponentGraph component;

    public HomeMovieInfoSeriesInfoYouTubeInjector(ComponentGraph component, int index) {
        this.index = index;
        this.component = component;
    }

    @Override
    public final void inject(Object target) {
        // The target must be the type its index names or the cast throws ClassCastException;
        // stateProvider.get runs once per call.
        switch (index) {
            case 0:
                ((HomeActivity) target).viewModelFactory = (ViewModelFactory) component.stateProvider.get();
                break;
            case 1:
                ((MovieInfoActivity) target).viewModelFactory = (ViewModelFactory) component.stateProvider.get();
                break;
            case 2:
                ((SeriesInfoActivity) target).viewModelFactory = (ViewModelFactory) component.stateProvider.get();
                break;
            // Catches index 3 and any other value not matched above.
            default:
                ((YouTubePlayerActivity) target).viewModelFactory = (ViewModelFactory) component.stateProvider.get();
                break;
        }
    }
}
