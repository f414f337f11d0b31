/*
 * Turns a series-info JSON reply into a SeriesInfoResponse made of an Info and an ordered list of
 * Season objects. It publishes the result both to the data-binding field infoHolder and to
 * seriesInfoLiveData. loadSeriesInfoData gets the text through HydraApiClient.get on the calling
 * thread and hands it to onSeriesInfoDataReceived. Every exit path of onSeriesInfoDataReceived
 * clears the loading flag, including rejected input and parse failures. toggleFavourite flips the
 * local favourite flag and passes the new state to updateItem.
 */
package com.garvevan.hydra.ui.series_info;

import livedata.MainThreadLiveData;

import androidx.databinding.PropertyChangeRegistry;
import androidx.databinding.ObservableField;

import com.google.gson.JsonParser;
import com.garvevan.hydra.api.HydraApiClient;
import com.garvevan.hydra.data.model.Episode;
import com.garvevan.hydra.data.model.Season;
import com.garvevan.hydra.data.model.series.Info;
import com.garvevan.hydra.data.model.series.SeriesInfoResponse;
import com.garvevan.hydra.utils.NativeConfig;
import com.garvevan.hydra.utils.ListOrder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import repository.DataRepository;

import scheduling.SchedulerProvider;

import base.BaseViewModel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class SeriesInfoViewModel extends BaseViewModel {
    /**
     * Holds the latest SeriesInfoResponse. Its value is written directly below, so binding
     * listeners are notified by hand rather than through set.
     */
    public final ObservableField infoHolder = new ObservableField();

    public final MainThreadLiveData seriesInfoLiveData = new MainThreadLiveData();
    /**
     * Starts false and changes only in toggleFavourite within this class.
     */
    public boolean favourite;

    public SeriesInfoViewModel(DataRepository repository, SchedulerProvider schedulers) {
        super(repository, schedulers);
    }

    /** Marks the series a favourite or no more, as MovieInfoViewModel does for a movie. */
    public final void toggleFavourite(String seriesId) {
        // The flag is flipped before updateItem so the action sent matches the new state. For
        // example, false becomes true and "item_action_true" is sent.
        favourite = !favourite;
        updateItem(seriesId, "item_group_series_stream", "item_type_favourite", favourite ? "item_action_true" : "item_action_false");
    }

    public void loadSeriesInfoData(String url) {
        String response = HydraApiClient.get(url);
        onSeriesInfoDataReceived(response);
    }

    /**
     * Returns "" when the key is missing or explicitly JSON null, so Info and Episode fields are
     * never null. A non-primitive value can make getAsString throw, and the caller's catch then
     * drops the whole reply.
     */
    public static String getStringOrEmpty(JsonObject json, String key) {
        return json.has(key) && !(json.get(key) instanceof JsonNull) ? json.get(key).getAsString() : "";
    }

    public void onSeriesInfoDataReceived(String json) {
        try {
            // A cheap guard before parsing: empty text, the literal "Null", or text not wrapped in
            // braces counts as no data. Only the loading flag is cleared, and no observer receives
            // anything. A null json throws at isEmpty and ends in the catch below.
            if (json.isEmpty() || json.equals("Null") || !json.startsWith("{") || !json.endsWith("}")) {
                setLoading(false);
                return;
            }

            JsonObject root = JsonParser.parseString(json).getAsJsonObject();


            Info info = null;

            if (root.has("info") && !(root.get("info") instanceof JsonNull)) {
                // The cast assumes "info" is an object. Any other type throws ClassCastException
                // and aborts the whole parse.
                JsonObject infoObj = (JsonObject) root.get("info");
                ArrayList<String> backdropList = new ArrayList<>();

                // backdrop_path may be an array or a single string, and both forms become a list.
                // Null array entries are skipped, and a missing key leaves the list empty.
                if (infoObj.has("backdrop_path") && !(infoObj.get("backdrop_path") instanceof JsonNull)) {
                    JsonElement backdropArray = infoObj.get("backdrop_path");
                    if (backdropArray instanceof JsonArray) {
                        Iterator it = backdropArray.getAsJsonArray().iterator();
                        while (it.hasNext()) {
                            JsonElement item = (JsonElement) it.next();
                            if (!(item instanceof JsonNull)) {
                                backdropList.add(item.getAsString());
                            }
                        }
                    } else if (backdropArray instanceof JsonPrimitive) {
                        backdropList.add(backdropArray.getAsString());
                    }
                }

                // "name" fills both of the first two fields. The fifth field is always "" and the
                // last two are always null.
                info = new Info(
                        getStringOrEmpty(infoObj, "name"),
                        getStringOrEmpty(infoObj, "name"),
                        getStringOrEmpty(infoObj, "cover"),
                        getStringOrEmpty(infoObj, "category_id"),
                        "",
                        backdropList,
                        getStringOrEmpty(infoObj, "genre"),
                        getStringOrEmpty(infoObj, "plot"),
                        getStringOrEmpty(infoObj, "cast"),
                        getStringOrEmpty(infoObj, "rating"),
                        getStringOrEmpty(infoObj, "director"),
                        getStringOrEmpty(infoObj, "releaseDate"),
                        getStringOrEmpty(infoObj, "youtube_trailer"),
                        null,
                        null
                );
            }


            ArrayList<Season> seasons = new ArrayList<>();

            if (root.has("episodes") && !(root.get("episodes") instanceof JsonNull)) {
                // episodes must be an object keyed by season number strings, such as
                // {"1":[...],"2":[...]}. Any other JSON type throws ClassCastException.
                JsonObject episodes = (JsonObject) root.get("episodes");

                Iterator iterator = episodes.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    int seasonNumber;
                    try {
                        // A key that is not an integer, such as "special", is skipped together
                        // with all its episodes.
                        seasonNumber = Integer.parseInt((String) entry.getKey());
                    } catch (NumberFormatException e) {
                        continue;
                    }

                    ArrayList<Episode> episodeList = new ArrayList<>();

                    // A season whose value is not an array still yields a Season, but with an
                    // empty episode list.
                    if (entry.getValue() instanceof JsonArray) {
                        JsonArray episodesArray = ((JsonElement) entry.getValue()).getAsJsonArray();

                        for (Object element : episodesArray) {
                            JsonElement episodeElement = (JsonElement) element;
                            // Entries that are not objects, such as nulls or bare strings, are
                            // skipped without creating an Episode.
                            if (!(episodeElement instanceof JsonObject)) {
                                continue;
                            }

                            JsonObject episodeObj = episodeElement.getAsJsonObject();

                            String episodeId = getStringOrEmpty(episodeObj, "id");
                            String episodeNum = getStringOrEmpty(episodeObj, "episode_num");
                            String episodeTitle = getStringOrEmpty(episodeObj, "title");
                            String containerExtension = getStringOrEmpty(episodeObj, "container_extension");
                            // The playable URL is built by NativeConfig from the id and the
                            // extension. Missing fields reach it as empty strings.
                            String episodeUrl = NativeConfig.getInstance().nativeBuildSeriesEpisodeUrl(episodeId, containerExtension);

                            episodeList.add(new Episode(episodeId, episodeNum, episodeTitle, episodeUrl, containerExtension));
                        }
                    }

                    Season season = new Season(seasonNumber, episodeList);
                    seasons.add(season);
                }

                // Order the seasons
                Collections.sort(seasons, new ListOrder(10));
            }


            // info stays null when the reply has no usable "info", and seasons stays empty when
            // there are no "episodes".
            SeriesInfoResponse result = new SeriesInfoResponse(info, seasons);
            ObservableField holder = infoHolder;
            // Mirrors ObservableField.set by storing the value and then reading the callback
            // registry under the holder's lock. Notification runs outside that lock with property
            // id 0, meaning all properties.
            if (result != holder.value) {
                holder.value = result;
                PropertyChangeRegistry callbacks;
                synchronized (holder) {
                    callbacks = holder.callbacks;
                }
                if (callbacks != null) {
                    callbacks.notifyCallbacks(holder, 0);
                }
            }
            // seriesInfoLiveData receives the same object only after the binding listeners have
            // been notified.
            seriesInfoLiveData.postValue(result);
            setLoading(false);

        } catch (Exception e) {
            if (e.getMessage() != null) {
                e.getMessage();
            }
            // Any parse, cast or URL-building failure drops the whole reply. Both observers keep
            // their previous value, and the loading flag is still cleared.
            setLoading(false);
        }
    }

}
