// Stand-in for remote config's fetch handler: there is no backend, so a fetch completes at once with the stored values.
package fetching;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import tasks.PendingTask;

public final class FetchHandler {

    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL = 43200L;

    /** Remote config's settings and fetch times. */
    public static final class Metadata {
        public final SharedPreferences preferences;

        Metadata(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }

    /** The stored config values. */
    public static final class ConfigStore {
        private final Map<String, String> values = new HashMap<>();

        public synchronized Map<String, String> values() {
            return new HashMap<>(values);
        }

        public PendingTask get() {
            return PendingTask.forResult(values());
        }
    }

    public final Metadata metadata;
    public final Map<String, String> customHeaders = new HashMap<>();
    public final ConfigStore configStore = new ConfigStore();
    public final Executor executor;

    public FetchHandler(Context context, Executor executor) {
        this.metadata = new Metadata(context.getSharedPreferences("frc_firebase_settings", Context.MODE_PRIVATE));
        this.executor = executor;
    }

    /** With no backend to ask, the fetched config is the stored one. */
    public PendingTask fetch(PendingTask cached, long minimumFetchIntervalSeconds, Map<String, String> headers) {
        return PendingTask.forResult(cached.getResult());
    }
}
