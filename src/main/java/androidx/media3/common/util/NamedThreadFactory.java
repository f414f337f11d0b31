package androidx.media3.common.util;

import java.util.concurrent.ThreadFactory;

/** Thread factory that creates threads named from {@link #namePrefix}, in one of two ways chosen by {@link #type}. */
public final class NamedThreadFactory implements ThreadFactory {
    public final int type;
    public final String namePrefix;

    /**
     * The prefix comes first and the type second.
     */
    public NamedThreadFactory(final String namePrefix, final int type) {
        // Final, so a factory always builds the same kind of thread.
        this.type = type;
        this.namePrefix = namePrefix;
    }

    @Override
    public final Thread newThread(final Runnable runnable) {
        // Type 0 builds threads with Util.newExecutorThread and any other value uses Util.newScheduledExecutorThread, both named from the
        // same prefix.
        switch (this.type) {
            case 0: {
                // The runnable is passed on unchanged; only the thread kind differs by type.
                return Util.newExecutorThread(this.namePrefix, runnable);
            }
            default: {
                return Util.newScheduledExecutorThread(this.namePrefix, runnable);
            }
        }
    }
}
