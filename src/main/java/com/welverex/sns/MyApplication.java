/*
 * Keeps the running Application in a static field once onCreate runs, so getInstance and
 * getContext reach it anywhere; both return null before that.
 */
package com.welverex.sns;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }
}
