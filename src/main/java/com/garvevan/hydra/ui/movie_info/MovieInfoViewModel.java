/*
 * Loads one movie for the details screen and keeps its favourite flag. loadMovie reads the flag
 * from the database, switches loading on and fetches the server's answer on a new thread.
 * onMovieInfoReceived parses the answer on that thread, then posts the movie and the end of
 * loading to the main thread.
 */
package com.garvevan.hydra.ui.movie_info;

import android.os.Handler;
import android.os.Looper;

import livedata.MainThreadLiveData;

import com.garvevan.hydra.api.HydraApiClient;
import com.garvevan.hydra.data.model.Movie;
import com.garvevan.hydra.utils.NativeConfig;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import base.BaseViewModel;
import repository.DataRepository;
import scheduling.SchedulerProvider;

/** A movie's details from the server (get_vod_info) and whether it is a favourite. */
public class MovieInfoViewModel extends BaseViewModel {

    public final MainThreadLiveData movie = new MainThreadLiveData();
    public String movieId;
    public boolean favourite;

    public MovieInfoViewModel(DataRepository repository, SchedulerProvider schedulers) {
        super(repository, schedulers);
    }

    public final void loadMovie(String id) {
        movieId = id;
        // The flag is read before the request, so it is set even when the load fails.
        favourite = repository.database.isMovieFavourite(id);
        setLoading(true);
        String url = NativeConfig.getInstance().nativeBuildXtreamQuery(DataRepository.buildAction("get_vod_info") + "&vod_id=" + id);
        new Thread(() -> onMovieInfoReceived(HydraApiClient.get(url))).start();
    }

    /** The stream (movie_data) with the details (info) it lacks; nothing when the answer is not a movie. */
    public final void onMovieInfoReceived(String json) {
        Movie result = null;
        try {
            JsonObject root = JsonParser.parseString(json).getAsJsonObject();
            JsonObject data = root.getAsJsonObject("movie_data");
            for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject("info").entrySet()) {
                // Keys already in movie_data win; info only fills the keys it lacks.
                if (!data.has(entry.getKey())) data.add(entry.getKey(), entry.getValue());
            }
            result = new Gson().fromJson(data, Movie.class);
            result.streamUrl = NativeConfig.getInstance().nativeBuildMovieStreamUrl(result.id, result.containerExtension);
        } catch (RuntimeException e) {
            // No answer, or not a movie's.
        }
        Movie loaded = result;
        new Handler(Looper.getMainLooper()).post(() -> {
            // A failed load leaves any earlier movie value in place but still switches loading
            // off.
            if (loaded != null) movie.setOrPostValue(loaded);
            setLoading(false);
        });
    }

    public final void toggleFavourite() {
        // The local flag flips first, and updateItem receives the new state as item_action_true or
        // item_action_false.
        favourite = !favourite;
        updateItem(movieId, "item_group_movie_stream", "item_type_favourite", favourite ? "item_action_true" : "item_action_false");
    }
}
