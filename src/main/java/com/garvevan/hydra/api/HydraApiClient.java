package com.garvevan.hydra.api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Blocking HTTP calls to the IPTV server; callers run them on worker threads.
 */
public final class HydraApiClient {

    private HydraApiClient() {
    }

    /**
     * Returns the body of a GET request, or "" when the request fails.
     */
    public static String get(String url) {
        // A failed request and an empty 200 body both give "", so callers cannot tell them apart.
        return new String(request(url, null), StandardCharsets.UTF_8);
    }

    /**
     * Posts an url-encoded form and returns the body's bytes, empty when the request fails.
     */
    public static byte[] postFormBytes(String url, String form) {
        return request(url, form);
    }

    private static byte[] request(String url, String form) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // 15 s to connect; 30 s is the limit for each read, not for the whole body.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // A null form means GET; an empty form still sends a POST.
            if (form != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Any other status, 204 and other 2xx codes included, gives an empty result.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return new byte[0];
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                return body.toByteArray();
            }
        } catch (IOException e) {
            // A malformed url throws MalformedURLException, an IOException, so it also ends here.
            return new byte[0];
        } finally {
            // Runs on every path, including the early returns.
            if (conn != null) conn.disconnect();
        }
    }
}
