/*
 * Connects ForChatFragment's three bound views to the inflated layout, routes taps on the start
 * image to onViewClicked, and clears all of that again in unbind. The constructor looks each view
 * up in source and fails at once when one is missing. It keeps the image view so that its listener
 * can be removed later. unbind may run once; a second call throws because target has already been
 * cleared.
 */
package com.welverex.sns.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welverex.sns.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class ForChatFragment_ViewBinding implements Unbinder {
    private ForChatFragment target;

    private View ivStartView;

    @UiThread
    public ForChatFragment_ViewBinding(final ForChatFragment target, View source) {
        this.target = target;

        View view;
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        view = Utils.findRequiredView(source, R.id.iv_start, "field 'ivStart' and method 'onViewClicked'");
        target.ivStart = Utils.castView(view, R.id.iv_start, "field 'ivStart'", ImageView.class);
        ivStartView = view;
        // DebouncingOnClickListener ignores taps that arrive before its pending reset, so a quick
        // double tap does not send two match requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForChatFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBanner = null;
        target.ivStart = null;
        target.swipeRefreshLayout = null;

        ivStartView.setOnClickListener(null);
        ivStartView = null;

    }
}
