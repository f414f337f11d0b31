// Stand-in for media3's AudioRendererEventListener: hears an audio renderer's input format changes.
package androidx.media3.exoplayer.audio;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderReuseEvaluation;

public interface AudioRendererEventListener {
    default void onAudioInputFormatChanged(Format format, DecoderReuseEvaluation evaluation) {}

    final class EventDispatcher {
        public final AudioRendererEventListener listener;

        public EventDispatcher(AudioRendererEventListener listener) {
            this.listener = listener;
        }

        /** Tells the listener of the new input format. */
        public static void inputFormatChanged(EventDispatcher dispatcher, Format format, DecoderReuseEvaluation evaluation) {
            // Called at once; media3 posts it to its handler.
            dispatcher.listener.onAudioInputFormatChanged(format, evaluation);
        }
    }
}
