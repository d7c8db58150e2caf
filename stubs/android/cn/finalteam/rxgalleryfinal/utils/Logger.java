// Stand-in for RxGalleryFinal's Logger: a plain logging helper, written for this app and holding
// only the members the app calls.
package cn.finalteam.rxgalleryfinal.utils;

import android.util.Log;

public class Logger {

    private static final String TAG = "Logger";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
