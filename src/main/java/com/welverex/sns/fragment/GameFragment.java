/*
 * Lists live and web-game rooms from the server with pull-to-refresh and cursor-based load-more,
 * and lets some users start their own live broadcast. onResume and pull-down both call refresh,
 * which sets isFirstPage and calls loadRooms. Load-more clears isFirstPage, so loadRooms sends the
 * last received item's request id as its cursor. isFirstPage, requestId and the adapter are shared
 * by these paths and decide whether results replace or extend the list and which indicator
 * finishes. Tapping a room opens either the live player or a web view according to its room type,
 * and the open-live button checks login, creates a room and opens the publisher.
 */
package com.welverex.sns.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welverex.sns.R;
import com.welverex.sns.activity.CityVideoActivity;
import com.welverex.sns.activity.LivePlayerActivity;
import com.welverex.sns.activity.LivePublisherActivity;
import com.welverex.sns.activity.WebViewActivity;
import com.welverex.sns.adapter.GameRoomAdapter;
import com.welverex.sns.base.BaseActivity;
import com.welverex.sns.base.BaseFragment;
import com.welverex.sns.bean.BaseBean;
import com.welverex.sns.bean.BaseListBean;
import com.welverex.sns.bean.GameRoomBean;
import com.welverex.sns.bean.GameRoomCreateBean;
import com.welverex.sns.callback.HttpCallback;
import com.welverex.sns.net.HttpManager;
import com.welverex.sns.utils.LoadingDialog;
import com.welverex.sns.utils.UrlJumper;
import com.welverex.sns.utils.NetworkUtil;
import com.welverex.sns.utils.ToastUtils;
import com.welverex.sns.utils.SpUtil;
import com.welverex.sns.utils.SpaceItemDecoration;
import com.welverex.sns.utils.AppStatusUtil;
import com.welverex.sns.utils.GameReporter;
import com.welverex.sns.utils.DensityUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class GameFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private GameRoomAdapter adapter;

    /**
     * The paging cursor: the _request_id of the last room received, sent with the next load-more.
     * It is reset to "0" when a first page comes back empty.
     */
    private String requestId = "0";
    private int pageSize = 20;
    /**
     * True for refresh loads and false for load-more. It is set before each loadRooms call and
     * read again when the response arrives, to choose between replace and append and to pick the
     * indicator to finish.
     */
    private boolean isFirstPage = true;

    private String roomId;
    private String pushUrl;
    private BaseActivity activity;
    private View emptyView;
    private Button reloadButton;
    private TextView emptyTips;

    /**
     * Makes only the first resume show the blocking loading; later resumes refresh without it.
     */
    private boolean isFirstResume = true;


    @BindView(R.id.game_rv)
    RecyclerView gameRv;
    @BindView(R.id.rl_contain)
    RelativeLayout rlContain;
    @BindView(R.id.title_tv)
    TextView tvTitle;
    @BindView(R.id.video_tv)
    TextView tvVideo;
    @BindView(R.id.btn_leaderboard)
    Button btnRank;
    @BindView(R.id.open_live_img)
    ImageView imgOpenLive;
    private LoadingDialog loginChecker;
    /**
     * Read from preferences in initData. The value "2" shows the open-live button instead of the
     * video link.
     */
    private String userType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) getActivity();
        loginChecker = new LoadingDialog(activity);
    }

    @Override
    protected void initView() {
        // The leaderboard button is hidden while the app is in audit mode.
        if (AppStatusUtil.isAuditMode()) {
            btnRank.setVisibility(View.GONE);
        } else {
            btnRank.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected View createView() {
        rootView = View.inflate(getActivity(), R.layout.fragment_game, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private View rootView;

    @Override
    public void initData() {
        super.initData();
        // Defaults to "1" when it was never stored, which takes the else branch below.
        userType = SpUtil.getInstance().getString("userType", "1");
        rlContain.setVisibility(View.VISIBLE);
        if ("2".equals(userType)) {
            imgOpenLive.setVisibility(View.VISIBLE);
            tvVideo.setVisibility(View.GONE);
            tvTitle.setText("直播");
        } else {
            tvTitle.setText("直播");
            imgOpenLive.setVisibility(View.GONE);
            tvVideo.setVisibility(View.VISIBLE);
        }
        // These run on each initData call and create the adapter and empty view again.
        initRefreshLayout();
        initRecyclerView();
        initEmptyView();
    }

    private void initEmptyView() {
        // Inflated with a null parent and kept, so that updateEmptyState can attach it to the
        // adapter whenever the list is empty.
        emptyView = getLayoutInflater().inflate(R.layout.common_empty_layout, null);
        emptyTips = emptyView.findViewById(R.id.empty_tips_tv);
        reloadButton = emptyView.findViewById(R.id.reload_tv);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload calls loadRooms with the current isFirstPage value, and finishRefresh
                // hides the loading again.
                activity.showLoading();
                loadRooms();
            }
        });
    }

    /**
     * Runs after every response, success or failure, and acts only when the adapter holds no
     * rooms. Offline, it shows the network error and the reload button; online, it hides the
     * button and shows the no-rooms tip.
     */
    private void updateEmptyState() {
        if (adapter != null && adapter.getData().size() == 0) {
            if (!NetworkUtil.isNetworkAvailable(activity)) {
                reloadButton.setVisibility(View.VISIBLE);
                emptyTips.setText(R.string.network_error);
            } else {
                reloadButton.setVisibility(View.GONE);
                emptyTips.setText(R.string.no_game_live_tips);
            }
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            activity.showLoading();
            isFirstResume = false;
        }
        // Every resume reloads the first page, so returning from a room shows fresh data and drops
        // any rows added by load-more.
        refresh();
    }

    @OnClick(R.id.btn_leaderboard)
    public void checkRank() {
        new UrlJumper(getActivity()).openRankPage();
    }

    @OnClick(R.id.video_tv)
    public void startVideoActivity() {
        Intent intent = new Intent(getActivity(), CityVideoActivity.class);
        startActivity(intent);
    }

    private void initRefreshLayout() {
        // Load-more starts disabled and is enabled only after a full page arrives.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Cleared before loading so that loadRooms sends the cursor and the response is
                // appended.
                isFirstPage = false;
                loadRooms();
            }
        });
    }

    public void refresh() {
        isFirstPage = true;
        loadRooms();
    }

    private void initRecyclerView() {
        adapter = new GameRoomAdapter();
        // The list starts empty until the first response arrives.
        adapter.setNewData(null);
        gameRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                GameRoomBean bean = (GameRoomBean) adapter.getItem(position);
                // Room type "0" is a live stream; any other value is treated as a web game opened
                // by URL.
                if ("0".equals(bean.getRoom_type())) {
                    openLivePlayer(adapter, position);
                } else {
                    openWebGame(bean);
                }
            }
        });
        // Converts 8 dp of spacing to pixels for this device.
        gameRv.addItemDecoration(new SpaceItemDecoration(DensityUtils.getInstance().dp2px(activity, 8.0F), false));
        gameRv.setAdapter(adapter);
    }

    private void openLivePlayer(com.chad.library.adapter.base.BaseQuickAdapter adapter, int position) {
        GameRoomBean itemData = (GameRoomBean) adapter.getItem(position);
        Intent intent = new Intent(activity, LivePlayerActivity.class);
        intent.putExtra("roomId", itemData.getRoom_id());
        // For live rooms the pull URL is passed as the stream address; openWebGame passes the same
        // field as the page URL.
        intent.putExtra("urls", itemData.getPull_url());
        intent.putExtra("coverPage", itemData.getPage_cover());
        intent.putExtra("user_uid", itemData.getUid());
        startActivity(intent);
    }

    private void openWebGame(GameRoomBean bean) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", bean.getPull_url());
        intent.putExtra("isWebGame", true);
        startActivity(intent);
        // The opening is reported after the web view starts, using the room's game id.
        GameReporter.reportGameOpen(getActivity(), bean.getGame_id());
    }

    private void loadRooms() {
        HashMap<String, String> params = new HashMap<>();
        // The first page always asks from request id "0"; later pages continue after the last id
        // received.
        if (isFirstPage) {
            params.put("_request_id", "0");
        } else {
            params.put("_request_id", requestId);
        }
        params.put("_rows", String.valueOf(pageSize));
        HttpManager.getInstance().request(new HttpCallback() {
            @Override
            public void onFail(Object err) {
                // On failure the list is kept, and only the indicator and the empty view are
                // updated.
                finishRefresh();
                updateEmptyState();
            }

            @Override
            public void onSuccess(Object result) {
                finishRefresh();
                Gson gson = new Gson();
                Type jsonType = new TypeToken<BaseListBean<GameRoomBean>>() {
                }.getType();
                BaseListBean<GameRoomBean> listBaseBean = gson.fromJson((String) result, jsonType);
                String code = listBaseBean.getCode();
                // A non-zero code changes nothing in the list, but the empty state is still
                // checked below.
                if ("0".equals(code)) {
                    List<GameRoomBean> roomBeans = listBaseBean.getData().getList();
                    if (roomBeans != null && !roomBeans.isEmpty()) {
                        if (isFirstPage) {
                            adapter.setNewData(roomBeans);
                        } else {
                            adapter.addData(roomBeans);
                        }
                        // The cursor becomes the last item's request id. Example: 20 rows with
                        // pageSize 20 enables load-more, while 7 rows is a short last page and
                        // disables it.
                        requestId = roomBeans.get(roomBeans.size() - 1).get_request_id();
                        if (roomBeans.size() < pageSize) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }
                    } else {
                        // An empty first page clears the list and resets the cursor. An empty
                        // later page only disables load-more and keeps the rows already shown.
                        refreshLayout.setEnableLoadMore(false);
                        if (isFirstPage) {
                            adapter.setNewData(null);
                            requestId = "0";
                        }
                    }
                }
                updateEmptyState();
            }
        }, "post", params, "game/Room/lists");
    }

    private void finishRefresh() {
        // Finishes whichever indicator matches the request kind, then always hides the loading
        // whether or not it was shown for this request.
        if (isFirstPage) {
            refreshLayout.finishRefresh(1000);
        } else {
            refreshLayout.finishLoadMore();
        }
        activity.hideLoading();
    }

    @OnClick(R.id.open_live_img)
    public void openLive() {
        checkLiveStart();
    }

    private void checkLiveStart() {
        loginChecker.checkLogin(new LoadingDialog.LoginCheckListener() {
            @Override
            public void onSuccess() {
                createLiveRoom();
            }

            @Override
            public void onFailure() {

            }
        });
    }

    private void createLiveRoom() {
        activity.showLoading();
        // The create request sends no parameters.
        HashMap<String, String> params = new HashMap<>();
        HttpManager.getInstance().request(new HttpCallback() {
            @Override
            public void onFail(Object err) {
                activity.hideLoading();
            }

            @Override
            public void onSuccess(Object result) {
                Gson gson = new Gson();
                Type jsonType = new TypeToken<BaseBean<GameRoomCreateBean>>() {
                }.getType();
                BaseBean<GameRoomCreateBean> bean = gson.fromJson((String) result, jsonType);
                if ("0".equals(bean.getCode())) {
                    // The room id and push URL are stored in fields and passed on to the publisher
                    // screen.
                    roomId = bean.getData().getRoom_id();
                    pushUrl = bean.getData().getPush_url();
                    Intent intent = new Intent(activity, LivePublisherActivity.class);
                    intent.putExtra("roomId", roomId);
                    intent.putExtra("urls", pushUrl);
                    startActivity(intent);
                } else {
                    ToastUtils.show(activity.getApplicationContext(), bean.getMsg());
                }
                // On success, loading is hidden after the response is handled; onFail hides it in
                // the other case.
                activity.hideLoading();
            }
        }, "post", params, "game/Room/create");
    }

}
