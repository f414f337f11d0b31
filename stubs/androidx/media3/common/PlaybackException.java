// Stand-in for media3's PlaybackException: the error type that players report to listeners.
package androidx.media3.common;

public class PlaybackException extends Exception {
}
