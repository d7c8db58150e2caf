package com.welverex.sns.utils;

import android.content.Context;
import android.content.Intent;

import com.welverex.sns.activity.WebViewActivity;
import com.welverex.sns.net.CommonParams;

/**
 * Opens web pages in WebViewActivity: any url, or the rank and money pages of the web domain.
 */
public class UrlJumper {
    /** The web pages' domain while no "webImBackUpDomain" is stored. */
    public static final String DEFAULT_WEB_DOMAIN = "https://web.sample-stream.example";
    private final Context context;

    public UrlJumper(Context context) {
        this.context = context;
    }

    public void openUrl(String url) {
        // The context should be an activity: the intent carries no FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public void openRankPage() {
        openUrl(buildPageUrl("/rank/"));
    }

    public void openMoneyPage() {
        openUrl(buildPageUrl("/money/"));
    }

    private String buildPageUrl(String page) {
        String domain = SpUtil.getInstance().getString("webImBackUpDomain", DEFAULT_WEB_DOMAIN);
        String user_uid = SpUtil.getInstance().getString("user_uid", "");
        String token = SpUtil.getInstance().getString("user_token", "");
        // Stored values go in as they are, without URL encoding; when signed out uid and token are
        // empty.
        return domain + page + "?uid=" + user_uid + "&token=" + token + "&" + CommonParams.buildQueryString();
    }
}
