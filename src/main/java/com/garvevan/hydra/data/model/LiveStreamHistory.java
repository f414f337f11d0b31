/*
 * Turns a watched channel into a row of live_stream_history: the constructor copies every channel
 * field and adds the time.
 */
package com.garvevan.hydra.data.model;

/** A live channel the user watched, with when. */
public class LiveStreamHistory extends LiveStream {

    public long watchedAt;

    public LiveStreamHistory(LiveStream channel, long watchedAt) {
        num = channel.num;
        name = channel.name;
        channelId = channel.channelId;
        streamIcon = channel.streamIcon;
        epgChannelId = channel.epgChannelId;
        categoryId = channel.categoryId;
        streamUrl = channel.streamUrl;
        hasEPG = channel.hasEPG;
        this.watchedAt = watchedAt;
    }

    public LiveStream toLiveStream() {
        // Returns this same object, not a copy, so a change to the result also changes the history
        // entry.
        return this;
    }
}
