/*
 * Carries one playlist entry across an Intent as a Parcelable, keeping the address as a string and
 * parsing it back into a Uri whenever getUri is called.
 */
package com.garvevan.hydra.data.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/** One entry of the player's playlist, handed to it in an Intent. */
public class VodItem implements Parcelable {

    public final String uri;
    public final String title;
    public final String streamId;

    /**
     * A null uri throws here, since toString is called on it.
     */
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Written in the order uri, title, streamId; createFromParcel must read in that same
        // order.
        out.writeString(uri);
        out.writeString(title);
        out.writeString(streamId);
    }

    public static final Creator<VodItem> CREATOR = new Creator<VodItem>() {
        @Override
        public VodItem createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so the three reads match the write order
            // above.
            return new VodItem(Uri.parse(in.readString()), in.readString(), in.readString());
        }

        @Override
        public VodItem[] newArray(int size) {
            return new VodItem[size];
        }
    };
}
