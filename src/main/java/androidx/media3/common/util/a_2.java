package androidx.media3.common.util;

/** Runs one of the background state handler callbacks, chosen by {@link #s}. */
public final class a_2 implements Runnable {
    public final int s;
    public final BackgroundThreadStateHandler t;
    public final Object u;

    /**
     * The type comes last here, unlike the other callback holders in this package, so the argument
     * order must match at each call site.
     */
    public a_2(final BackgroundThreadStateHandler handler, final Object value, final int type) {
        this.s = type;
        this.t = handler;
        this.u = value;
    }

    @Override
    public final void run() {
        // Type 0 calls setBackgroundState and every other value calls setForegroundState, so an unknown type is treated like any
        // nonzero type.
        switch (this.s) {
            case 0: {
                BackgroundThreadStateHandler.setBackgroundState(this.t, this.u);
                return;
            }
            default: {
                BackgroundThreadStateHandler.setForegroundState(this.t, this.u);
                return;
            }
        }
    }
}
