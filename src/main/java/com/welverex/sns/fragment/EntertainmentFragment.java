/*
 * Hosts a two-tab page that swaps a party page and a game page inside R.id.content_layout through
 * the child fragment manager, and shows or hides the leaderboard button, the city-video text and
 * the open-room icon to match the tab. initView removes any children the manager restored, adds
 * the party page as the starting child and installs a radio-group listener. On each change, that
 * listener creates the game page on first use, writes GlobalParams.currentTag and calls
 * switchFragment. switchFragment hides currentFragment and shows the target, so currentFragment
 * must be set in initView before any tab change.
 */
package com.welverex.sns.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.welverex.sns.R;
import com.welverex.sns.config.GlobalParams;
import com.welverex.sns.activity.CityVideoActivity;
import com.welverex.sns.base.BaseFragment;
import com.welverex.sns.popup.RoomTypePopup;
import com.welverex.sns.utils.LoadingDialog;
import com.welverex.sns.utils.UrlJumper;
import com.welverex.sns.utils.SpUtil;

/**
 * 主页 首页的娱乐 fragment
 */
public class EntertainmentFragment extends BaseFragment {

    @BindView(R.id.video_tv)
    TextView tvVideo;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.btn_leaderboard)
    Button btnLeaderboard;
    @BindView(R.id.open_room_iv)
    ImageView ivOpenRoom;

    /**
     * Created in initView and reused for the whole life of this fragment; switchFragment only
     * hides and shows it after that.
     */
    private PartyFragment partyFragment;//甜蜜交友页
    private GameFragment gameFragment;//游戏页
    /**
     * Declared but never created or shown anywhere in this class.
     */
    private CityVideoFragment cityVideoFragment;//同城陪练视频页

    private View rootView;

    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    /**
     * The child now visible in content_layout; switchFragment hides it and then replaces it with
     * the target.
     */
    private Fragment currentFragment;
    private LoadingDialog loadingDialog;
    /**
     * Read from SpUtil with an empty default; only the value "2" keeps the video text hidden on
     * the game tab.
     */
    private String userType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The child manager keeps the tab pages inside this fragment's own layout and ties them to
        // its lifecycle.
        fragmentManager = getChildFragmentManager();
        loadingDialog = new LoadingDialog(getActivity());
    }


    @Override
    protected View createView() {
        rootView = View.inflate(getActivity(), R.layout.entertainment_fragment, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initData() {
        userType = SpUtil.getInstance().getString("userType", "");
    }

    @Override
    public void initView() {
        super.initView();
        partyFragment = new PartyFragment();
        transaction = fragmentManager.beginTransaction();
        // After recreation the child manager brings back its old children; removing them stops
        // stale copies from sitting under the new party page in content_layout.
        for (Fragment restored : fragmentManager.getFragments()) {
            transaction.remove(restored);
        }
        transaction.add(R.id.content_layout, partyFragment).show(partyFragment);
        // Unlike commit, commitAllowingStateLoss does not throw if state was already saved; the
        // change may then be lost on restore.
        transaction.commitAllowingStateLoss();
        currentFragment = partyFragment;
        if ("2".equals(userType)) {
            tvVideo.setVisibility(View.GONE);
        } else {
            tvVideo.setVisibility(View.VISIBLE);
        }
        //默认进来主页是交友页面
        RadioButton view = radioGroup.findViewById(R.id.rb_party);
        // With rb_party checked, the video text is hidden again whatever userType set just above,
        // so the party tab never shows it.
        if (view.isChecked()) {
            btnLeaderboard.setVisibility(View.GONE);
            tvVideo.setVisibility(View.GONE);
            ivOpenRoom.setVisibility(View.VISIBLE);
        }
        // The listener fires only on later changes, so the starting tab's visibility is set by the
        // lines above.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_game:
                        // The game page is built on the first selection only, so its state
                        // survives later tab switches.
                        if (gameFragment == null)
                            gameFragment = new GameFragment();
                        GlobalParams.currentTag = GlobalParams.gameTag;
                        switchFragment(gameFragment);
                        btnLeaderboard.setVisibility(View.VISIBLE);
                        if ("2".equals(userType)) {
                            tvVideo.setVisibility(View.GONE);
                        } else {
                            tvVideo.setVisibility(View.VISIBLE);
                        }
                        ivOpenRoom.setVisibility(View.GONE);
                        break;
                    case R.id.rb_party:
                        // partyFragment is already set in initView, so this creates one only if
                        // that step did not run.
                        if (partyFragment == null)
                            partyFragment = new PartyFragment();
                        btnLeaderboard.setVisibility(View.GONE);
                        tvVideo.setVisibility(View.GONE);
                        ivOpenRoom.setVisibility(View.VISIBLE);
                        GlobalParams.currentTag = "party_tag";
                        switchFragment(partyFragment);
                        break;
                }
            }
        });
    }

    /**
     * Does nothing if either fragment is null or the target is already shown. Otherwise a new
     * transaction hides the current child and shows the target, adding it to content_layout first
     * if it isn't attached yet. For example, party to game the first time gives hide(party)
     * add(game) show(game), while game back to party gives hide(game) show(party), which keeps
     * each page's views and state.
     */
    private void switchFragment(Fragment targetFragment) {
        if (currentFragment != null && targetFragment != null) {
            if (currentFragment != targetFragment) {
                transaction = fragmentManager.beginTransaction();
                if (transaction != null) {
                    if (!targetFragment.isAdded()) {
                        transaction.hide(currentFragment).add(R.id.content_layout, targetFragment).show(targetFragment).
                                commitAllowingStateLoss();
                    } else {
                        transaction.hide(currentFragment).show(targetFragment).commitAllowingStateLoss();
                    }
                    // Updated only after a transaction was built, so the next switch hides the
                    // page that is now visible.
                    currentFragment = targetFragment;
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * One handler serves all three views and branches on the clicked view's id.
     */
    @OnClick({R.id.video_tv, R.id.btn_leaderboard, R.id.open_room_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video_tv:
                startActivity(new Intent(getActivity(), CityVideoActivity.class));
                break;
            case R.id.btn_leaderboard:
                new UrlJumper(getActivity()).openRankPage();
                break;
            case R.id.open_room_iv:
                // The room-type popup closes with the back key but not with a tap outside it.
                new XPopup.Builder(getContext()).
                        dismissOnBackPressed(true).
                        dismissOnTouchOutside(false).
                        asCustom(new RoomTypePopup(getContext())).
                        show();
                break;
        }
    }
}
