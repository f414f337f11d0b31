package com.garvevan.hydra.utils;

import android.content.Context;

import com.garvevan.hydra.data.model.activation.ActivationResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds the Xtream-style addresses of the IPTV server for the signed-in account.
 * The server's base address comes from the system property {@value #SERVER_PROPERTY}.
 */
public final class NativeConfig {

    public static final String SERVER_PROPERTY = "hydra.server";

    /**
     * The default when hydra.server isn't set.
     */
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8080";

    public static final String EPG_PROPERTY = "hydra.epg";

    /** Account taken from an activation code. */
    public static String CUSTOM_USERNAME;

    public static String CUSTOM_PASSWORD;

    private static final NativeConfig INSTANCE = new NativeConfig();

    /**
     * Volatile, so credentials set on one thread are seen by the worker threads that build
     * addresses. Both stay empty until setCredentials runs.
     */
    private volatile String username = "";

    private volatile String password = "";

    private final int liveStreamHistoryLimit = 50;

    private NativeConfig() {
    }

    public static NativeConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Signs in the account that an activation code unlocked.
     */
    public static void applyActivationConfig(Context app, ActivationResponse response) {
        INSTANCE.setCredentials(response.getUsername(), response.getPassword());
    }

    public void setCredentials(String username, String password) {
        // Null becomes "", because URLEncoder.encode doesn't accept null.
        this.username = username == null ? "" : username;
        this.password = password == null ? "" : password;
    }

    public String getServerUrl() {
        // The property is read on every call, so changing it affects the addresses built
        // afterwards.
        return System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
    }

    /**
     * player_api.php with the account and the query, e.g. "action=get_live_streams"; an empty
     * query asks for the account's status.
     */
    public String nativeBuildXtreamQuery(String query) {
        String url = getServerUrl() + "/player_api.php?" + credentialQuery();
        // For example, "action=get_vod_streams" gives
        // <server>/player_api.php?username=…&password=…&action=get_vod_streams.
        return query == null || query.isEmpty() ? url : url + "&" + query;
    }

    /** The XMLTV feed; the setting hydra.epg replaces it (empty: no EPG). */
    public String getEpgUrl() {
        String epg = System.getProperty(EPG_PROPERTY);
        // A property that is set wins, even when it is empty.
        if (epg != null) return epg;
        return getServerUrl() + "/xmltv.php?" + credentialQuery();
    }

    /** Ids arrive as numbers or text, depending on the model. */
    public String nativeBuildMovieStreamUrl(Object streamId, String extension) {
        // For example, user "a b", password "p&1", id 42 and "mkv" give
        // <server>/movie/a+b/p%261/42.mkv.
        return getServerUrl() + "/movie/" + encode(username) + "/" + encode(password) + "/" + streamId + "." + extension;
    }

    public String nativeBuildSeriesEpisodeUrl(String episodeId, String extension) {
        return getServerUrl() + "/series/" + encode(username) + "/" + encode(password) + "/" + episodeId + "." + extension;
    }

    /**
     * Live addresses are saved with credential placeholders; resolveCredentialPlaceholders fills
     * them in when the channel plays.
     */
    public String nativeBuildLiveStreamUrl(Object streamId) {
        // The placeholders keep saved addresses valid after the credentials change.
        return getServerUrl() + "/live/{username}/{password}/" + streamId + ".ts";
    }

    public String resolveCredentialPlaceholders(String url) {
        // Every occurrence is replaced, with the values URL-encoded.
        return url.replace("{username}", encode(username)).replace("{password}", encode(password));
    }

    public int getLiveStreamHistoryLimit() {
        return liveStreamHistoryLimit;
    }

    private String credentialQuery() {
        return "username=" + encode(username) + "&password=" + encode(password);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8; this catch exists only because the checked
            // exception has to be handled.
            throw new IllegalStateException(e);
        }
    }
}
