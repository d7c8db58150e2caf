package com.welverex.sns;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.welverex.sns.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Starts the backend stand-in on loopback for each test and points "apiDomain" at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestBase {
    protected BackendServer server;
    protected ActivityController<MainActivity> main;

    @Before
    public void startBackend() throws Exception {
        // A fresh server per test, so state it records, such as refusals, does not carry into the
        // next test.
        server = BackendServer.start("stubs/server/backend-data.json");
        // Set before any activity starts, so the app's first requests already go to this server.
        setPref("apiDomain", server.url());
    }

    @After
    public void stopBackend() {
        // main is null when a test never started the app; the activity is destroyed before its
        // server stops.
        if (main != null) {
            main.destroy();
        }
        server.stop();
    }

    /** The app's start, destroyed after the test so it leaves EventBus. */
    protected MainActivity startMain() {
        // A second start destroys the first, so only one MainActivity is alive at a time.
        if (main != null) {
            main.destroy();
        }
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return main.get();
    }

    /** The app's start on one of its tabs. */
    protected MainActivity openTab(int tabId) {
        MainActivity activity = startMain();
        click(activity.findViewById(tabId));
        return activity;
    }

    /** The next activity that the app started, from any screen. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void setPref(String key, String value) {
        // commit writes synchronously, so the value is in place before the app reads it.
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
        // Ten seconds in all; a condition that already holds returns after one idle, without
        // sleeping.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // The short sleep lets other threads post their answers before the next idle.
            Thread.sleep(20);
        }
    }

    /** Waits for the app to start the given screen, and returns its intent. */
    public static Intent started(Class<?> screen) throws InterruptedException {
        // peek leaves the intent queued; nextStarted then takes it, so each call consumes one
        // start.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = nextStarted();
        // Starts must be consumed in order: an earlier unconsumed start fails this check.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Lets answers that are not awaited arrive. */
    public static void settle() throws InterruptedException {
        // About half a second: 25 rounds of 20 ms.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** A tap, then the looper runs, so a debounced listener takes the next tap too. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
