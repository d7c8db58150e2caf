package com.welverex.sns.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

import com.welverex.sns.utils.LoadingDialog;

/**
 * Sets the screen's layout, binds its views, then calls initData. Holds the one loading dialog of
 * the screen.
 */
public abstract class BaseActivity extends FragmentActivity {
    private LoadingDialog loadingDialog;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views are bound only after the layout is set, and initData runs last so
        // subclasses can use them.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
    }

    public void showLoading() {
        // Created once and reused, so one screen never stacks two dialogs.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * What every screen does when a request fails: it stops showing the loading dialog.
     */
    public void onRequestFail() {
        hideLoading();
    }
}
