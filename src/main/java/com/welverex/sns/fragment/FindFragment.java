/*
 * Shows a web page with back and home buttons, and lets the back key step through web history
 * except during full-screen playback. initData sets up the WebView settings, a CustomWebViewClient
 * whose full-screen callback updates isFullScreen and hides both buttons, and a progress client.
 * It also exposes a JsBridge to page scripts, then builds homeUrl from stored values and loads it.
 * goFirstPage reloads homeUrl, and onDestroyView clears and destroys the WebView.
 */
package com.welverex.sns.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welverex.sns.MyApplication;
import com.welverex.sns.R;
import com.welverex.sns.net.CommonParams;
import com.welverex.sns.base.BaseActivity;
import com.welverex.sns.base.BaseFragment;
import com.welverex.sns.utils.ProgressWebChromeClient;
import com.welverex.sns.utils.CustomWebViewClient;
import com.welverex.sns.utils.NetworkUtil;
import com.welverex.sns.utils.SpUtil;
import com.welverex.sns.utils.SignUtil;
import com.welverex.sns.utils.UrlJumper;
import com.welverex.sns.utils.JsBridge;

/**
 * 发现 fragment
 */
public class FindFragment extends BaseFragment {


    @BindView(R.id.web_progress)
    ProgressBar webProgress;//进度条
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.close_img)
    ImageView imgClose;

    private View rootView;
    /**
     * Built once in initData; the close button returns to it.
     */
    private String homeUrl;//首页地址
    private CustomWebViewClient webViewClient;
    /**
     * Set only by the client's full-screen callback and read by the back-key listener.
     */
    private boolean isFullScreen;//是否全屏播放

    @Override
    protected View createView() {
        rootView = View.inflate(getActivity(), R.layout.fragment_find, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick(R.id.back_img)
    public void webViewGoBack() {
        //返回上一页
        webView.goBack();
    }

    @OnClick(R.id.close_img)
    public void goFirstPage() {
        //回到首页
        webView.loadUrl(homeUrl);
    }


    @Override
    protected void initData() {
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //表示按返回键时的操作
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (!isFullScreen) {
                        //全屏时不返回上一页
                        if (webView.canGoBack()) {
                            webView.goBack();
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        webViewClient = new CustomWebViewClient((BaseActivity) getActivity());
        webViewClient.setOnPageStateListener(new CustomWebViewClient.OnPageStateListener() {
            @Override
            public void onFullScreenChanged(boolean fullScreen) {
                isFullScreen = fullScreen;
                backImg.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
                imgClose.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
            }
        });

        webView.setWebViewClient(webViewClient);
        ProgressWebChromeClient webChromeClient = new ProgressWebChromeClient(getActivity(),
                webProgress);
        webView.setWebChromeClient(webChromeClient);
        webView.getSettings().setJavaScriptEnabled(true);//允许js脚本运行
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setAllowFileAccess(true);
        // Replaces the LOAD_DEFAULT mode set at the top of initData, so pages are fetched without
        // using the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setLoadsImagesAutomatically(true); //支持自动加载图片
        // Page scripts reach the JsBridge through the global name "welverex".
        webView.addJavascriptInterface(new JsBridge(getContext()), "welverex");
        // The stored domain is used when present; otherwise UrlJumper.DEFAULT_WEB_DOMAIN.
        String domain = SpUtil.getInstance().getString("webImBackUpDomain", UrlJumper.DEFAULT_WEB_DOMAIN);
        String user_uid = SpUtil.getInstance().getString("user_uid", "");
        String token = SpUtil.getInstance().getString("user_token", "");
        String deviceId = NetworkUtil.getDeviceId(MyApplication.getInstance());
        // The key is derived from this device's id and then used to encrypt the uid with the
        // current time in milliseconds.
        String key = SignUtil.getInstance().createKey(deviceId);
        // The device_id query value is this encrypted string, not the raw device id.
        String device_id = SignUtil.getInstance().encrypt(user_uid, key, System.currentTimeMillis() + "");
        // The URL is the domain plus /welfare/, with uid, token, device_id and the common query
        // parameters appended.
        homeUrl = domain + "/welfare/?uid=" + user_uid + "&token=" + token + "&device_id=" + device_id + "&" + CommonParams.buildQueryString();
        webView.loadUrl(homeUrl);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cache, history and form data are cleared before destroy; the field is then set to null
        // so this fragment no longer holds the destroyed view.
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();
        webView.destroy();
        webView = null;
    }
}
