/*
 * Shows the signed-in user's profile page and sends taps on its rows to other screens. initData
 * calls loadUserInfo, which posts the uid saved in SpUtil to the user-info endpoint. On a success
 * code, the parsed UserInfoBean is stored in UserInfoStore and fills the bound avatar, nickname,
 * id, sex and level views. Every clickable view ends up in onViewClicked, which starts another
 * activity, opens the money page through the UrlJumper built in onCreate, or closes this screen.
 */
package com.welverex.sns.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.welverex.sns.R;
import com.welverex.sns.net.HttpManager;
import com.welverex.sns.base.BaseActivity;
import com.welverex.sns.bean.BaseBean;
import com.welverex.sns.bean.UserInfoBean;
import com.welverex.sns.callback.HttpCallback;
import com.welverex.sns.utils.SpUtil;
import com.welverex.sns.utils.UrlJumper;
import com.welverex.sns.utils.UserInfoStore;
import com.welverex.sns.view.CircleImageView;

import java.lang.reflect.Type;
import java.util.HashMap;

public class ExmineMyActivity extends BaseActivity {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.head_img)
    CircleImageView headImg;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.vip_tv)
    TextView vipTv;
    @BindView(R.id.coin_label)
    TextView coinLabel;
    @BindView(R.id.chare_coin_tv)
    TextView chareCoinTv;
    @BindView(R.id.coin_layout)
    RelativeLayout coinLayout;
    @BindView(R.id.share_tv)
    TextView shareTv;
    @BindView(R.id.share_layout)
    RelativeLayout shareLayout;
    @BindView(R.id.acount_tv)
    TextView acountTv;
    @BindView(R.id.settings_tv)
    TextView settingsTv;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    /**
     * Built once in onCreate and reused for taps on both the share text and the share row.
     */
    private UrlJumper shareHelper;
    @Override
    public int getLayoutId() {
        return R.layout.activity_exmine_my;
    }



    @Override
    public void initData() {
        super.initData();
        loadUserInfo();
    }


    /**
     * Fetches the profile and fills the header views; HttpManager gets the "post" method, the map
     * from buildUserParams and the endpoint path, and the callback receives the raw response as a
     * String.
     */
    private void loadUserInfo() {
        HttpManager.getInstance().request(new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic argument, so Gson parses the
                // data field as UserInfoBean.
                Type jsontype = new com.google.gson.reflect.TypeToken<BaseBean<UserInfoBean>>() {
                }.getType();
                BaseBean<UserInfoBean> baseBean = gson.fromJson((String) response, jsontype);
                // Only a code of "0" touches the views; any other code, like a failure through the
                // empty onFail, leaves the layout as inflated.
                if ("0".equals(baseBean.getCode())) {
                    final UserInfoBean userInfo = baseBean.getData();
                    // Saved before the views are filled, so readers of UserInfoStore see the same
                    // data this page shows.
                    UserInfoStore.getInstance().save(userInfo);
                    // The default head image covers both the load in progress and a failed or
                    // missing avatar URL.
                    Glide.with(ExmineMyActivity.this).load(userInfo.getAvatar()).placeholder(R.mipmap.default_head).error(R.mipmap.default_head).into(headImg);

                    tvNickname.setText(userInfo.getNickname());
                    // The id and level texts are format resources with the uid or level
                    // substituted in, so only the value comes from the server.
                    tvId.setText(getString(R.string.id_number, userInfo.getUid()));
                    // Only the exact value "1" picks the man icon; every other value falls to the
                    // woman icon.
                    if (userInfo.getSex().equals("1")) {
                        ivSex.setImageResource(R.mipmap.exmine_man_icon);
                    } else {
                        ivSex.setImageResource(R.mipmap.exmine_woman_icon);
                    }
                    tvLevel.setText(getString(R.string.level_text, userInfo.getLevel()));
                }
            }

            @Override
            public void onFail(Object response) {

            }
        }, "post", buildUserParams(), "api/User.Info/getInfo");
    }

    private HashMap<String, String> buildUserParams() {
        // Reads the uid saved under "user_uid"; when nothing is stored, the default is sent as
        // to_uid unchanged.
        String uid = SpUtil.getInstance().getString("user_uid", "");
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("to_uid", uid);
        return paramsMap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareHelper = new UrlJumper(this);
    }

    /**
     * The id, sex, level and coin label views are bound but not listed here, so tapping them does
     * nothing.
     */
    @OnClick({R.id.head_img, R.id.iv_close, R.id.tv_nickname, R.id.vip_tv, R.id.coin_layout, R.id.share_tv, R.id.share_layout, R.id.acount_tv, R.id.settings_tv})
    public void onViewClicked(View view) {
        // share_tv and share_layout fall through to one action, and iv_close only finishes this
        // activity without starting another.
        switch (view.getId()) {
            case R.id.head_img:
                startActivity(new Intent(ExmineMyActivity.this, PersonalCenterActivity.class));
                break;
            case R.id.tv_nickname:
                startActivity(new Intent(ExmineMyActivity.this, EditPersonDataActivity.class));
                break;
            case R.id.vip_tv:
                startActivity(new Intent(ExmineMyActivity.this, OpenVipActivity.class));
                break;
            case R.id.coin_layout:
                startActivity(new Intent(ExmineMyActivity.this, ChargeActivity.class));
                break;

            case R.id.share_tv:
            case R.id.share_layout:
                shareHelper.openMoneyPage();
                break;
            case R.id.acount_tv:
                startActivity(new Intent(ExmineMyActivity.this, AccountNewDetailAcitivity.class));
                break;

            case R.id.iv_close:
                finish();
                break;
            case R.id.settings_tv:
                startActivity(new Intent(ExmineMyActivity.this, SettingActivity.class));
                break;
        }
    }

}
