// Stand-in for media3's TrackSelectionParameters: the stand-in player selects no tracks, so none are set.
package androidx.media3.common;

import android.content.Context;

public final class TrackSelectionParameters {
    private TrackSelectionParameters() {}

    /**
     * Copies no values, unlike media3's, which starts from these parameters.
     */
    public Builder buildUpon() {
        return new Builder(null);
    }

    public static final class Builder {
        public Builder(Context context) {}

        public TrackSelectionParameters build() {
            return new TrackSelectionParameters();
        }
    }
}
