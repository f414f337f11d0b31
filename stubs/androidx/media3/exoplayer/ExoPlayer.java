// Stand-in for media3's ExoPlayer: keeps the playlist, current item, position, play-when-ready, state and listeners; decodes nothing.
package androidx.media3.exoplayer;

import android.content.Context;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ExoPlayer implements Player {
    public final CopyOnWriteArraySet<Player.Listener> listeners = new CopyOnWriteArraySet<>();
    public final List<MediaItem> mediaItems = new ArrayList<>();
    public int currentMediaItemIndex;
    public long positionMs;
    /** What a loaded stream would report; nothing is decoded here, so it stays unknown unless set. */
    public long durationMs = C.TIME_UNSET;
    public boolean playWhenReady;
    public int playbackState = STATE_IDLE;
    public TrackSelectionParameters trackSelectionParameters;

    private ExoPlayer(Context context) {
        trackSelectionParameters = new TrackSelectionParameters.Builder(context).build();
    }

    public void addListener(Player.Listener listener) {
        listeners.add(listener);
    }

    public void addAnalyticsListener(AnalyticsListener listener) {
        // Mixed with player listeners; media3 gives analytics listeners separate callbacks with an
        // EventTime.
        listeners.add(listener);
    }

    public TrackSelectionParameters getTrackSelectionParameters() {
        return trackSelectionParameters;
    }

    public void setTrackSelectionParameters(TrackSelectionParameters parameters) {
        trackSelectionParameters = parameters;
    }

    /** Nothing is played out, so there is no audio focus to handle. */
    public void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {}

    /** Nothing is drawn, so there is no video to scale. */
    public void setVideoScalingMode(int videoScalingMode) {}

    /**
     * No listener is told, unlike media3, which calls onPlayWhenReadyChanged.
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    /** Replaces the playlist and starts again at the first item's beginning. */
    public void setMediaItems(List<MediaItem> items) {
        mediaItems.clear();
        mediaItems.addAll(items);
        currentMediaItemIndex = 0;
        positionMs = 0;
        if (playbackState != STATE_IDLE) {
            setPlaybackState(mediaItems.isEmpty() ? STATE_ENDED : STATE_READY);
        }
    }

    public void setMediaItem(MediaItem item) {
        setMediaItems(Collections.singletonList(item));
    }

    public void seekTo(int mediaItemIndex, long positionMs) {
        currentMediaItemIndex = mediaItemIndex;
        this.positionMs = positionMs;
    }

    public void seekTo(long positionMs) {
        this.positionMs = positionMs;
    }

    /** Ready at once, as there is nothing to load; ended at once when the playlist is empty. */
    public void prepare() {
        setPlaybackState(mediaItems.isEmpty() ? STATE_ENDED : STATE_READY);
    }

    public void stop() {
        setPlaybackState(STATE_IDLE);
    }

    /** Idle for good: listeners are dropped and told nothing more. */
    public void release() {
        listeners.clear();
        playbackState = STATE_IDLE;
    }

    /**
     * Does not advance while playing, as media3's position does.
     */
    public long getContentPosition() {
        return positionMs;
    }

    public long getDuration() {
        return durationMs;
    }

    public int getCurrentMediaItemIndex() {
        return currentMediaItemIndex;
    }

    @Override
    public MediaItem getCurrentMediaItem() {
        return mediaItems.isEmpty() ? null : mediaItems.get(currentMediaItemIndex);
    }

    private void setPlaybackState(int state) {
        if (state != playbackState) {
            playbackState = state;
            for (Player.Listener listener : listeners) {
                listener.onPlaybackStateChanged(state);
            }
        }
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** The stand-in loads nothing, so no media source factory is kept. */
        public Builder setMediaSourceFactory(DefaultMediaSourceFactory mediaSourceFactory) {
            return this;
        }

        /** The stand-in buffers nothing, so no load control is kept. */
        public Builder setLoadControl(DefaultLoadControl loadControl) {
            return this;
        }

        /** The stand-in renders nothing, so no renderers factory is kept. */
        public Builder setRenderersFactory(DefaultRenderersFactory renderersFactory) {
            return this;
        }

        public ExoPlayer build() {
            // Can build more than once; media3's builder throws on a second build.
            return new ExoPlayer(context);
        }
    }
}
