package com.welverex.sns.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A plain loading dialog, which also checks that a user is signed in.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        // Touches outside do not close it; back still does, as cancelable is left at its default.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Signed in means a stored user_uid and user_token, as the sign-in leaves them.
     */
    public void checkLogin(LoginCheckListener listener) {
        SpUtil sp = SpUtil.getInstance();
        // Both values must be non-empty; either one missing or stored as empty counts as signed
        // out.
        if (!TextUtils.isEmpty(sp.getString("user_uid", "")) && !TextUtils.isEmpty(sp.getString("user_token", ""))) {
            // The listener is called at once, on the caller's thread, and must not be null.
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
    }

    public interface LoginCheckListener {
        void onSuccess();

        void onFailure();
    }
}
