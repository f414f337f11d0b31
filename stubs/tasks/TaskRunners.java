// Stand-in for Play services' task executors.
package tasks;

import threading.MainThreadExecutor;

public final class TaskRunners {

    public static final MainThreadExecutor mainThread = new MainThreadExecutor();

    private TaskRunners() {
    }
}
