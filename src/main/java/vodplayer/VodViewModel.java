package vodplayer;

import repository.DataRepository;

import scheduling.SchedulerProvider;

import base.BaseViewModel;

/**
 * View model of the VOD player fragments.
 */
public final class VodViewModel extends BaseViewModel {
    /**
     * Adds nothing to the base model; the fragments reach its repository and disposables directly.
     */
    public VodViewModel(DataRepository repository, SchedulerProvider schedulerProvider) {
        super(repository, schedulerProvider);
    }
}
