package com.welverex.sns.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.welverex.sns.BackendTestBase;
import com.welverex.sns.R;
import com.welverex.sns.activity.MainActivity;
import com.welverex.sns.utils.JsBridge;
import com.welverex.sns.utils.NetworkUtil;
import com.welverex.sns.utils.SignUtil;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class FindFragmentTest extends BackendTestBase {
    /**
     * URL-safe, unwrapped and unpadded Base64, used here both for the key from SignUtil and for
     * the device_id query value.
     */
    private static final int BASE64 = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
    private MainActivity activity;
    private WebView web;

    private void openFind() {
        activity = openTab(R.id.tab_find);
        web = activity.findViewById(R.id.web_view);
    }

    @Test
    public void loadsTheWelfarePageWithTheSignedUid() throws Exception {
        signIn("1001");
        openFind();
        String home = shadowOf(web).getLastLoadedUrl();
        Uri url = Uri.parse(home);
        // device_id sits between this prefix and suffix; it is encrypted, so it is checked below
        // by decrypting it.
        assertTrue(home, home.startsWith("https://web.sample-stream.example/welfare/?uid=1001&token=token-1001&device_id="));
        assertTrue(home, home.endsWith("&uid=1001&token=token-1001&platform=android&version=1.0"));
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(web).getJavascriptInterface("welverex") instanceof JsBridge);

        // The AES key is the Base64 key SignUtil derives from this device's id, and decrypting
        // device_id with it must give "uid|millis". In "1001|" the prefix is five characters long,
        // so substring(5) is the timestamp, which must lie within 60 seconds of now.
        String key = SignUtil.getInstance().createKey(NetworkUtil.getDeviceId(activity));
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.decode(key, BASE64), "AES"));
        String signed = new String(aes.doFinal(Base64.decode(url.getQueryParameter("device_id"), BASE64)), StandardCharsets.UTF_8);
        assertTrue(signed, signed.startsWith("1001|"));
        assertTrue(Math.abs(System.currentTimeMillis() - Long.parseLong(signed.substring(5))) < 60000);

        // After moving to another page, the close button must load the exact home URL again.
        web.loadUrl("https://web.sample-stream.example/welfare/task");
        click(activity.findViewById(R.id.close_img));
        assertEquals(home, shadowOf(web).getLastLoadedUrl());

        ProgressBar progress = activity.findViewById(R.id.web_progress);
        // Progress below 100 shows the bar at that value; 100 hides it.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, progress.getProgress());
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());
    }

    /** The back key as the WebView's key listener gets it. */
    private void pressBack() {
        // View keeps its key listener in the ListenerInfo object that its private getListenerInfo
        // method returns, and the test calls that listener with a back-key down event.
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.callInstanceMethod(web, "getListenerInfo"), "mOnKeyListener");
        keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void fullScreenLinkHidesTheBarAndKeepsThePage() {
        openFind();
        // With canGoBack true a back press could go back, so zero goBack calls while full screen
        // show the key was held back.
        shadowOf(web).setCanGoBack(true);
        // A true return means the app handles the custom scheme itself instead of letting the
        // WebView load it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "welverex://fullscreen?state=1"));
        assertEquals(View.GONE, activity.findViewById(R.id.back_img).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.close_img).getVisibility());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        pressBack();
        assertEquals(0, shadowOf(web).getGoBackInvocations());

        // state=0 brings the bar back, clears the flag and lets the next back press call goBack
        // once.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "welverex://fullscreen?state=0");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.back_img).getVisibility());
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        pressBack();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }
}
