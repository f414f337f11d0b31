package com.garvevan.hydra.ui.series_info;

import livedata.MainThreadLiveData;

import androidx.databinding.PropertyChangeRegistry;
import androidx.databinding.ObservableField;

import jsonmap.MemberEntrySet;
import jsonmap.MemberIterator;

import com.google.android.gms.internal.measurement.a4_2;
import com.garvevan.hydra.api.HydraApiClient;
import com.garvevan.hydra.data.model.Episode;
import com.garvevan.hydra.data.model.Season;
import com.garvevan.hydra.data.model.series.Info;
import com.garvevan.hydra.data.model.series.SeriesInfoResponse;
import com.garvevan.hydra.utils.NativeConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import repository.DataRepository;

import scheduling.SchedulerProvider;

import base.BaseViewModel;

import json.JsonArrayNode;
import json.JsonNode;
import json.JsonNullNode;
import json.JsonObjectNode;
import json.JsonPrimitiveNode;

public class SeriesInfoViewModel extends BaseViewModel {
    public final ObservableField infoHolder = new ObservableField();

    public final MainThreadLiveData seriesInfoLiveData = new MainThreadLiveData();
    public boolean favourite;

    public SeriesInfoViewModel(DataRepository savedStateHandle, SchedulerProvider resultHandler) {
        super(savedStateHandle, resultHandler);
    }

    /** Marks the series a favourite or no more, as MovieInfoViewModel does for a movie. */
    public final void toggleFavourite(String seriesId) {
        favourite = !favourite;
        updateItem(seriesId, "item_group_series_stream", "item_type_favourite", favourite ? "item_action_true" : "item_action_false");
    }

    public void loadSeriesInfoData(String seriesId) {
        String response = HydraApiClient.get(seriesId);
        onSeriesInfoDataReceived(response);
    }

    public static String getStringOrEmpty(JsonObjectNode json, String key) {
        return json.members.containsKey(key) && !(json.get(key) instanceof JsonNullNode) ? json.get(key).getAsString() : "";
    }

    public void onSeriesInfoDataReceived(String json) {
        try {
            if (json.isEmpty() || json.equals("Null") || !json.startsWith("{") || !json.endsWith("}")) {
                setLoading(false);
                return;
            }

            JsonObjectNode root = a4_2.x(json).getAsObject();


            Info info = null;

            if (root.members.containsKey("info") && !(root.get("info") instanceof JsonNullNode)) {
                JsonObjectNode infoObj = (JsonObjectNode) root.members.get("info");
                ArrayList<String> backdropList = new ArrayList<>();

                if (infoObj.members.containsKey("backdrop_path") && !(infoObj.get("backdrop_path") instanceof JsonNullNode)) {
                    JsonNode backdropArray = infoObj.get("backdrop_path");
                    if (backdropArray instanceof JsonArrayNode) {
                        Iterator it = backdropArray.getAsArray().elements.iterator();
                        while (it.hasNext()) {
                            JsonNode item = (JsonNode) it.next();
                            if (!(item instanceof JsonNullNode)) {
                                backdropList.add(item.getAsString());
                            }
                        }
                    } else if (backdropArray instanceof JsonPrimitiveNode) {
                        backdropList.add(backdropArray.getAsString());
                    }
                }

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

            if (root.members.containsKey("episodes") && !(root.get("episodes") instanceof JsonNullNode)) {
                JsonObjectNode episodes = (JsonObjectNode) root.members.get("episodes");

                Iterator iterator = ((MemberEntrySet) episodes.members.entrySet()).iterator();
                while (((MemberIterator) iterator).hasNext()) {
                    Map.Entry entry = ((MemberIterator) iterator).nextEntry();
                    int seasonNumber;
                    try {
                        seasonNumber = Integer.parseInt((String) entry.getKey());
                    } catch (NumberFormatException e) {
                        continue;
                    }

                    ArrayList<Episode> episodeList = new ArrayList<>();

                    if (((JsonNode) entry.getValue()) instanceof JsonArrayNode) {
                        JsonArrayNode episodesArray = ((JsonNode) entry.getValue()).getAsArray();

                        for (Object element : episodesArray.elements) {
                            JsonNode episodeElement = (JsonNode) element;
                            if (!(episodeElement instanceof JsonObjectNode)) {
                                continue;
                            }

                            JsonObjectNode episodeObj = episodeElement.getAsObject();

                            String episodeId = getStringOrEmpty(episodeObj, "id");
                            String episodeNum = getStringOrEmpty(episodeObj, "episode_num");
                            String episodeTitle = getStringOrEmpty(episodeObj, "title");
                            String containerExtension = getStringOrEmpty(episodeObj, "container_extension");
                            String episodeUrl = NativeConfig.getInstance().nativeBuildSeriesEpisodeUrl(episodeId, containerExtension);

                            episodeList.add(new Episode(episodeId, episodeNum, episodeTitle, episodeUrl, containerExtension));
                        }
                    }

                    Season season = new Season(seasonNumber, episodeList);
                    seasons.add(season);
                }

                // Order the seasons
                Collections.sort(seasons, new androidx.media3.datasource.cache.c_2(10));
            }


            SeriesInfoResponse result = new SeriesInfoResponse(info, seasons);
            ObservableField holder = infoHolder;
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
            seriesInfoLiveData.postValue(result);
            setLoading(false);

        } catch (Exception e) {
            if (e.getMessage() != null) {
                e.getMessage();
            }
            setLoading(false);
        }
    }

}
