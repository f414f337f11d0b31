// Stand-in for the OpenVPN library's service start (de.blinkt.openvpn.OpenVpnApi): the VPN reports its states.
package de.blinkt.openvpn;

import android.content.Context;
import android.os.RemoteException;

import java.util.function.BiConsumer;

public final class OpenVpnApi {

    /** Receives the VPN's state changes (state, message). */
    public static volatile BiConsumer<String, String> stateListener;

    private OpenVpnApi() {
    }

    /** Starts the VPN with the profile text and account; the stand-in carries no traffic. */
    public static void startVpn(Context context, String config, String name, String username, String password)
            throws RemoteException {
        if (!config.contains("remote ")) throw new RemoteException("No server in the VPN profile");
        BiConsumer<String, String> listener = stateListener;
        if (listener == null) return;
        for (String state : new String[]{"CONNECTING", "WAIT", "AUTH", "CONNECTED"}) {
            listener.accept(state, null);
        }
    }
}
