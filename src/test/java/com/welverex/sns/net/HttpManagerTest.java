/*
 * Robolectric tests that HttpManager.request hands an IOException to onFail on the main looper.
 * This must happen both when the server is down and when the server is asked for a path it does
 * not serve.
 */
package com.welverex.sns.net;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.welverex.sns.BackendTestBase;
import com.welverex.sns.callback.HttpCallback;

import org.junit.Test;

import java.io.IOException;
import java.util.HashMap;

public class HttpManagerTest extends BackendTestBase {
    private Object failure;

    private void request(String path) throws InterruptedException {
        HttpManager.getInstance().request(new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                // A wrong success also ends the wait, and its text then appears in the message of
                // the failing instanceof assertion.
                failure = "answered: " + response;
            }

            @Override
            public void onFail(Object response) {
                assertTrue(Looper.getMainLooper().isCurrentThread());
                failure = response;
            }
        }, "post", new HashMap<String, String>(), path);
        waitUntil(() -> failure != null);
    }

    @Test
    public void unreachableServerFails() throws Exception {
        server.stop();
        request("api/User.Info/getInfo");
        assertTrue(String.valueOf(failure), failure instanceof IOException);
    }

    @Test
    public void errorStatusFails() throws Exception {
        request("api/no/such/path");
        assertTrue(String.valueOf(failure), failure instanceof IOException);
    }
}
