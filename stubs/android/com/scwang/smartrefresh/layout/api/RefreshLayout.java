// Stand-in for SmartRefreshLayout: the RefreshLayout interface, written for this app and holding
// only the members the app calls.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    void finishRefresh(int delayedMillis);

    void finishLoadMore();

    void setEnableLoadMore(boolean enabled);
}
