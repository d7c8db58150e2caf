/*
 * Robolectric tests of the live tab's room list against the base class's local backend. One test
 * covers paging with load more and pull to refresh. The other covers the empty state on a server
 * with no rooms, then after an offline refresh and after a reload. openLiveTab must run first, as
 * it sets the activity and refresh fields the other helpers read.
 */
package com.welverex.sns.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welverex.sns.BackendTestBase;
import com.welverex.sns.R;
import com.welverex.sns.activity.MainActivity;
import com.welverex.sns.adapter.GameRoomAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import backend.BackendServer;

public class ExmineLiveFragmentTest extends BackendTestBase {
    private MainActivity activity;
    private SmartRefreshLayout refresh;

    private GameRoomAdapter openLiveTab() {
        activity = openTab(R.id.tab_live);
        refresh = activity.findViewById(R.id.refreshLayout);
        return (GameRoomAdapter) ((android.support.v7.widget.RecyclerView) activity.findViewById(R.id.game_rv)).getAdapter();
    }

    private boolean loadMoreEnabled() {
        return ReflectionHelpers.getField(refresh, "enableLoadMore");
    }

    /**
     * Calls the refresh listener directly, so the stub's touch handling and its busy flag are
     * skipped.
     */
    private void pullToRefresh() {
        ((OnRefreshListener) ReflectionHelpers.getField(refresh, "refreshListener")).onRefresh(refresh);
    }

    @Test
    public void pagesFollowTheCursor() throws Exception {
        GameRoomAdapter adapter = openLiveTab();
        waitUntil(() -> adapter.getData().size() == 20);
        assertTrue(loadMoreEnabled());

        ((OnLoadMoreListener) ReflectionHelpers.getField(refresh, "loadMoreListener")).onLoadMore(refresh);
        // The single extra room, 2021, lands at index 20, and after that short page load more must
        // be off.
        waitUntil(() -> adapter.getData().size() == 21);
        assertEquals("2021", adapter.getItem(20).getRoom_id());
        assertFalse(loadMoreEnabled());

        // A refresh brings back the first 20 rooms and must switch load more back on.
        pullToRefresh();
        waitUntil(() -> adapter.getData().size() == 20);
        assertTrue(loadMoreEnabled());
    }

    @Test
    public void emptyStateOnlineThenOfflineThenReload() throws Exception {
        // The backend restarts on a data file holding only an empty JSON object. apiDomain is then
        // pointed at the new server's URL so the app reaches it.
        server.stop();
        File noRooms = File.createTempFile("no-rooms", ".json");
        Files.writeString(noRooms.toPath(), "{}");
        server = BackendServer.start(noRooms.getPath());
        setPref("apiDomain", server.url());
        GameRoomAdapter adapter = openLiveTab();
        // emptyView is the stub adapter's private field; it stays null until the app sets an empty
        // view.
        waitUntil(() -> ReflectionHelpers.getField(adapter, "emptyView") != null);
        View empty = ReflectionHelpers.getField(adapter, "emptyView");
        TextView tips = empty.findViewById(R.id.empty_tips_tv);
        View reload = empty.findViewById(R.id.reload_tv);
        waitUntil(() -> "暂无直播".contentEquals(tips.getText()));
        // With no data and an empty view set, the stub adapter counts exactly one row, the empty
        // one.
        assertEquals(1, adapter.getItemCount());
        assertEquals(View.GONE, reload.getVisibility());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network and the server stopped, the refresh fails, so the same tips view
        // must switch to the network error text and show reload.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        server.stop();
        pullToRefresh();
        waitUntil(() -> activity.getString(R.string.network_error).contentEquals(tips.getText()));
        assertEquals(View.VISIBLE, reload.getVisibility());

        startBackend();
        reload.performClick();
        // A dialog shows while the reload fetches and must be gone once the 20 rooms are back.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitUntil(() -> adapter.getData().size() == 20);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
