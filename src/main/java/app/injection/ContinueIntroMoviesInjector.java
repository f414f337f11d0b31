/*
 * Puts a ViewModelFactory taken from the graph's stateProvider into one of three activity types,
 * chosen by the index given at construction.
 */
package app.injection;

import app.viewmodel.ViewModelFactory;
import com.garvevan.hydra.ui.continue_watching.ContinueWatchingActivity;
import com.garvevan.hydra.ui.intro.IntroActivity;
import com.garvevan.hydra.ui.movies.MoviesActivity;

public final class ContinueIntroMoviesInjector implements inject.Injector {

    /**
     * 0 is continue watching, 1 is intro, and any other value is movies; ActivityBinding passes 0,
     * 1 and 2.
     */
    public final int index;
    public final ComponentGraph component;

    public ContinueIntroMoviesInjector(ComponentGraph component, int index) {
        this.index = index;
        this.component = component;
    }

    @Override
    public final void inject(Object target) {
        // The target must match the index's type or the cast throws ClassCastException.
        // stateProvider.get is called once per inject call.
        switch (index) {
            case 0:
                ((ContinueWatchingActivity) target).viewModelFactory = (ViewModelFactory) component.stateProvider.get();
                break;
            case 1:
                ((IntroActivity) target).viewModelFactory = (ViewModelFactory) component.stateProvider.get();
                break;
            default:
                ((MoviesActivity) target).viewModelFactory = (ViewModelFactory) component.stateProvider.get();
                break;
        }

    }


}
