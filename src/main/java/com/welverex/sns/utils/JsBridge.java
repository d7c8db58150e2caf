package com.welverex.sns.utils;

import android.content.Context;

/**
 * The object the find page's scripts reach as "welverex".
 */
public class JsBridge {
    private final Context context;

    /**
     * The context is held for as long as this bridge is kept.
     */
    public JsBridge(Context context) {
        this.context = context;
    }
}
