/*
 * Builds the URL-encoded parameters that HttpManager adds to every request: the stored user id and
 * token, the platform and the app's version name. encode joins any map in its iteration order, and
 * buildQueryString uses a LinkedHashMap, so the common keys always come out as uid, token,
 * platform, version.
 */
package com.welverex.sns.net;

import android.content.pm.PackageManager;

import com.welverex.sns.MyApplication;
import com.welverex.sns.utils.SpUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters every request and web page carries: who is signed in and which app asks.
 */
public class CommonParams {

    public static String buildQueryString() {
        Map<String, String> params = new LinkedHashMap<>();
        // With nothing stored, uid and token are still sent, as empty values.
        params.put("uid", SpUtil.getInstance().getString("user_uid", ""));
        params.put("token", SpUtil.getInstance().getString("user_token", ""));
        params.put("platform", "android");
        params.put("version", versionName());
        return encode(params);
    }

    /**
     * k=v pairs joined by '&', each URL-encoded; a null value is sent empty.
     */
    static String encode(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A separator goes only between pairs, so {a=1, b=2} gives "a=1&b=2" with no
                // trailing '&'.
                if (query.length() > 0) {
                    query.append('&');
                }
                String value = entry.getValue() == null ? "" : entry.getValue();
                // URLEncoder turns a space into '+' and '&' into '%26', so no key or value can
                // split the query.
                query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
        return query.toString();
    }

    private static String versionName() {
        MyApplication app = MyApplication.getInstance();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Missing package info yields an empty version instead of failing the request.
            return "";
        }
    }
}
