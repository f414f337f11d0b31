/*
 * Holds live TV state and coordinates loading it. Categories and streams are read from the
 * repository database through Rx streams, or fetched from the server on plain threads when stored
 * data is missing or expired, then parsed with Gson and saved back. EPG programmes are grouped per
 * channel for lookup. Results are published through MainThreadLiveData fields. The server path
 * runs in order: streams received and saved, then loadLiveCategories, which fetches or reads
 * categories, and finally loadStoredCategories emits them.
 */
package com.garvevan.hydra.ui.live;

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

import base.BaseViewModel;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.garvevan.hydra.api.HydraApiClient;
import com.garvevan.hydra.data.model.LiveCategory;
import com.garvevan.hydra.data.model.LiveStream;
import com.garvevan.hydra.data.model.epg.EpgProgram;
import com.garvevan.hydra.data.model.epg.LiveShortEpgResponse;
import com.garvevan.hydra.utils.NativeConfig;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import repository.DataRepository;

public class LiveViewModel extends BaseViewModel {

    // result of the last EPG load: true when programmes are available
    public final MainThreadLiveData loadingState = new MainThreadLiveData(false);

    // HashMap<String, List<EpgProgram>> keyed by the programme's channelId
    public HashMap programsByChannel = null;
    public String lastUrl = null;

    /**
     * categories receives category rows from the database and channels receives stream rows for
     * the chosen category. epgResponse receives the parsed short-EPG reply.
     */
    public final MainThreadLiveData categories  = new MainThreadLiveData();
    public final MainThreadLiveData channels    = new MainThreadLiveData();
    public final MainThreadLiveData epgResponse = new MainThreadLiveData();

    public LiveViewModel(DataRepository repository, SchedulerProvider schedulers) {
        super(repository, schedulers);
    }

    /**
     * Builds a new map from channelId to that channel's programmes, keeping input order within
     * each list, and assigns the field only once the map is complete. Programmes with a null
     * channelId are dropped. For example, A on ch1, B with null and C on ch1 give ch1 mapped to A,
     * C. LiveLoaderTask calls this on its own thread.
     */
    public final void groupEpgByChannel(List programs) {
        HashMap map = new HashMap<>();
        for (EpgProgram program : (List<EpgProgram>) programs) {
            String channelId = program.channelId;
            if (channelId == null) continue;
            // computeIfAbsent calls ProgramListFactory only for a channel's first programme. Later
            // programmes of that channel are appended to the list it returned.
            List list = (List) map.computeIfAbsent(channelId, new ProgramListFactory());
            list.add(program);
        }
        programsByChannel = map;
    }

    /**
     * Returns an empty list before any grouping has run, for a null or empty id, or for an id with
     * no programmes. Otherwise it returns the map's own list, not a copy.
     */
    public final List getProgramsForChannel(String channelId) {
        if (programsByChannel == null) return Collections.emptyList();
        return channelId == null || channelId.isEmpty() ? Collections.emptyList() : programsByChannel.get(channelId) != null ? (List) programsByChannel.get(channelId) : Collections.emptyList();
    }

    /**
     * Reads categories from the database as an Observable subscribed on the io scheduler, with
     * results delivered on the main thread. Results go to callback 2, which shows them and opens a
     * default category; errors go to callback 3. The observer is kept in disposables.
     */
    public final void loadStoredCategories() {
        setLoading(true);
        // subscribe on the io scheduler and deliver on the main thread
        Observable<Object> source = repository.database.observeCategories();
        Observable<Object> subscribed = source.subscribeOn(Schedulers.io());
        Scheduler mainScheduler = SchedulerProvider.mainThread();
        LiveViewModelCallback onSuccess = new LiveViewModelCallback(this, 2);
        LiveViewModelCallback onError = new LiveViewModelCallback(this, 3);
        LambdaObserver<Object> observer = new LambdaObserver<>(onSuccess, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // NullPointerException is rethrown unchanged. Any other throwable from subscribe is passed
        // to ErrorWrapper.wrap, and the result is thrown.
        try {
            subscribed.subscribe(new ObserveOnObserver(observer, mainScheduler));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw ErrorWrapper.wrap(e, "subscribeActual failed", e);
        }
        disposables.add(observer);
    }

    /**
     * Same pipeline as loadStoredCategories, but for one category's streams. Callback 4 posts them
     * to channels and clears loading, and callback 5 handles errors. This method does not set the
     * loading flag itself.
     */
    public final void loadCategoryStreams(String categoryId) {
        // subscribe on the io scheduler and deliver on the main thread
        Observable<Object> source = repository.database.observeLiveByCategory(categoryId);
        Observable<Object> subscribed = source.subscribeOn(Schedulers.io());
        Scheduler mainScheduler = SchedulerProvider.mainThread();
        LiveViewModelCallback onSuccess = new LiveViewModelCallback(this, 4);
        LiveViewModelCallback onError = new LiveViewModelCallback(this, 5);
        LambdaObserver<Object> observer = new LambdaObserver<>(onSuccess, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        try {
            subscribed.subscribe(new ObserveOnObserver(observer, mainScheduler));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw ErrorWrapper.wrap(e, "subscribeActual failed", e);
        }
        disposables.add(observer);
    }

    /**
     * When stored categories are marked expired, a LiveLoaderTask of type 1 downloads them on a
     * new thread. Otherwise shouldFetchLiveCategories decides on the io scheduler: callback 10
     * takes the default branch and either downloads or reads the stored list, and callback 0
     * clears loading on error.
     */
    public final void loadLiveCategories() {
        setLoading(true);
        DataRepository repo = this.repository;

        // Expired categories are fetched from the server
        if (repo.prefs.isExpired("all", "live_categories")) {
            setLoading(true);
            new Thread(new LiveLoaderTask(this, 1)).start();
            return;
        }
        Single<Object> source = repo.shouldFetchLiveCategories();
        Scheduler ioScheduler = Schedulers.io();
        ObjectHelper.requireNonNull(ioScheduler, "scheduler is null");
        Single<Object> observed = source.subscribeOn(ioScheduler).observeOn(SchedulerProvider.mainThread());
        ConsumerSingleObserver observer = new ConsumerSingleObserver(new LiveViewModelCallback(this, 10), new LiveViewModelCallback(this, 0));
        observed.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * Only a JSON array is parsed. If parsing throws, the loading flag is cleared.
     */
    public void onLiveCategoriesDataReceived(String data) {
        // Runs on the loader thread. A reply passes only if it is non-empty, not the literal Null,
        // and bracketed as a JSON array. For example, an empty array passes and yields an empty
        // list, which is still saved and stamped, after which callback 2 just clears loading.
        DataRepository repo = this.repository;
        try {
            // Check if data is in valid JSON format
            if (!data.isEmpty() && !data.equals("Null") && data.startsWith("[") && data.endsWith("]")) {
                List<LiveCategory> categories = new Gson().fromJson(data, new LiveCategoryListToken().getType());

                if (categories != null) {
                    // Saving, stamping and re-reading happen in this order, so the database read
                    // starts only after the save call returns.
                    repo.saveLiveCategories(categories);
                    repo.markUpdated("all", "live_categories");
                    loadStoredCategories();
                }
            } else {
                setLoading(false);
            }
        } catch (JsonParseException e) {
            e.getMessage();
            setLoading(false);
        }
    }

    /**
     * Runs on the loader thread. Each parsed stream gets its playback URL built by NativeConfig
     * from its channelId. hasEPG is set to 1 only for a non-empty epgChannelId, so an empty string
     * or null gives 0.
     */
    public void onLiveDataReceived(String data) {
        setLoading(true);
        try {
            // Check if data is in valid JSON format
            if (!data.isEmpty() && !data.equals("Null") && data.startsWith("[") && data.endsWith("]")) {
                List<LiveStream> streams = new Gson().fromJson(data, new LiveStreamListToken().getType());

                if (streams != null) {
                    for (LiveStream stream : streams) {
                        stream.streamUrl = NativeConfig.getInstance().nativeBuildLiveStreamUrl(stream.channelId);
                        String epgChannelId = stream.epgChannelId;
                        stream.hasEPG = epgChannelId != null && !epgChannelId.isEmpty() ? 1 : 0;
                    }
                    this.repository.saveLiveStreams(streams);
                    this.repository.markUpdated("all", "live_streams");
                    // Continues the chain into category loading, which keeps the loading flag set
                    // until categories arrive or fail.
                    loadLiveCategories();
                } else {
                    setLoading(false);
                }
            } else {
                setLoading(false);
            }
        } catch (JsonParseException e) {
            e.getMessage();
            setLoading(false);
        }
    }

    /**
     * Only a JSON object is accepted. The parsed result is posted with postValue, which suggests it can be
     * called from a background thread.
     */
    public void onLiveEPGDataReceived(String data) {
        // Loading is cleared on every path, whether the reply is accepted, rejected or fails to
        // parse.
        try {
            // Check if data is in valid JSON format
            if (!data.isEmpty() && !data.equals("Null") && data.startsWith("{") && data.endsWith("}")) {
                // TypeToken.get on the plain class is enough here, because the response type has
                // no type parameters.
                LiveShortEpgResponse parsed = new Gson().fromJson(data, TypeToken.get(LiveShortEpgResponse.class));
                this.epgResponse.postValue(parsed);
                setLoading(false);
            } else {
                setLoading(false);
            }
        } catch (JsonParseException e) {
            e.getMessage();
            setLoading(false);
        }
    }

    /**
     * Calls HydraApiClient.get directly on the calling thread. In this code it and loadLiveData
     * are invoked only from LiveLoaderTask threads.
     */
    public void loadLiveCategoriesData(String action) {
        onLiveCategoriesDataReceived(HydraApiClient.get(NativeConfig.getInstance().nativeBuildXtreamQuery(action)));
    }

    public void loadLiveData(String action) {
        onLiveDataReceived(HydraApiClient.get(NativeConfig.getInstance().nativeBuildXtreamQuery(action)));
    }
}
