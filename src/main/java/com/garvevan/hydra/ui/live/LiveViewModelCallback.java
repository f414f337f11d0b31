package com.garvevan.hydra.ui.live;

import com.shaikhalkar.spidervip.R;
import com.garvevan.hydra.data.model.LiveStreamHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * Rx callbacks used by LiveViewModel; taskType selects the action.
 *
 * taskType=0, 3, 5, 8 → error: stop loading
 * taskType=1, 9       → show channels
 * taskType=2          → show categories and open the default one
 * taskType=4          → show channels and stop loading
 * taskType=6          → show channels from watch history
 * taskType=7          → fetch live streams or load categories
 * other               → fetch live categories or load them from the database
 */
public final class LiveViewModelCallback implements io.reactivex.functions.Consumer<Object> {

    public final int taskType;
    public final LiveViewModel viewModel;

    public LiveViewModelCallback(LiveViewModel viewModel, int taskType) {
        this.taskType = taskType;
        this.viewModel = viewModel;
    }

    /**
     * Runs on the scheduler the observer delivers on. value may be a List or a Boolean depending on
     * taskType.
     */
    @Override
    public final void accept(Object value) {
        switch (taskType) {
            case 0:
                viewModel.setLoading(false);
                break;

            case 1:
                if (value != null) viewModel.channels.setOrPostValue((List) value);
                break;

            case 2:
                if (value != null && !((List) value).isEmpty()) {
                    viewModel.categories.setOrPostValue((List) value);
                    // Assumes the navigator is a LiveActivity that currently hosts a
                    // LiveTvBaseFragment in fragment_container. Any other fragment there causes a
                    // ClassCastException.
                    LiveTvBaseFragment frag = (LiveTvBaseFragment) ((LiveActivity) viewModel.navigator.get())
                            .getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                    if (frag != null) {
                        // Opens the fourth category (the first server one) when preferred, otherwise the first. The bounds
                        // check skips opening a category when there are fewer categories than that
                        // index needs.
                        int position = frag.viewModel.repository.prefs.prefersThirdCategory() ? 3 : 0;
                        if (position < frag.categoryAdapter.getCount()) {
                            frag.categoryPosition = position;
                            frag.loadChannels(frag.categoryAdapter.getCategory(position).getId());
                        }
                    }
                }
                viewModel.setLoading(false);
                break;

            case 3:
                viewModel.setLoading(false);
                break;

            case 4:
                if (value != null) {
                    viewModel.channels.setOrPostValue((List) value);
                }
                viewModel.setLoading(false);
                break;

            case 5:
            case 8:
                viewModel.setLoading(false);
                break;

            case 6:
                if (value != null) {
                    ArrayList liveChannels = new ArrayList<>();
                    // convert history entries to streams
                    for (LiveStreamHistory history : (List<LiveStreamHistory>) value) {
                        liveChannels.add(history.toLiveStream());
                    }
                    viewModel.channels.setOrPostValue(liveChannels);
                }
                break;

            case 7:
                // Unboxing throws if value is null.
                boolean noStreamsStored = (Boolean) value;
                if (noStreamsStored) {
                    viewModel.setLoading(true);
                    new Thread(new LiveLoaderTask(viewModel, 2)).start();
                } else {
                    viewModel.loadLiveCategories();
                }
                break;

            case 9:
                List list = (List) value;
                if (value != null) {
                    viewModel.channels.setOrPostValue(list);
                }

                break;

            default:
                boolean noCategoriesStored = (Boolean) value;

                if (noCategoriesStored) {
                    viewModel.setLoading(true);
                    new Thread(new LiveLoaderTask(viewModel, 1)).start();
                } else {
                    viewModel.loadStoredCategories();
                }
                break;
        }
    }
}
