/*
 * Holds the VPN connection state as a string and pushes every change, with an optional message, to
 * one listener. The constructor routes OpenVpnApi's state callbacks into the same report method,
 * so states from the VPN library and from toggle and onConnectFailed all update state before the
 * listener sees them. toggle starts a connection on a new thread when a profile is set, and
 * reports failure at once when it is not.
 */
package vpn;

import android.content.Context;

import com.garvevan.hydra.utils.ThreeArgumentTask;

import de.blinkt.openvpn.OpenVpnApi;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BiConsumer;

/** Connects the VPN of the profile and reports each state (and a message) to its listener. */
public class VpnManager {

    public final Context context;
    public VpnProfile profile;
    public int serverIndex;
    public boolean started;
    /**
     * Volatile so that a write from one thread, such as a library state callback, is seen by
     * readers on another thread.
     */
    public volatile String state = "DISCONNECTED";
    private final BiConsumer<String, String> listener;

    public VpnManager(Context context, BiConsumer<String, String> listener) {
        this.context = context;
        this.listener = listener;
        // The field is static, so building a second manager replaces the first one's hook, and
        // only the newest manager receives library states.
        OpenVpnApi.stateListener = this::report;
    }

    public static String fetchConfig(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public String getCurrentServerName() {
        // A negative serverIndex is treated as 0, and an index past the end of the list gives null
        // from VpnProfile.
        return profile == null ? null : profile.getServerName(Math.max(0, serverIndex));
    }

    public boolean isConnecting() {
        // Any state other than these three counts as in progress, so an unfamiliar state from the
        // library also reads as connecting.
        return !"CONNECTED".equals(state) && !"DISCONNECTED".equals(state) && !"NONETWORK".equals(state);
    }

    /** Connects, or disconnects when connected. */
    public void toggle() {
        if ("CONNECTED".equals(state)) {
            started = false;
            report("DISCONNECTED", null);
        } else {
            report("CONNECTING", null);
            if (profile == null) {
                onConnectFailed();
            } else {
                new Thread(new ThreeArgumentTask(this, profile, getCurrentServerName(), 9)).start();
            }
        }
    }

    public void onConnectFailed() {
        started = false;
        // The message is set only when a profile exists, so a missing profile ends as DISCONNECTED
        // with a null message.
        report("DISCONNECTED", profile == null ? null : "All VPN servers failed");
    }

    void report(String state, String message) {
        this.state = state;
        listener.accept(state, message);
    }
}
