package com.welverex.sns;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Starts the backend stand-in on loopback for each test and points "apiDomain" at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestBase {
    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start("stubs/server/backend-data.json");
        setPref("apiDomain", server.url());
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    public static void setPref(String key, String value) {
        RuntimeEnvironment.getApplication().getSharedPreferences("sns_settings", Context.MODE_PRIVATE)
                .edit().putString(key, value).commit();
    }

    /** Stores what a sign-in leaves behind. */
    public static void signIn(String uid) {
        setPref("user_uid", uid);
        setPref("user_token", "token-" + uid);
    }

    /** Runs the main looper, where answers from other threads arrive, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** A tap, then the looper runs, so a debounced listener takes the next tap too. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
