/*
 * Sets a ViewModelFactory taken from the graph's stateProvider on one of four activity types,
 * chosen by the index given at construction. ActivityBinding passes 0 to 3.
 */
package app.injection;

import app.viewmodel.ViewModelFactory;
import com.garvevan.hydra.ui.favourite.FavouriteActivity;
import com.garvevan.hydra.ui.live.LiveActivity;
import com.garvevan.hydra.ui.series.SeriesActivity;
import com.garvevan.hydra.ui.vod_exo.VodActivity;

public final class FavouriteLiveSeriesVodInjector implements inject.Injector {

    public final int index;
    public final ComponentGraph component;

    public FavouriteLiveSeriesVodInjector(ComponentGraph component, int index) {
        this.index = index;
        this.component = component;

    }

    @Override
    public final void inject(Object target) {
        // 0 is favourites, 1 is live, 2 is series, and any other value is vod. A target of the
        // wrong type throws ClassCastException.
        switch (index) {

            case 0:
                ((FavouriteActivity) target).viewModelFactory = (ViewModelFactory) component.stateProvider.get();
                break;
            // The live activity's field is named factory rather than viewModelFactory, so renaming
            // that field means changing this line as well.
            case 1:
                ((LiveActivity) target).factory = (ViewModelFactory) component.stateProvider.get();
                break;
            case 2:
                ((SeriesActivity) target).viewModelFactory = (ViewModelFactory) component.stateProvider.get();
                break;
            default:
                ((VodActivity) target).viewModelFactory = (ViewModelFactory) component.stateProvider.get();
                break;
        }
    }
}
