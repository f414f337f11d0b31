package com.garvevan.hydra.ui.series;

import errors.ErrorWrapper;
import observers.ConsumerObserver;
import operators.ObserveOnObserver;
import reactive.AsyncResult;
import reactive.TaskScheduler;
import scheduling.SchedulerProvider;
import threads.SchedulerPool;

import livedata.MainThreadLiveData;
import androidx.media3.common.t_2;

import com.google.gson.reflect.TypeToken;
import com.garvevan.hydra.api.HydraApiClient;
import com.garvevan.hydra.data.model.Series;
import com.garvevan.hydra.data.model.SeriesCategory;
import com.garvevan.hydra.utils.NativeConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import base.BaseViewModel;

import repository.DataRepository;

public class SeriesViewModel extends BaseViewModel {

    public int sortMode = 0;
    public ArrayList<Series> allSeries = new ArrayList<>();
    public String pendingCategoryId = null;

    public final MainThreadLiveData sortedSeries = new MainThreadLiveData();
    public final MainThreadLiveData categories = new MainThreadLiveData();

    public SeriesViewModel(DataRepository hydraDataSource, SchedulerProvider schedulerProvider) {
        super(hydraDataSource, schedulerProvider);
    }

    /**
     * sortMode 0 or any value other than 1 to 3 leaves the list in its current order.
     */
    public final void sortList(ArrayList<Series> list) {
        switch (sortMode) {
            case 1:
                Collections.sort(list, new androidx.media3.datasource.cache.c_2(this));
                break;
            case 2:
                Collections.sort(list, new androidx.media3.datasource.cache.c_2(7));
                break;
            case 3:
                Collections.sort(list, new androidx.media3.datasource.cache.c_2(8));
                break;
        }
    }

    public final void fetchSeriesCategories() {
        setLoading(true);
        com.bumptech.glide.d_2 source = repository.getSeriesCategories().D(SchedulerPool.background);
        TaskScheduler mainScheduler = SchedulerProvider.mainThread();
        // Consumer kind 2 receives results and kind 3 receives errors for the category list.
        ConsumerObserver observer = new ConsumerObserver(new SeriesDataConsumer(this, 2), 1, new SeriesDataConsumer(this, 3));
        try {
            source.B(new ObserveOnObserver(observer, mainScheduler));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw ErrorWrapper.wrap(e, "subscribeActual failed", e);
        }
        // The observer is added to disposables so it is cleared together with the view model.
        disposables.a(observer);
    }

    public final void fetchSeriesByCategory(String categoryId) {
        setLoading(true);
        com.bumptech.glide.d_2 source = repository.database.observeSeriesByCategory(categoryId).D(SchedulerPool.background);
        TaskScheduler mainScheduler = SchedulerProvider.mainThread();
        ConsumerObserver observer = new ConsumerObserver(new SeriesDataConsumer(this, 12), 1, new SeriesDataConsumer(this, 1));
        try {
            source.B(new ObserveOnObserver(observer, mainScheduler));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw ErrorWrapper.wrap(e, "subscribeActual failed", e);
        }
        disposables.a(observer);
    }

    public final void querySeriesByCategory(String text) {
        com.bumptech.glide.d_2 source = repository.database.querySeries(text).D(SchedulerPool.background);
        TaskScheduler mainScheduler = SchedulerProvider.mainThread();
        // Unlike the other fetches, this query does not set the loading flag first.
        ConsumerObserver observer = new ConsumerObserver(new SeriesDataConsumer(this, 0), 1, new SeriesDataConsumer(this, 8));
        try {
            source.B(new ObserveOnObserver(observer, mainScheduler));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw ErrorWrapper.wrap(e, "subscribeActual failed", e);
        }
        disposables.a(observer);
    }

    /**
     * Any pending category is cleared. A stale category is downloaded on a worker thread,
     * otherwise it is read from the database.
     */
    public final void openCategory(String categoryId) {
        setLoading(true);
        pendingCategoryId = null;
        DataRepository repository = this.repository;
        if (repository.prefs.needsRefresh(categoryId, "series")) {
            setLoading(true);
            new Thread(new t_2(this, 12, categoryId)).start();
            return;
        }
        AsyncResult source = repository.loadSeries(categoryId);
        TaskScheduler scheduler = SchedulerPool.background;
        ba.b_2.a(scheduler, "scheduler is null");
        AsyncResult observed = new ga.f_2(source, scheduler).q(SchedulerProvider.mainThread());
        androidx.media3.exoplayer.analytics.b_2 onSuccess = new androidx.media3.exoplayer.analytics.b_2(this, 12, categoryId);
        SeriesDataConsumer onError = new SeriesDataConsumer(this, 9);
        da.d_2 observer = new da.d_2(onSuccess, onError);
        observed.x(observer);
        disposables.a(observer);
    }


    public void onSeriesDataReceived(String data) {
        DataRepository repository = this.repository;
        try {
            // Only a non-empty body in JSON array form is parsed; "Null" or anything else just
            // clears loading.
            if (!data.isEmpty() && !data.equals("Null") && data.startsWith("[") && data.endsWith("]")) {
                Type listType = new TypeToken<ArrayList<Series>>() {
                }.getType();
                List series = (List) new Gson().fromJson(data, listType);
                if (series != null) {
                    repository.saveSeries(series);
                    if (!series.isEmpty()) {
                        // After a save, a pending category takes priority; otherwise the first
                        // item's category is marked refreshed and loaded.
                        if (pendingCategoryId != null) {
                            querySeriesByCategory(pendingCategoryId);
                            pendingCategoryId = null;
                        } else {
                            String catId = ((Series) series.get(0)).getCategoryId();
                            repository.markRefreshed(catId, "series");
                            fetchSeriesByCategory(catId);
                        }
                    } else {
                        setLoading(false);
                    }
                } else setLoading(false);
            } else setLoading(false);
        } catch (JsonSyntaxException t) {
            t.getMessage();
            setLoading(false);
        }
    }

    public void onSeriesCategoriesDataReceived(String data) {
        DataRepository repository = this.repository;
        try {
            if (!data.isEmpty() && !data.equals("Null") && data.startsWith("[") && data.endsWith("]")) {
                Type listType = new TypeToken<ArrayList<SeriesCategory>>() {
                }.getType();
                List seriesCategories = (List) new Gson().fromJson(data, listType);
                if (seriesCategories != null) {
                    repository.saveSeriesCategories(seriesCategories);
                    // The refresh mark is set only after the categories are saved, so a failed
                    // save leaves them marked as stale.
                    repository.markRefreshed("all", "series_categories");
                    fetchSeriesCategories();
                }
                // Loading is cleared here too, even though fetchSeriesCategories has just set it
                // again.
                setLoading(false);
            } else setLoading(false);
        } catch (JsonSyntaxException t) {
            t.getMessage();
            setLoading(false);
        }
    }



    public void loadSeriesCategoriesData(String url) {
        onSeriesCategoriesDataReceived(HydraApiClient.get(NativeConfig.getInstance().nativeBuildXtreamQuery(url)));
    }

    public void loadSeriesData(String catId) {
        onSeriesDataReceived(HydraApiClient.get(catId));
    }
}
