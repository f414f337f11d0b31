package background;

import base.BaseViewModel;

import repository.DataRepository;
import scheduling.SchedulerProvider;

/** The view model of a screen on the background layout (the settings); the layout binds nothing from it. */
public class BackgroundViewModel extends BaseViewModel {

    /**
     * Takes only parameters ViewModelFactory can supply: the repository and the scheduler
     * provider.
     */
    public BackgroundViewModel(DataRepository repository, SchedulerProvider schedulers) {
        super(repository, schedulers);
    }
}
