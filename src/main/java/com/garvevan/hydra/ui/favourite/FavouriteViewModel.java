/*
 * Merges the movie and series favourite streams into one FavModel list published through the
 * favourites LiveData. Whenever either stream emits, the list is rebuilt from the latest value of
 * both. The work runs on the io scheduler, and the result is set on the main thread.
 */
package com.garvevan.hydra.ui.favourite;

import androidx.lifecycle.MutableLiveData;

import com.garvevan.hydra.data.model.FavModel;
import com.garvevan.hydra.data.model.Movie;
import com.garvevan.hydra.data.model.Series;

import base.BaseViewModel;
import io.reactivex.Observable;
import repository.DataRepository;
import scheduling.SchedulerProvider;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/** The favourite movies and series, as the favourites grid shows them; follows the store's changes. */
public class FavouriteViewModel extends BaseViewModel {

    public final MutableLiveData<ArrayList<FavModel>> favourites = new MutableLiveData<>();

    public FavouriteViewModel(DataRepository repository, SchedulerProvider schedulers) {
        super(repository, schedulers);
    }

    public void loadFavourites() {
        // combineLatest emits nothing until each store stream has emitted at least once. An error
        // from either stream ends the combined stream and publishes an empty list.
        disposables.add(Observable.combineLatest(repository.database.observeMovieFavourites(),
                        repository.database.observeSeriesFavourites(), FavouriteViewModel::toFavourites)
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(favourites::setValue, error -> favourites.setValue(new ArrayList<>())));
    }

    /** Movies first, then series, each in the store's order. */
    static ArrayList<FavModel> toFavourites(Object movies, Object series) {
        ArrayList<FavModel> list = new ArrayList<>();
        // Example: two movie favourites and one series favourite give three entries, with the
        // movies at indices 0 and 1 and the series at 2. The casts rely on the streams emitting
        // lists of those types.
        for (Movie movie : (List<Movie>) movies) {
            list.add(new FavModel(movie.id, movie.name, movie.streamIcon, movie.rating, "movie"));
        }
        for (Series item : (List<Series>) series) {
            list.add(new FavModel(item.seriesId, item.name, item.cover, item.rating, "series"));
        }
        return list;
    }
}
