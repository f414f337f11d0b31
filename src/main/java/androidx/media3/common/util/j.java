package androidx.media3.common.util;

import java.util.concurrent.ThreadFactory;

/** Thread factory that creates threads named from {@link #t}, in one of two ways chosen by {@link #s}. */
public final class j implements ThreadFactory {
    public final int s;
    public final String t;

    /**
     * The prefix comes first and the type second.
     */
    public j(final String namePrefix, final int type) {
        this.s = type;
        this.t = namePrefix;
    }

    @Override
    public final Thread newThread(final Runnable runnable) {
        // Type 0 builds threads with Util.newExecutorThread and any other value uses Util.newScheduledExecutorThread, both named from the
        // same prefix.
        switch (this.s) {
            case 0: {
                return Util.newExecutorThread(this.t, runnable);
            }
            default: {
                return Util.newScheduledExecutorThread(this.t, runnable);
            }
        }
    }
}
