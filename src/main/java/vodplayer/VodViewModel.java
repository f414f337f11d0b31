package vodplayer;

import repository.WatchHistoryRepository;

import scheduling.SchedulerProvider;

import viewmodel.BaseWatchViewModel;

/**
 * View model of the VOD player fragments.
 */
public final class VodViewModel extends BaseWatchViewModel {
    /**
     * Adds nothing to the base model; the fragments reach its repository and disposables directly.
     */
    public VodViewModel(WatchHistoryRepository repository, SchedulerProvider schedulerProvider) {
        super(repository, schedulerProvider);
    }
}
