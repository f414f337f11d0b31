package com.garvevan.hydra.ui.movies;

import android.os.Handler;
import android.os.Looper;

import livedata.MainThreadLiveData;
import com.garvevan.hydra.utils.ListOrder;

import com.garvevan.hydra.api.HydraApiClient;
import com.garvevan.hydra.data.model.Movie;
import com.garvevan.hydra.data.model.MovieCategory;
import com.garvevan.hydra.utils.NativeConfig;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import base.BaseViewModel;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.functions.Functions;
import operators.ObserveOnObserver;
import repository.DataRepository;
import scheduling.SchedulerProvider;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

/** The movie categories, and the movies of the open category or search in the chosen order (sortMode). */
public class MoviesViewModel extends BaseViewModel {

    public int sortMode = 0;
    public ArrayList<Movie> allMovies = new ArrayList<>();

    public final MainThreadLiveData sortedMovies = new MainThreadLiveData();
    public final MainThreadLiveData categories = new MainThreadLiveData();

    /** The subscription of the movies shown; a new category or search replaces it. */
    private LambdaObserver<Object> moviesObserver;

    public MoviesViewModel(DataRepository repository, SchedulerProvider schedulers) {
        super(repository, schedulers);
    }

    /** sortMode 0 keeps the server's order. */
    public final void sortList(ArrayList<Movie> list) {
        // A sortMode other than 1 to 3 leaves the list as it came, with no default case.
        switch (sortMode) {
            case 1:
                Collections.sort(list, new ListOrder(11));
                break;
            case 2:
                Collections.sort(list, new ListOrder(12));
                break;
            case 3:
                Collections.sort(list, new ListOrder(13));
                break;
        }
    }

    /** The stored categories; when they are stale, categories and movies are first loaded from the server. */
    public final void loadCategories() {
        setLoading(true);
        if (repository.prefs.needsRefresh("all", "movie_categories")) {
            // The download runs on its own thread because it makes network calls. fetchCategories
            // is then posted to the main looper, so it reads what was just saved, or the old
            // content if the download stopped early.
            new Thread(() -> {
                downloadMovies();
                new Handler(Looper.getMainLooper()).post(this::fetchCategories);
            }).start();
        } else {
            fetchCategories();
        }
    }

    /** On a worker thread: saves the server's movie categories and all its movies with their stream addresses. */
    public final void downloadMovies() {
        NativeConfig config = NativeConfig.getInstance();
        Gson gson = new Gson();
        try {
            List categories = gson.fromJson(HydraApiClient.get(config.nativeBuildXtreamQuery(
                    DataRepository.buildAction("get_vod_categories"))), new TypeToken<ArrayList<MovieCategory>>() {}.getType());
            List<Movie> movies = gson.fromJson(HydraApiClient.get(config.nativeBuildXtreamQuery(
                    DataRepository.buildAction("get_vod_streams"))), new TypeToken<ArrayList<Movie>>() {}.getType());
            // If either answer parses to null, nothing is saved and markLoaded is skipped, so the
            // next load tries the download again.
            if (categories == null || movies == null) return;
            for (Movie movie : movies) {
                // Movies without a container extension get no stream address.
                if (movie.containerExtension != null && !movie.containerExtension.isEmpty()) {
                    movie.streamUrl = config.nativeBuildMovieStreamUrl(movie.id, movie.containerExtension);
                }
            }
            repository.saveMovieCategories(categories);
            repository.saveMovies(movies);
            // This is marked only after both saves, so a parse error or an early return leaves the
            // data stale and it is fetched again.
            repository.markLoaded("all", "movie_categories");
        } catch (JsonParseException e) {
            // Not a list: the stored content stays.
        }
    }

    /** Read once: a later write to their order would select the third category again. */
    public final void fetchCategories() {
        subscribe(repository.getMovieCategories().take(1), 2, 3);
    }

    public final void openCategory(String categoryId) {
        setLoading(true);
        showMovies(repository.database.observeMoviesByCategory(categoryId), 4, 5);
    }

    /** All movies whose name contains the text; the loading flag stays off so typing goes on. */
    public final void searchMovies(String text) {
        showMovies(repository.searchMovies(text), 6, 7);
    }

    private void showMovies(Observable<Object> source, int onError, int onSuccess) {
        // The previous category or search is disposed first, so its results can't overwrite the
        // newer list.
        if (moviesObserver != null) moviesObserver.dispose();
        moviesObserver = subscribe(source, onError, onSuccess);
    }

    /** Reads on the background scheduler and hands the results to MoviesDataConsumer on the main thread. */
    private LambdaObserver<Object> subscribe(Observable<Object> source, int onError, int onSuccess) {
        LambdaObserver<Object> observer = new LambdaObserver<>(new MoviesDataConsumer(this, onSuccess), new MoviesDataConsumer(this, onError), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // The query runs on the io scheduler and MoviesDataConsumer receives the results on the
        // main thread.
        source.subscribeOn(Schedulers.io()).subscribe(new ObserveOnObserver(observer, SchedulerProvider.mainThread()));
        // The observer is also kept in disposables, so the subscription can be ended along with
        // the view model's other subscriptions.
        disposables.add(observer);
        return observer;
    }
}
