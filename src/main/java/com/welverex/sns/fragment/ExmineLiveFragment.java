/*
 * Shows a two-column grid of rooms loaded page by page from "game/Room/lists", and opens a tapped
 * room in either a live player or a web game view. loadRooms builds the request from the
 * refreshing flag and lastRequestId. Its callback replaces or appends the adapter data, stores the
 * last item's _request_id as the next page cursor, and turns load-more on or off depending on
 * whether a full page came back. Pull-to-refresh sets refreshing to true before each call and
 * load-more sets it to false; finishRefresh reads the same flag to stop the matching indicator.
 * After every reply, showEmptyView picks a network-error or no-rooms message when the list is
 * empty.
 */
package com.welverex.sns.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welverex.sns.R;
import com.welverex.sns.activity.LivePlayerActivity;
import com.welverex.sns.activity.WebViewActivity;
import com.welverex.sns.adapter.GameRoomAdapter;
import com.welverex.sns.base.BaseActivity;
import com.welverex.sns.base.BaseFragment;
import com.welverex.sns.bean.BaseListBean;
import com.welverex.sns.bean.GameRoomBean;
import com.welverex.sns.net.HttpManager;
import com.welverex.sns.callback.HttpCallback;
import com.welverex.sns.utils.NetworkUtil;
import com.welverex.sns.utils.GameReporter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * 验视直播fragment
 */
public class ExmineLiveFragment extends BaseFragment {

    private View rootView;

    /**
     * The host must be a BaseActivity or the cast in onCreate throws; it supplies showLoading and
     * hideLoading.
     */
    private BaseActivity activity;

    @BindView(R.id.game_rv)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    GameRoomAdapter adapter;

    private View emptyView;
    private TextView emptyTips;
    private Button reloadButton;

    /**
     * When true, the next request starts from cursor "0" and replaces the list; when false, it
     * appends. Starting at true makes the first load in initView a refresh.
     */
    private boolean refreshing = true;
    /**
     * The _request_id of the last room received, sent on load-more so the server continues after
     * it; reset to "0" when a refresh returns nothing.
     */
    private String lastRequestId = "0";
    /**
     * Sent as _rows; a reply with fewer rooms than this counts as the last page.
     */
    private int pageSize = 20;//每页条数

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) getActivity();
    }

    @Override
    protected View createView() {
        rootView = View.inflate(getActivity(), R.layout.exmine_live_fragment, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        super.initView();
        initRefresh();
        initEmptyView();
        adapter = new GameRoomAdapter();
        GridLayoutManager manager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(manager);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only room_type "0" opens the live player; any other value, null included, opens
                // the web game.
                GameRoomBean roomBean = (GameRoomBean) adapter.getItem(position);
                if ("0".equals(roomBean.getRoom_type())) {//直播
                    openLiveRoom(adapter, position);
                } else {//h5游戏
                    openWebGame(roomBean);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        loadRooms();
    }

    private void openLiveRoom(BaseQuickAdapter adapter, int position) {
        GameRoomBean bean = (GameRoomBean) adapter.getItem(position);
        Intent intent = new Intent(activity, LivePlayerActivity.class);
        // The live player gets the room id, pull URL, cover and owner uid as extras under these
        // keys.
        intent.putExtra("roomId", bean.getRoom_id());
        intent.putExtra("urls", bean.getPull_url());
        intent.putExtra("coverPage", bean.getPage_cover());
        intent.putExtra("user_uid", bean.getUid());
        startActivity(intent);
    }

    private void openWebGame(GameRoomBean bean) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        // For web games the pull URL is loaded as the page, flagged with isWebGame.
        intent.putExtra("url", bean.getPull_url());
        intent.putExtra("isWebGame", true);
        startActivity(intent);
        // The game open is reported after the web view has been started, with the room's game id.
        GameReporter.reportGameOpen(getActivity(), bean.getGame_id());
    }

    private void initRefresh() {
        // Load-more stays off until a reply holds a full page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                ExmineLiveFragment.this.onRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                refreshing = false;//上拉加载
                loadRooms();
            }
        });
    }

    private void initEmptyView() {
        // Inflated with no parent; the adapter attaches it through setEmptyView when the list is
        // empty.
        emptyView = getLayoutInflater().inflate(R.layout.common_empty_layout, null);
        emptyTips = emptyView.findViewById(R.id.empty_tips_tv);
        reloadButton = emptyView.findViewById(R.id.reload_tv);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新加载
                activity.showLoading();
                loadRooms();
            }
        });
    }

    /**
     * Called by the pull listener; resets to a first-page request that replaces the list.
     */
    public void onRefresh() {
        refreshing = true;
        loadRooms();
    }

    private void loadRooms() {
        HashMap<String, String> map = new HashMap<>();
        // A refresh always asks from "0"; load-more continues from the stored cursor.
        if (refreshing) {
            map.put("_request_id", "0");
        } else {
            map.put("_request_id", lastRequestId);
        }
        map.put("_rows", String.valueOf(pageSize));
        HttpManager.getInstance().request(new HttpCallback() {
            @Override
            public void onFail(Object object) {
                finishRefresh();
                showEmptyView();
            }

            @Override
            public void onSuccess(Object object) {
                finishRefresh();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseListBean<GameRoomBean>>() {
                }.getType();
                BaseListBean<GameRoomBean> bean = gson.fromJson((String) object, type);
                // When code is not "0" the list is left alone, but the indicators still stop and
                // the empty view is still checked.
                if ("0".equals(bean.getCode())) {
                    List<GameRoomBean> list = bean.getData().getList();
                    if (list != null && !list.isEmpty()) {
                        if (refreshing) {
                            adapter.setNewData(list);
                        } else {
                            adapter.addData(list);
                        }
                        // For example, if a page's last room has _request_id "57", the next
                        // load-more sends _request_id "57".
                        lastRequestId = list.get(list.size() - 1).get_request_id();
                        // With pageSize 20, a reply of 20 rooms keeps load-more on and a reply of
                        // 12 turns it off.
                        if (list.size() < pageSize) {
                            //list 已经显示完了，数据的一页大小不足一页是最后一页
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                        // An empty refresh clears the list and the cursor; an empty load-more
                        // keeps the rooms already shown.
                        if (refreshing) {//可能是空数据可能是没有网络
                            adapter.setNewData(null);
                            lastRequestId = "0";
                        }
                    }
                }
                showEmptyView();
            }
        }, "post", map, "game/Room/lists");
    }

    private void showEmptyView() {
        // Acts only when the adapter holds no rooms, so a failed load-more leaves the current list
        // visible.
        if (adapter != null && adapter.getData().size() == 0) {
            // With no network the reload button is offered; otherwise only a no-live-rooms message
            // is shown.
            if (!NetworkUtil.isNetworkAvailable(activity)) {
                //无网络
                reloadButton.setVisibility(View.VISIBLE);
                emptyTips.setText(R.string.network_error);
            } else {
                reloadButton.setVisibility(View.GONE);
                emptyTips.setText("暂无直播");
            }
            adapter.setEmptyView(emptyView);
        }
    }

    private void finishRefresh() {
        if (refreshing) {
            // The refresh header closes after a 1000 ms delay, while the load-more footer closes
            // at once.
            refreshLayout.finishRefresh(1000);
        } else {
            refreshLayout.finishLoadMore();
        }
        // Runs on every reply, which balances the showLoading called by the reload button.
        activity.hideLoading();
    }

}
