package androidx.media3.common.util;

/** Runs one of the background state handler callbacks, chosen by {@link #type}. */
public final class BackgroundStateSetter implements Runnable {
    /**
     * Final, so one task always applies the same kind of state.
     */
    public final int type;
    public final BackgroundThreadStateHandler handler;
    /**
     * Passed on uncast; the handler's methods decide what it must be.
     */
    public final Object value;

    /**
     * The type comes last here, unlike the other callback holders in this package, so the argument
     * order must match at each call site.
     */
    public BackgroundStateSetter(final BackgroundThreadStateHandler handler, final Object value, final int type) {
        this.type = type;
        this.handler = handler;
        this.value = value;
    }

    @Override
    public final void run() {
        // Type 0 calls setBackgroundState and every other value calls setForegroundState, so an unknown type is treated like any
        // nonzero type.
        switch (this.type) {
            case 0: {
                BackgroundThreadStateHandler.setBackgroundState(this.handler, this.value);
                return;
            }
            default: {
                BackgroundThreadStateHandler.setForegroundState(this.handler, this.value);
                return;
            }
        }
    }
}
