/*
 * Routes WebView link loads: any scheme other than "welverex" is left for the WebView to load, and
 * every "welverex" link is consumed here. The fullscreen host toggles the hosting activity's
 * fullscreen window flag, then tells the optional listener, which must be set before the link
 * arrives to hear about it.
 */
package com.welverex.sns.utils;

import android.net.Uri;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welverex.sns.base.BaseActivity;

/**
 * Loads links in the WebView, except "welverex://fullscreen?state=1|0", which sets the activity's
 * window full screen or back.
 */
public class CustomWebViewClient extends WebViewClient {
    private final BaseActivity activity;
    private OnPageStateListener onPageStateListener;

    public CustomWebViewClient(BaseActivity activity) {
        this.activity = activity;
    }

    public void setOnPageStateListener(OnPageStateListener onPageStateListener) {
        this.onPageStateListener = onPageStateListener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        // Returning false lets the WebView load the link itself; a link with no scheme also takes
        // this path.
        if (!"welverex".equals(uri.getScheme())) {
            return false;
        }
        if ("fullscreen".equals(uri.getHost())) {
            // Only state=1 enters fullscreen; a missing state or any other value, such as 0 or 2,
            // clears the flag.
            boolean fullScreen = "1".equals(uri.getQueryParameter("state"));
            if (fullScreen) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            if (onPageStateListener != null) {
                onPageStateListener.onFullScreenChanged(fullScreen);
            }
        }
        // Returned for any welverex link, even one with an unknown host, so such links are never
        // loaded.
        return true;
    }

    public interface OnPageStateListener {
        void onFullScreenChanged(boolean fullScreen);
    }
}
