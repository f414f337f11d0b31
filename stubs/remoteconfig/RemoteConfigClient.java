// Stand-in for FirebaseRemoteConfig: fetched values become active on activate; unknown keys read as "".
package remoteconfig;

import android.content.Context;

import fetching.FetchHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class RemoteConfigClient {

    public final Executor executor = Executors.newSingleThreadExecutor(work -> {
        Thread thread = new Thread(work, "remote-config");
        thread.setDaemon(true);
        return thread;
    });
    public final FetchHandler fetchHandler;
    private final Map<String, String> active = new HashMap<>();

    public RemoteConfigClient(Context context) {
        fetchHandler = new FetchHandler(context, executor);
    }

    /** Makes the last fetched values active; true when that changed them. */
    public synchronized boolean activate() {
        Map<String, String> fetched = fetchHandler.configStore.values();
        if (fetched.equals(active)) return false;
        active.clear();
        active.putAll(fetched);
        return true;
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }
}
