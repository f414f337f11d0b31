package com.garvevan.hydra.data.model.epg;

/**
 * One programme of the XMLTV EPG feed: its channel, title, description, start and end (seconds).
 */
public class EpgProgram {

    public String channelId;
    public String title;
    public String description;
    /**
     * Both timestamps are in seconds; multiply by 1000 before comparing with millisecond clocks
     * such as System.currentTimeMillis.
     */
    public long startTimestamp;
    public long stopTimestamp;

    public EpgProgram(String channelId, String title, String description, long startTimestamp, long stopTimestamp) {
        this.channelId = channelId;
        this.title = title;
        this.description = description;
        this.startTimestamp = startTimestamp;
        this.stopTimestamp = stopTimestamp;
    }
}
