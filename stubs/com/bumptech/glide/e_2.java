// Stand-in for the emoji font lookup and the OpenVPN service start (renamed): no emoji font provider; the VPN reports its states.
package com.bumptech.glide;

import android.content.Context;
import android.os.RemoteException;

import androidx.recyclerview.widget.h0_2;

import java.util.function.BiConsumer;

public final class e_2 {

    /** Receives the VPN's state changes (state, message). */
    public static volatile BiConsumer<String, String> stateListener;

    private e_2() {
    }

    /** The emoji font config of the device's font provider; this host has none. */
    public static h0_2 g(Context context) {
        return null;
    }

    /** Starts the VPN with the profile text and account; the stand-in carries no traffic. */
    public static void B(Context context, String config, String name, String username, String password)
            throws RemoteException {
        if (!config.contains("remote ")) throw new RemoteException("No server in the VPN profile");
        BiConsumer<String, String> listener = stateListener;
        if (listener == null) return;
        for (String state : new String[]{"CONNECTING", "WAIT", "AUTH", "CONNECTED"}) {
            listener.accept(state, null);
        }
    }
}
