// Stand-in for SmartRefreshLayout: a pull-to-refresh / pull-to-load-more container written for
// this app, holding only the members the app calls. It wraps exactly one content view (e.g. a
// RecyclerView). Pulling down at the top starts a refresh, pulling up at the bottom loads more.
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

    /** How far (in dp) the content must be pulled before a release triggers the action. */
    private static final int TRIGGER_DISTANCE_DP = 60;

    private final int touchSlop;
    private final float triggerDistance;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;

    private float downY;
    private boolean dragging;
    private boolean pullingDown;

    private final Runnable endRefresh = new Runnable() {
        @Override
        public void run() {
            refreshing = false;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = TRIGGER_DISTANCE_DP * getResources().getDisplayMetrics().density;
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
        removeCallbacks(endRefresh);
        postDelayed(endRefresh, delayedMillis);
    }

    @Override
    public void finishLoadMore() {
        loading = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                return startDragIfAllowed(ev.getY() - downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when the content did not take the touch; keep the gesture.
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startDragIfAllowed(dy)) {
                    content.setTranslationY(pullingDown ? Math.max(0f, dy / 2) : Math.min(0f, dy / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    content.setTranslationY(0f);
                    boolean pastTrigger = Math.abs(dy / 2) >= triggerDistance;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && pastTrigger) {
                        if (pullingDown && dy > 0) {
                            startRefresh();
                        } else if (!pullingDown && dy < 0) {
                            startLoadMore();
                        }
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Starts a drag when the finger moved past the slop in a direction the content cannot scroll. */
    private boolean startDragIfAllowed(float dy) {
        View content = getChildAt(0);
        if (content == null || refreshing || loading) {
            return false;
        }
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            pullingDown = true;
            dragging = true;
        } else if (dy < -touchSlop && enableLoadMore && !content.canScrollVertically(1)) {
            pullingDown = false;
            dragging = true;
        }
        return dragging;
    }

    private void startRefresh() {
        refreshing = true;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        loading = true;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }
}
