// Stand-in for media3's Download: a download request and its state.
package androidx.media3.exoplayer.offline;

public final class Download {
    public static final int STATE_COMPLETED = 3;
    public static final int STATE_FAILED = 4;

    public final DownloadRequest request;
    public final int state;

    public Download(DownloadRequest request, int state) {
        this.request = request;
        this.state = state;
    }
}
