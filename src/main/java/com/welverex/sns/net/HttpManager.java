/*
 * Sends one HTTP request per call on a shared cached thread pool and hands the outcome back
 * through HttpCallback on the main thread. request builds the URL from the stored API domain and
 * the path and puts the common parameters from CommonParams after the caller's; send does the
 * blocking exchange. A status other than 200, or any I/O error, reaches onFail as the IOException;
 * a 200 reaches onSuccess as the body string.
 */
package com.welverex.sns.net;

import android.os.Handler;
import android.os.Looper;

import com.welverex.sns.callback.HttpCallback;
import com.welverex.sns.utils.SpUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends a request with the common parameters to the "apiDomain" server off the main thread and
 * answers on the main thread.
 */
public class HttpManager {
    private static final String DEFAULT_API_DOMAIN = "http://api.sample-stream.example";
    private static final HttpManager INSTANCE = new HttpManager();
    /**
     * A cached pool starts a new thread when none is idle, so concurrent requests do not queue
     * behind each other.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    /**
     * @param method "post" sends the parameters form-encoded in the body, anything else in the query
     * @param path   the API path below the domain, such as "game/Room/lists"
     */
    public void request(HttpCallback callback, String method, Map<String, String> params, String path) {
        // A stored "apiDomain" replaces the built-in default; the path is joined with one '/', so
        // a path that starts with '/' gives a double slash.
        String url = SpUtil.getInstance().getString("apiDomain", DEFAULT_API_DOMAIN) + "/" + path;
        String query = CommonParams.encode(params);
        // With params {room_type=2} the body is
        // "room_type=2&uid=…&token=…&platform=android&version=…"; with no params it is the common
        // part alone.
        String body = query.isEmpty() ? CommonParams.buildQueryString() : query + "&" + CommonParams.buildQueryString();
        // Bound to the main looper rather than the caller's, so callbacks land on the main thread
        // whichever thread called request.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            try {
                String response = send(method, url, body);
                mainHandler.post(() -> callback.onSuccess(response));
            } catch (IOException e) {
                mainHandler.post(() -> callback.onFail(e));
            }
        });
    }

    private static String send(String method, String url, String body) throws IOException {
        boolean post = "post".equalsIgnoreCase(method);
        // For GET the whole body rides in the URL after '?'.
        HttpURLConnection connection = (HttpURLConnection) new URL(post ? url : url + "?" + body).openConnection();
        // 10 s to connect and 15 s to read; a timeout throws an IOException, which ends in onFail.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(15000);
        try {
            if (post) {
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Every status but 200, other 2xx codes included, is treated as failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Reads 4096 bytes at a time until end of stream, and decodes only once all bytes
                // are in, so a UTF-8 character split across two reads stays whole.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            // Runs on every path, whether the exchange returns or throws.
            connection.disconnect();
        }
    }
}
