/*
 * Drives the profile screen reached from MainActivity's "my" entry against the loopback backend.
 * The screen shows the signed-in user's data once the server answers, keeps the layout's defaults
 * for an unknown user, and opens one screen per row. Robolectric only records started activities,
 * so each test builds the next screen from the recorded intent.
 */
package com.welverex.sns.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welverex.sns.BackendTestBase;
import com.welverex.sns.R;
import com.welverex.sns.utils.UserInfoStore;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ExmineMyActivityTest extends BackendTestBase {

    /** Opens the profile through MainActivity's "my" entry. */
    private ExmineMyActivity openProfile() throws InterruptedException {
        // startMain destroys any earlier main screen, so calling this twice in one test starts
        // afresh.
        click(startMain().findViewById(R.id.tab_my));
        // The profile is built from the intent MainActivity started, so it sees exactly the extras
        // the app passed.
        return Robolectric.buildActivity(ExmineMyActivity.class, started(ExmineMyActivity.class)).setup().get();
    }

    private static String text(ExmineMyActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int sexIcon(ExmineMyActivity activity) {
        // getCreatedFromResId names the resource the drawable was loaded from, which tells the two
        // sex icons apart.
        return shadowOf(((ImageView) activity.findViewById(R.id.iv_sex)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheSignedInUser() throws Exception {
        signIn("1001");
        ExmineMyActivity man = openProfile();
        // The nickname arrives from the server off the main thread, so the looper runs until it
        // shows.
        waitUntil(() -> text(man, R.id.tv_nickname).equals("Leo"));
        assertEquals("ID: 1001", text(man, R.id.tv_id));
        assertEquals("Lv. 3", text(man, R.id.tv_level));
        assertEquals(R.mipmap.exmine_man_icon, sexIcon(man));
        // The loaded profile is also stored for the rest of the app.
        assertEquals("1001", UserInfoStore.getInstance().getUserInfo().getUid());

        // Replacing the stored uid and token and reopening shows the second backend user.
        signIn("1002");
        ExmineMyActivity woman = openProfile();
        waitUntil(() -> text(woman, R.id.tv_nickname).equals("Mia"));
        assertEquals(R.mipmap.exmine_woman_icon, sexIcon(woman));
    }

    @Test
    public void unknownUserLeavesTheLayout() throws Exception {
        signIn("9999");
        ExmineMyActivity activity = openProfile();
        // No view change is expected, so settle only gives the server's answer time to arrive
        // before the defaults are checked.
        settle();
        assertEquals("Nickname", text(activity, R.id.tv_nickname));
        assertEquals("", text(activity, R.id.tv_id));
        assertEquals(null, ((ImageView) activity.findViewById(R.id.iv_sex)).getDrawable());
    }

    @Test
    public void rowTapsOpenTheirScreens() throws Exception {
        signIn("1001");
        ExmineMyActivity activity = openProfile();
        // Rows and screens pair by index; each tap must start its screen before the next tap.
        int[] rows = {R.id.head_img, R.id.tv_nickname, R.id.vip_tv, R.id.coin_layout, R.id.acount_tv, R.id.settings_tv};
        Class<?>[] screens = {PersonalCenterActivity.class, EditPersonDataActivity.class, OpenVipActivity.class,
                ChargeActivity.class, AccountNewDetailAcitivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(activity.findViewById(rows[i]));
            started(screens[i]);
        }

        click(activity.findViewById(R.id.share_layout));
        Intent money = nextStarted();
        String url = money.getStringExtra("url");
        // Built on the default web domain, since no backup domain is stored; uid appears twice,
        // once from the page's own query and once at the head of the common parameters.
        assertTrue(url, url.startsWith("https://web.sample-stream.example/money/?uid=1001&token=token-1001&uid=1001&"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, money).setup().get();
        // The page's WebView is the content view's first child, and it must have loaded exactly
        // that url.
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        // Close finishes the profile.
        click(activity.findViewById(R.id.iv_close));
        assertTrue(activity.isFinishing());
    }
}
