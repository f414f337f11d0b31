// Stand-in for Firebase remote config's component: the default remote config instance.
package remoteconfig;

import android.content.Context;

public final class RemoteConfigRegistry {

    private final Context context;
    private RemoteConfigClient defaultClient;

    public RemoteConfigRegistry(Context context) {
        this.context = context;
    }

    public synchronized RemoteConfigClient getDefault() {
        if (defaultClient == null) defaultClient = new RemoteConfigClient(context);
        return defaultClient;
    }
}
