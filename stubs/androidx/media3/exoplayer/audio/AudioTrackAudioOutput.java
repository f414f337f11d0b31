// Stand-in for media3's AudioTrackAudioOutput: releases a platform audio track.
package androidx.media3.exoplayer.audio;

import android.media.AudioTrack;
import android.os.Handler;

import androidx.media3.common.util.ListenerSet;

public final class AudioTrackAudioOutput {
    private AudioTrackAudioOutput() {}

    /** Releases the track; the stand-in's output listeners have nothing to hear of it. */
    public static void releaseAudioTrack(AudioTrack audioTrack, Handler handler, ListenerSet listeners) {
        audioTrack.release();
    }
}
