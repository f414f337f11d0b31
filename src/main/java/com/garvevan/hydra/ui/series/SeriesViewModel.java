/*
 * Loads series categories and series for the series screen along two paths. The network path calls
 * HydraApiClient on the calling thread, parses the JSON array with Gson, saves it, marks it
 * refreshed, and then reads it back through the database path. The database path runs repository
 * queries on the RxJava io scheduler, delivers them on the main thread, and routes results and
 * errors to SeriesDataConsumer by kind. Each subscription is added to disposables. allSeries keeps
 * the unsorted list and sortMode picks the order for sortList. pendingSearchQuery holds a search
 * to run once a series download has been saved.
 */
package com.garvevan.hydra.ui.series;

import errors.ErrorWrapper;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.functions.Functions;
import operators.ObserveOnObserver;
import io.reactivex.Single;
import io.reactivex.Observable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.Scheduler;
import scheduling.SchedulerProvider;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.functions.ObjectHelper;

import livedata.MainThreadLiveData;
import com.garvevan.hydra.utils.OwnerValueTask;

import com.google.gson.reflect.TypeToken;
import com.garvevan.hydra.api.HydraApiClient;
import com.garvevan.hydra.data.model.Series;
import com.garvevan.hydra.data.model.SeriesCategory;
import com.garvevan.hydra.utils.NativeConfig;
import com.garvevan.hydra.utils.OwnerValueAction;
import com.garvevan.hydra.utils.ListOrder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import base.BaseViewModel;

import repository.DataRepository;

public class SeriesViewModel extends BaseViewModel {

    /**
     * Read by sortList: 1, 2 and 3 pick a comparator, and any other value keeps the order.
     */
    public int sortMode = 0;
    /**
     * The unsorted source list that a sort change copies and re-sorts.
     */
    public ArrayList<Series> allSeries = new ArrayList<>();
    /**
     * A null value means no search is waiting; openCategory clears it.
     */
    public String pendingSearchQuery = null;

    public final MainThreadLiveData sortedSeries = new MainThreadLiveData();
    public final MainThreadLiveData categories = new MainThreadLiveData();

    public SeriesViewModel(DataRepository repository, SchedulerProvider schedulers) {
        super(repository, schedulers);
    }

    /**
     * Sorts the given list in place, so callers pass a copy when the original order must survive.
     */
    public final void sortList(ArrayList<Series> list) {
        switch (sortMode) {
            case 1:
                Collections.sort(list, new ListOrder(this));
                break;
            case 2:
                Collections.sort(list, new ListOrder(7));
                break;
            case 3:
                Collections.sort(list, new ListOrder(8));
                break;
        }
    }

    public final void fetchSeriesCategories() {
        setLoading(true);
        // subscribeOn keeps the repository query off the main thread, and ObserveOnObserver below
        // moves delivery back to the main scheduler.
        Observable<Object> source = repository.getSeriesCategories().subscribeOn(Schedulers.io());
        Scheduler mainScheduler = SchedulerProvider.mainThread();
        // Consumer kind 2 receives results and kind 3 receives errors for the category list.
        LambdaObserver<Object> observer = new LambdaObserver<>(new SeriesDataConsumer(this, 2), new SeriesDataConsumer(this, 3), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // A NullPointerException is rethrown unchanged; any other failure during subscription is
        // passed to ErrorWrapper.wrap and the result is thrown.
        try {
            source.subscribe(new ObserveOnObserver(observer, mainScheduler));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw ErrorWrapper.wrap(e, "subscribeActual failed", e);
        }
        // Tracking the observer lets disposing the composite stop further category updates.
        disposables.add(observer);
    }

    public final void fetchSeriesByCategory(String categoryId) {
        setLoading(true);
        Observable<Object> source = repository.database.observeSeriesByCategory(categoryId).subscribeOn(Schedulers.io());
        Scheduler mainScheduler = SchedulerProvider.mainThread();
        // Kind 12 receives the category's series and kind 1 receives errors.
        LambdaObserver<Object> observer = new LambdaObserver<>(new SeriesDataConsumer(this, 12), new SeriesDataConsumer(this, 1), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        try {
            source.subscribe(new ObserveOnObserver(observer, mainScheduler));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw ErrorWrapper.wrap(e, "subscribeActual failed", e);
        }
        disposables.add(observer);
    }

    public final void searchSeries(String text) {
        // Unlike the two fetches above, a search does not set the loading flag.
        Observable<Object> source = repository.database.querySeries(text).subscribeOn(Schedulers.io());
        Scheduler mainScheduler = SchedulerProvider.mainThread();
        // Kind 0 receives the search results and kind 8 receives errors.
        LambdaObserver<Object> observer = new LambdaObserver<>(new SeriesDataConsumer(this, 0), new SeriesDataConsumer(this, 8), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        try {
            source.subscribe(new ObserveOnObserver(observer, mainScheduler));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw ErrorWrapper.wrap(e, "subscribeActual failed", e);
        }
        disposables.add(observer);
    }

    /**
     * Any pending search is cleared. A stale category is downloaded on a worker thread,
     * otherwise it is read from the database.
     */
    public final void openCategory(String categoryId) {
        setLoading(true);
        pendingSearchQuery = null;
        DataRepository repository = this.repository;
        // Freshness is checked per category id under the "series" key, which is the same key
        // onSeriesDataReceived marks.
        if (repository.prefs.needsRefresh(categoryId, "series")) {
            setLoading(true);
            // The download runs on a new thread that is not added to disposables.
            new Thread(new OwnerValueTask(this, 12, categoryId)).start();
            return;
        }
        Single<Object> source = repository.loadSeries(categoryId);
        Scheduler scheduler = Schedulers.io();
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        Single<Object> observed = source.subscribeOn(scheduler).observeOn(SchedulerProvider.mainThread());
        // Success is handled by OwnerValueAction with the same code 12 and category id as the
        // download task, while kind 9 handles errors.
        OwnerValueAction onSuccess = new OwnerValueAction(this, 12, categoryId);
        SeriesDataConsumer onError = new SeriesDataConsumer(this, 9);
        ConsumerSingleObserver observer = new ConsumerSingleObserver(onSuccess, onError);
        observed.subscribe(observer);
        disposables.add(observer);
    }


    public void onSeriesDataReceived(String data) {
        DataRepository repository = this.repository;
        try {
            // Only non-empty text shaped like a JSON array is parsed, and the literal "Null" is
            // rejected. Any other reply just clears loading.
            if (!data.isEmpty() && !data.equals("Null") && data.startsWith("[") && data.endsWith("]")) {
                Type listType = new TypeToken<ArrayList<Series>>() {
                }.getType();
                List series = new Gson().fromJson(data, listType);
                if (series != null) {
                    // The parsed list is saved even when empty; an empty list then only clears
                    // loading.
                    repository.saveSeries(series);
                    if (!series.isEmpty()) {
                        // After a save, a pending search takes priority; otherwise the first
                        // item's category is marked refreshed and loaded.
                        if (pendingSearchQuery != null) {
                            searchSeries(pendingSearchQuery);
                            pendingSearchQuery = null;
                        } else {
                            // The category comes from the first item only, so the whole reply is
                            // treated as belonging to that category.
                            String catId = ((Series) series.get(0)).getCategoryId();
                            // Marking before the fetch records the refresh under the same key
                            // openCategory checks.
                            repository.markRefreshed(catId, "series");
                            fetchSeriesByCategory(catId);
                        }
                    } else {
                        setLoading(false);
                    }
                } else setLoading(false);
            } else setLoading(false);
        } catch (JsonSyntaxException e) {
            e.getMessage();
            setLoading(false);
        }
    }

    public void onSeriesCategoriesDataReceived(String data) {
        DataRepository repository = this.repository;
        try {
            // The same array-shape check as for series applies; anything else only clears loading.
            if (!data.isEmpty() && !data.equals("Null") && data.startsWith("[") && data.endsWith("]")) {
                Type listType = new TypeToken<ArrayList<SeriesCategory>>() {
                }.getType();
                List seriesCategories = new Gson().fromJson(data, listType);
                if (seriesCategories != null) {
                    repository.saveSeriesCategories(seriesCategories);
                    // These are the keys SeriesActivity checks before deciding whether to download
                    // categories.
                    repository.markRefreshed("all", "series_categories");
                    fetchSeriesCategories();
                }
                // This runs right after fetchSeriesCategories has set loading to true again.
                setLoading(false);
            } else setLoading(false);
        } catch (JsonSyntaxException e) {
            e.getMessage();
            setLoading(false);
        }
    }



    /**
     * Builds the request from the action through NativeConfig, then fetches and parses on the
     * calling thread.
     */
    public void loadSeriesCategoriesData(String action) {
        onSeriesCategoriesDataReceived(HydraApiClient.get(NativeConfig.getInstance().nativeBuildXtreamQuery(action)));
    }

    /**
     * Fetches the given URL and parses the reply on the calling thread.
     */
    public void loadSeriesData(String url) {
        onSeriesDataReceived(HydraApiClient.get(url));
    }
}
