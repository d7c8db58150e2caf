/*
 * Shows a server-driven banner carousel with pull-to-refresh, and a start button that requests a
 * match after a login check. initView and each pull-down refresh call loadBanners, which posts a
 * single-page request and, on code "0", configures and starts the banner with the returned list. A
 * banner click branches on its type: it opens a URL, posts an event bus message, or launches an
 * external app. The start button runs checkLoginThenMatch and then applyForMatch, whose result
 * code chooses between opening MatchingActivity and one of three dialogs that are built on first
 * use. onCreate must run before these paths, because it sets the host activity, charge callback,
 * login checker and URL jumper that they use.
 */
package com.welverex.sns.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welverex.sns.MyApplication;
import com.welverex.sns.R;
import com.welverex.sns.activity.ChargeActivity;
import com.welverex.sns.activity.MainActivity;
import com.welverex.sns.activity.MatchingActivity;
import com.welverex.sns.activity.OpenVipActivity;
import com.welverex.sns.base.BaseFragment;
import com.welverex.sns.bean.ApplyMatchResultBean;
import com.welverex.sns.bean.BannerBean;
import com.welverex.sns.bean.BaseBean;
import com.welverex.sns.bean.BaseListBean;
import com.welverex.sns.callback.HttpCallback;
import com.welverex.sns.net.HttpManager;
import com.welverex.sns.utils.LoadingDialog;
import com.welverex.sns.utils.UrlJumper;
import com.welverex.sns.utils.ToastUtils;
import com.welverex.sns.utils.SpUtil;
import com.welverex.sns.utils.AppStatusUtil;
import com.welverex.sns.view.BannerImageLoader;
import com.welverex.sns.view.ChargeTipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class ForChatFragment extends BaseFragment {
    /**
     * Used only as the checkLogin gate before a match request; it is built in onCreate from the
     * host activity.
     */
    private LoadingDialog loginChecker;
    private int roomType;
    private String overseasAnchors;      //是否是海外主播
    /**
     * Sent to MatchingActivity. It is set from the match response's can_cancel field, so a
     * response that carries no data keeps the value from the previous match.
     */
    private boolean canCancel;
    /**
     * The host is cast here in onCreate, so a host of any other type throws a ClassCastException
     * there. It also supplies the loading indicator and serves as chargeCallback.
     */
    private MainActivity activity;
    private View rootView;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.swipeLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    /**
     * The whole-coin balance, read from shared preferences only when the server answers code 1004.
     * It picks which charge dialog is shown.
     */
    private int coinNum;
    /**
     * Each of the three dialogs is built on its first use and then reused, so the text and button
     * setup from that first call stay fixed. Later calls only show the dialog again.
     */
    private ChargeTipDialog moneyDialog;
    private UrlJumper urlJumper;
    private ChargeCallback chargeCallback;
    private ChargeTipDialog gameTipsDialog;
    private ChargeTipDialog vipDialog;

    @Override
    protected View createView() {
        // Inflated with a null parent. The bind call must follow so that the @BindView fields are
        // set before initView and the callbacks touch them.
        rootView = View.inflate(getActivity(), R.layout.for_chat_fragment, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initView() {
        // The first banner load starts here directly rather than through a refresh gesture.
        loadBanners();
        initRefresh();
    }

    private void initRefresh() {
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        // Only pull-down refresh is used, because the banners come back in one page.
        swipeRefreshLayout.setEnableLoadMore(false);
    }

    private void refreshData() {
        loadBanners();
    }


    @NonNull
    private HashMap<String, String> buildBannerParams() {
        HashMap<String, String> params = new HashMap<>();
        // As in the paged lists elsewhere, request id "0" fetches from the start, and _rows caps
        // the reply at 20 banners. No later page is ever requested.
        params.put("_request_id", "0");
        params.put("_rows", "20");
        params.put("only_current_package", "1");
        return params;
    }

    private void loadBanners() {
        HashMap<String, String> params = buildBannerParams();
        HttpManager.getInstance().request(new HttpCallback() {
            @Override
            public void onFail(Object e) {
                // The refresh indicator is closed with a 1000 ms delay on both failure and
                // success, so every pull ends.
                swipeRefreshLayout.finishRefresh(1000);
            }

            @Override
            public void onSuccess(Object result) {
                swipeRefreshLayout.finishRefresh(1000);
                Gson gson = new Gson();
                Type jsonType = new TypeToken<BaseListBean<BannerBean>>() {
                }.getType();
                // The callback result is cast to String and parsed as a list envelope. Only code
                // "0" replaces the banner content; any other code leaves the current banner as it
                // was.
                final BaseListBean<BannerBean> bannerBaseListBean = gson.fromJson((String) result, jsonType);
                if ("0".equals(bannerBaseListBean.getCode())) {
                    final List<BannerBean> banners = bannerBaseListBean.getData().getList();
                    mBanner.setBannerStyle(1);
                    mBanner.setImageLoader(new BannerImageLoader());
                    mBanner.setImages(banners);
                    mBanner.setBannerAnimation(Transformer.DepthPage);
                    mBanner.isAutoPlay(true);
                    mBanner.setDelayTime(3000);
                    mBanner.setIndicatorGravity(7);
                    // The listener captures this response's list, so click positions map onto the
                    // images set just above. A later refresh replaces both together.
                    mBanner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // Type "0" does nothing, "1" opens the URL, "2" posts an event only
                            // when the trimmed URL starts with that same token, and any other
                            // value launches the external app. Example: type "2" with url "
                            // goto_duorenliaotian" is trimmed, matches, and posts the event.
                            String bannerType = banners.get(position).getBannerType();
                            if (!bannerType.equals("0")) {
                                if (bannerType.equals("1")) {
                                    urlJumper.openUrl(banners.get(position).getUrl());
                                } else if (bannerType.equals("2")) {
                                    if (!TextUtils.isEmpty(banners.get(position).getUrl())
                                            && banners.get(position).getUrl().trim().startsWith("goto_duorenliaotian")) {
                                        org.greenrobot.eventbus.EventBus.getDefault().post("goto_duorenliaotian");
                                    }
                                } else {
                                    openWeChat();
                                }
                            }
                        }
                    });
                    mBanner.start();

                }
            }
        }, "post", params, "api/Home.banner/lists");

    }

    /**
     * Builds an explicit launcher intent for a fixed package and activity, and NEW_TASK starts it
     * in its own task. If that component is not installed, startActivity throws
     * ActivityNotFoundException, which the catch turns into a toast.
     */
    private void openWeChat() {
        try {
            Intent mIntent = new Intent(Intent.ACTION_MAIN);
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            mIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.setComponent(comp);
            startActivity(mIntent);
        } catch (Exception e) {
            ToastUtils.show(MyApplication.getContext(), "检查到您手机没有安装微信，请安装后使用该功能");
        }
    }


    @OnClick(R.id.iv_start)
    public void onViewClicked() {
        checkLoginThenMatch();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Sets the collaborators used by the click and network paths, so it has to run before any
        // of them.
        super.onCreate(savedInstanceState);
        activity = (MainActivity) getActivity();
        // This assignment compiles only because MainActivity implements ChargeCallback. The host
        // therefore receives the game dialog's confirm action.
        chargeCallback = activity;
        loginChecker = new LoadingDialog(activity);
        urlJumper = new UrlJumper(getContext());
    }

    private void checkLoginThenMatch() {
        // Matching starts only in onSuccess; a failed login check leaves all state unchanged.
        loginChecker.checkLogin(new LoadingDialog.LoginCheckListener() {
            @Override
            public void onSuccess() {
                // Fixed to 0 on this path, so the roomType extra later sent to MatchingActivity is
                // 0.
                roomType = 0;
                applyForMatch();
            }

            @Override
            public void onFailure() {

            }
        });
    }

    private void applyForMatch() {
        // Loading is shown before the request and hidden first in both callbacks, even when the
        // fragment has been detached in the meantime.
        activity.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("room_type", String.valueOf(roomType));
        params.put("overseas_anchors", overseasAnchors);
        // The match type comes from preferences and defaults to "0" when it was never stored.
        params.put("match_type", SpUtil.getInstance().getString("match_anchor_type", "0"));
        HttpManager.getInstance().request(new HttpCallback() {
            @Override
            public void onFail(Object e) {
                activity.hideLoading();
            }

            @Override
            public void onSuccess(Object result) {
                activity.hideLoading();
                // Once loading is hidden, a detached fragment stops here, because getActivity,
                // getString and startActivity below need an attached fragment.
                if (!isAdded()) {
                    return;
                }
                Gson gson = new Gson();
                Type jsonType = new TypeToken<BaseBean<ApplyMatchResultBean>>() {
                }.getType();
                BaseBean<ApplyMatchResultBean> bean = gson.fromJson((String) result, jsonType);
                String code = bean.getCode();
                // Code "0" opens matching, "1004" leads to a charge prompt, "1010" shows the
                // server message in a VIP dialog, and any other code toasts the message.
                if ("0".equals(code)) {
                    Intent intent = new Intent(getActivity(), MatchingActivity.class);
                    if (roomType == 0) {
                        intent.putExtra("roomType", 0);
                    } else {
                        intent.putExtra("roomType", 1);
                    }
                    if (bean.getData() != null) {
                        canCancel = "1".equals(bean.getData().getCan_cancel());
                    }
                    intent.putExtra("isOverseaAnchor", overseasAnchors);
                    intent.putExtra("canCancel", canCancel);
                    startActivity(intent);
                } else if ("1004".equals(code)) {
                    // The balance is parsed as a double and truncated, so the decimal string
                    // "55.9" becomes 55. That is strictly between 10 and 100 and gets the game
                    // dialog. A balance of exactly 10 or 100 gets the plain charge dialog.
                    coinNum = Double.valueOf(SpUtil.getInstance().getString("coinNum", "0")).intValue();
                    if (coinNum > 10 && coinNum < 100) {
                        showGameChargeDialog();
                    } else {
                        showChargeDialog(getString(R.string.charge_tips_by_gold_lack), true);
                    }
                } else if ("1010".equals(code)) {
                    showVipDialog(bean.getMsg());
                } else {
                    ToastUtils.show(getActivity(), bean.getMsg());
                }
            }
        }, "post", params, "api/Room.Live/applyMatch");

    }

    private void showGameChargeDialog() {
        // The dialog is built once; its listeners close over this cached instance.
        if (gameTipsDialog == null) {
            String str = getString(R.string.charge_to_play_game);
            gameTipsDialog = new ChargeTipDialog(getActivity(), str, true);
            gameTipsDialog.setConfirmText(getString(R.string.to_get_game));
            gameTipsDialog.setCancelText(getString(R.string.to_charge));

            gameTipsDialog.setConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm hands control to the host through chargeCallback and only then
                    // dismisses. With a null callback the dialog stays open.
                    if (chargeCallback != null) {
                        chargeCallback.onConfirm();
                        gameTipsDialog.dismiss();
                    }
                }
            });

            gameTipsDialog.setCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Here the cancel button opens the charge screen, which reverses the confirm
                    // and cancel roles used in showChargeDialog.
                    Intent intent = new Intent(getActivity(), ChargeActivity.class);
                    startActivity(intent);
                    gameTipsDialog.dismiss();
                }
            });
        }
        gameTipsDialog.show();
    }

    private void showChargeDialog(String str, boolean showCancel) {
        if (moneyDialog == null) {
            // Audit mode is checked only when the dialog is first built. A later change of mode
            // does not alter the cached dialog, and the str argument of later calls is ignored.
            if (AppStatusUtil.isAuditMode()) {
                // In audit mode the cancel button is suppressed whatever showCancel says, and the
                // only action opens the money page.
                moneyDialog = new ChargeTipDialog(getActivity(), str, false);
                moneyDialog.setConfirmText(getString(R.string.to_get_money));
                moneyDialog.setConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new UrlJumper(getActivity()).openMoneyPage();
                        moneyDialog.dismiss();
                    }
                });
            } else {
                // Outside audit mode, confirm opens ChargeActivity and cancel opens the money
                // page.
                moneyDialog = new ChargeTipDialog(getActivity(), str, showCancel);
                moneyDialog.setConfirmText(getString(R.string.to_charge));
                moneyDialog.setCancelText(getString(R.string.to_get_money));

                moneyDialog.setConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ChargeActivity.class);
                        startActivity(intent);
                        moneyDialog.dismiss();
                    }
                });

                moneyDialog.setCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        new UrlJumper(getActivity()).openMoneyPage();
                        moneyDialog.dismiss();
                    }
                });
            }
        }
        moneyDialog.show();
    }

    /**
     * The server message from the first call remains the dialog text for every later 1010
     * response, because the dialog is cached.
     */
    private void showVipDialog(String str) {
        if (vipDialog == null) {
            vipDialog = new ChargeTipDialog(getActivity(), str, true);
            vipDialog.setConfirmText("去开通");
            vipDialog.setConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), OpenVipActivity.class);
                    startActivity(intent);
                    vipDialog.dismiss();
                }
            });
        }
        vipDialog.show();
    }

    /**
     * Implemented by the host activity; onConfirm is called from the game charge dialog's confirm
     * button.
     */
    public interface ChargeCallback {
        void onConfirm();
    }

}
