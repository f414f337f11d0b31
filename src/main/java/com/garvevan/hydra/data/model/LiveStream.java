package com.garvevan.hydra.data.model;

import com.google.gson.annotations.SerializedName;

/** A live channel, as the server's get_live_streams sends it, with its built playback address. */
public class LiveStream {

    public int num;
    public String name;
    /**
     * The server's stream_id lands here; it is the key of live_streams and live_stream_history.
     */
    @SerializedName("stream_id")
    public String channelId;
    @SerializedName("stream_icon")
    public String streamIcon;
    @SerializedName("epg_channel_id")
    public String epgChannelId;
    @SerializedName("category_id")
    public String categoryId;
    /**
     * No annotation, so Gson fills it only from a JSON key named streamUrl.
     */
    public String streamUrl;
    /** 1 when the channel has an EPG id. */
    public int hasEPG;

    public String getStreamUrl() {
        return streamUrl;
    }

    public String getStreamDisplayName() {
        return name;
    }

    public String getStreamIcon() {
        return streamIcon;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
