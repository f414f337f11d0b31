package youtubeui;

import base.BaseViewModel;
import repository.DataRepository;
import scheduling.SchedulerProvider;

/** The trailer screen's state: the YouTube video it plays. */
public class YouTubeViewModel extends BaseViewModel {

    /**
     * Stays null until the fragment first reads the intent's video_id extra.
     */
    public String videoId;

    public YouTubeViewModel(DataRepository repository, SchedulerProvider schedulers) {
        super(repository, schedulers);
    }
}
