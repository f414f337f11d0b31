package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;
import java.util.Random;

/**
 * The app's preferences: the account, the settings and when each part of the content was last
 * loaded (the freshness marks).
 */
public final class PrefsStore {

    /** Content loaded longer ago than this is loaded again. */
    public static final long MAX_AGE_MS = 24L * 60 * 60 * 1000;
    private static final String MARK = "loaded:";

    private final SharedPreferences prefs;

    public PrefsStore(Context context) {
        // Every instance opens the same private file, so a value put through one PrefsStore is
        // seen by all.
        prefs = context.getSharedPreferences("hydra_prefs", Context.MODE_PRIVATE);
    }

    public String get(String key) {
        return prefs.getString(key, null);
    }

    public void put(String key, String value) {
        // apply writes to disk in the background, but the new value can be read at once.
        prefs.edit().putString(key, value).apply();
    }

    public String getUsername() {
        return get("username");
    }

    public void setUsername(String username) {
        put("username", username);
    }

    public String getPassword() {
        return get("password");
    }

    public void setPassword(String password) {
        put("password", password);
    }

    public String getCode() {
        return get("code");
    }

    public String getTimeZone() {
        return get("timezone");
    }

    public String getEpgUrl() {
        return get("epg_url");
    }

    /** A device id in MAC form, made once (Android gives apps no hardware address). */
    public String getMacAddress() {
        String mac = get("mac_address");
        if (mac == null) {
            byte[] bytes = new byte[6];
            new Random().nextBytes(bytes);
            // Clearing bit 0 of the first byte makes the address unicast, and setting bit 1 marks
            // it locally administered, so it never matches a vendor-assigned address.
            bytes[0] = (byte) ((bytes[0] & 0xfc) | 0x02);
            // %02X prints a negative Byte unsigned, e.g. (byte) -2 as FE, so each part is two
            // digits.
            mac = String.format(Locale.ROOT, "%02X:%02X:%02X:%02X:%02X:%02X",
                    bytes[0], bytes[1], bytes[2], bytes[3], bytes[4], bytes[5]);
            put("mac_address", mac);
        }
        return mac;
    }

    /** 0 plays in the app's player, 1 in an external one. */
    public int getPlayerType() {
        return getPlayerType("player_type");
    }

    /** The player that Settings saved under key (player_type_live, _movies...): 0 built-in, 1 MX Player, 2 VLC. */
    public int getPlayerType(String key) {
        // An unset key reads as 0. A saved value that is not a number throws
        // NumberFormatException.
        return Integer.parseInt(prefs.getString(key, "0"));
    }

    public String getParentalPassword() {
        return prefs.getString("parental_password", "0000");
    }

    /** Whether the live screen opens the first category after "all", history and favourites rather than the first. */
    public boolean prefersThirdCategory() {
        return Boolean.parseBoolean(prefs.getString("open_third_category", "true"));
    }

    /** Records that the content of this type and key (a category id or "all") was loaded now. */
    public void mark(String key, String type) {
        prefs.edit().putLong(MARK + key + ":" + type, System.currentTimeMillis()).apply();
    }

    /** Whether the content of this type and key was never loaded, or longer ago than MAX_AGE_MS. */
    public boolean isExpired(String key, String type) {
        // A key never marked reads as 0 and so counts as expired. Otherwise the age must exceed
        // 86,400,000 ms: marked at 1,000, it is expired from 86,401,001.
        return System.currentTimeMillis() - prefs.getLong(MARK + key + ":" + type, 0L) > MAX_AGE_MS;
    }

    public boolean needsRefresh(String key, String type) {
        return isExpired(key, type);
    }

    /** True until the key is marked, and again after clearMarks. */
    public boolean hasFlag(String key, String type) {
        return !prefs.contains(MARK + key + ":" + type);
    }

    /** Forgets every freshness mark, so all content is loaded again. */
    public void clearMarks() {
        SharedPreferences.Editor editor = prefs.edit();
        // Only the "loaded:" keys are removed. The account and the settings in the same file stay.
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith(MARK)) editor.remove(key);
        }
        editor.apply();
    }
}
