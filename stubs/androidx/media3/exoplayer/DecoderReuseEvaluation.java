// Stand-in for media3's DecoderReuseEvaluation: the outcome of a decoder reuse check.
package androidx.media3.exoplayer;

public final class DecoderReuseEvaluation {
}
