/*
 * Turns two store streams into LiveData for the continue-watching screen. Recently viewed movies
 * are passed on as they arrive. Watch-history entries are filtered to series and mapped to
 * FavModel. Both subscriptions run on the io scheduler, deliver on the main thread, and are held
 * in the inherited disposables.
 */
package com.garvevan.hydra.ui.continue_watching;

import androidx.lifecycle.MutableLiveData;

import com.garvevan.hydra.data.model.FavModel;
import com.garvevan.hydra.data.model.Movie;
import com.garvevan.hydra.data.model.WatchHistory;

import base.BaseViewModel;
import repository.DataRepository;
import scheduling.SchedulerProvider;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/** What the watch history holds: the movies watched last and the series watched via an episode. */
public class ContinueWatchingViewModel extends BaseViewModel {

    public final MutableLiveData<List<Movie>> movies = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<FavModel>> series = new MutableLiveData<>();

    public ContinueWatchingViewModel(DataRepository repository, SchedulerProvider schedulers) {
        super(repository, schedulers);
    }

    public void loadHistory() {
        // On error the movies LiveData gets an empty list instead of staying unset, so an empty
        // row shows; the stream ends after the error.
        disposables.add(repository.database.observeRecentlyViewed()
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(list -> movies.setValue((List<Movie>) list), error -> movies.setValue(new ArrayList<>())));
        // The raw list is cast to WatchHistory entries. setValue must run on the main thread,
        // which observeOn arranges.
        disposables.add(repository.database.observeWatchHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(list -> series.setValue(toSeries((List<WatchHistory>) list)), error -> series.setValue(new ArrayList<>())));
    }

    /** The series entries of the history, newest first as the store gives them. */
    static ArrayList<FavModel> toSeries(List<WatchHistory> history) {
        ArrayList<FavModel> list = new ArrayList<>();
        for (WatchHistory item : history) {
            // Only entries whose itemGroup equals this exact string pass; a null itemGroup fails
            // equals without throwing. Example: one movie entry and two series entries give two
            // FavModels, in the same order.
            if ("item_group_series_stream".equals(item.itemGroup)) {
                list.add(new FavModel(item.id, item.title, item.icon, item.rating, "series"));
            }
        }
        return list;
    }
}
