package vpn;

import java.util.ArrayList;
import java.util.List;

/** The VPN the app can connect through: where its profile is, its account and its server names. */
public class VpnProfile {

    public String configUrl;
    public String username;
    public String password;
    public final List<String> serverNames = new ArrayList<>();

    /**
     * An index at or past the end gives null; a negative index still throws from List.get.
     */
    public String getServerName(int index) {
        return index < serverNames.size() ? serverNames.get(index) : null;
    }
}
