// Stand-in for media3's NetworkTypeObserver: keeps the type of the active network (-1 when offline).
package androidx.media3.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkTypeObserver {
    public int networkType = -1;

    /** Reads the active network's type from the context's connectivity service. */
    public static void updateNetworkType(NetworkTypeObserver observer, Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // The platform's network type is kept; media3 maps it to C.NETWORK_TYPE values.
        observer.networkType = info == null || !info.isConnected() ? -1 : info.getType();
    }

    /** Receives the connectivity changes of one observer. */
    public static final class Receiver {
        public final NetworkTypeObserver observer;

        public Receiver(NetworkTypeObserver observer) {
            this.observer = observer;
        }

        /** A connectivity change: the observer reads the network type again. */
        public static void onConnectivityChanged(Receiver receiver, Context context) {
            NetworkTypeObserver.updateNetworkType(receiver.observer, context);
        }
    }
}
