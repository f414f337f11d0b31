/*
 * Starts the stub IPTV server over stubs/server/data once for the class and checks what
 * HydraApiClient.get returns for Xtream-style queries built by NativeConfig. It covers account
 * status per user, records per action, and an empty string when no server answers. Each call first
 * stores credentials in the shared NativeConfig instance and only then builds the query, so the
 * query carries the user just set.
 */
package com.garvevan.hydra.api;

import static org.junit.Assert.assertEquals;

import com.garvevan.hydra.utils.NativeConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.ServerSocket;
import java.nio.file.Paths;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import server.IptvServer;

public class HydraApiClientTest {

    private static IptvServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server take any free port, which port() reports back.
        server = IptvServer.start(0, Paths.get("stubs/server/data"));
        System.setProperty(NativeConfig.SERVER_PROPERTY, "http://127.0.0.1:" + server.port());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so that other test classes in the same JVM do not reach this stopped server.
        System.clearProperty(NativeConfig.SERVER_PROPERTY);
    }

    private static JsonElement call(String username, String password, String query) {
        NativeConfig.getInstance().setCredentials(username, password);
        return JsonParser.parseString(HydraApiClient.get(NativeConfig.getInstance().nativeBuildXtreamQuery(query)));
    }

    private static JsonObject userInfo(String username, String password) {
        // An empty query is the account request, and its answer nests the account under user_info.
        return call(username, password, "").getAsJsonObject().getAsJsonObject("user_info");
    }

    @Test
    public void signInComputesStatusFromExpiryAndRejectsWrongCredentials() {
        JsonObject active = userInfo("demo", "demo123");
        assertEquals(1, active.get("auth").getAsInt());
        assertEquals("Active", active.get("status").getAsString());
        assertEquals("demo", active.get("username").getAsString());

        // An expired account still authenticates with auth 1 and differs only in status, while a
        // wrong password gives auth 0.
        JsonObject expired = userInfo("expired", "expired123");
        assertEquals(1, expired.get("auth").getAsInt());
        assertEquals("Expired", expired.get("status").getAsString());

        assertEquals(0, userInfo("demo", "wrong").get("auth").getAsInt());
    }

    @Test
    public void actionsAnswerWithTheDataFilesRecords() {
        JsonArray news = call("demo", "demo123", "action=get_live_streams&category_id=1").getAsJsonArray();
        assertEquals(2, news.size());
        assertEquals("World News 24", news.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(101, news.get(0).getAsJsonObject().get("stream_id").getAsInt());
        assertEquals("City Report", news.get(1).getAsJsonObject().get("name").getAsString());

        JsonArray categories = call("demo", "demo123", "action=get_vod_categories").getAsJsonArray();
        assertEquals(3, categories.size());
        assertEquals("11", categories.get(0).getAsJsonObject().get("category_id").getAsString());
        assertEquals("Action", categories.get(0).getAsJsonObject().get("category_name").getAsString());
    }

    @Test
    public void getOfAnAddressWhereNothingListensIsEmpty() throws Exception {
        // Binding port 0 and closing the socket at once yields a port where most likely nothing
        // listens. There get is expected to return an empty string rather than throw.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        assertEquals("", HydraApiClient.get("http://127.0.0.1:" + port + "/player_api.php"));
    }
}
