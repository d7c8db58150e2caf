// Stand-in for SmartRefreshLayout: a pull-to-refresh / pull-to-load-more container written for
// this app, holding only the members the app calls. It wraps exactly one content view. Pulling
// down at the content's top starts a refresh, pulling up at its end loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    /** A refresh or a load-more runs; no new pull starts until it is finished. */
    private boolean busy;
    private float downY;

    private final Runnable endRefresh = new Runnable() {
        @Override
        public void run() {
            busy = false;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    @Override
    public void finishRefresh(int delayedMillis) {
        postDelayed(endRefresh, delayedMillis);
    }

    @Override
    public void finishLoadMore() {
        busy = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pullDirection(ev.getY() - downY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            int direction = pullDirection(ev.getY() - downY);
            if (direction > 0 && refreshListener != null) {
                busy = true;
                refreshListener.onRefresh(this);
            } else if (direction < 0 && loadMoreListener != null) {
                busy = true;
                loadMoreListener.onLoadMore(this);
            }
        }
        return true;
    }

    /** 1 for a pull down at the content's top, -1 for a pull up at its end with load-more on, else 0. */
    private int pullDirection(float dy) {
        View content = getChildAt(0);
        if (busy || content == null) {
            return 0;
        }
        // Any pull past the touch slop counts here. The library waits for a drag beyond the header
        // or footer height.
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            return 1;
        }
        return dy < -touchSlop && enableLoadMore && !content.canScrollVertically(1) ? -1 : 0;
    }
}
