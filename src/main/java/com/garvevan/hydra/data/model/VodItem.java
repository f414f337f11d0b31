package com.garvevan.hydra.data.model;

import android.net.Uri;

import java.io.Serializable;

/** One entry of the player's playlist, handed to it in an Intent. */
public class VodItem implements Serializable {

    public final String uri;
    public final String title;
    public final String streamId;

    public VodItem(Uri uri, String title, String streamId) {
        this.uri = uri.toString();
        this.title = title;
        this.streamId = streamId;
    }

    public Uri getUri() {
        return Uri.parse(uri);
    }

    public String getStreamId() {
        return streamId;
    }
}
