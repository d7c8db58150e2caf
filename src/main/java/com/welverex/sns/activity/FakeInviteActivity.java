/*
 * Shows an incoming invite screen built from intent extras and plays the sender's video on a loop
 * behind it. initData creates the MediaPlayer and registers this activity as the SurfaceHolder
 * callback. It then calls loadInviteData, which fills the name, avatar and background image and
 * starts asynchronous preparation of the video; surfaceCreated attaches the player to the surface.
 * The prepared flag, set in onPrepared, gates pausing and resuming, and onDestroy releases the
 * player. Cancel posts a refusal with the stored uid and closes the screen; agree opens a charge
 * dialog whose two buttons lead to the charge screen or the money page.
 */
package com.welverex.sns.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.utils.Logger;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.welverex.sns.R;
import com.welverex.sns.net.HttpManager;
import com.welverex.sns.base.BaseActivity;
import com.welverex.sns.bean.BaseBean;
import com.welverex.sns.callback.HttpCallback;
import com.welverex.sns.utils.SpUtil;
import com.welverex.sns.utils.UrlJumper;
import com.welverex.sns.view.ChargeTipDialog;

import java.io.IOException;
import java.util.HashMap;

public class FakeInviteActivity extends BaseActivity implements SurfaceHolder.Callback {
    @BindView(R.id.tv_fake_name)
    TextView tvFakeName;
    @BindView(R.id.iv_fake_icon)
    ImageView ivFakeIcon;
    @BindView(R.id.iv_fake_cancel)
    ImageView ivCancel;
    @BindView(R.id.iv_fake_agree)
    ImageView ivAgree;
    @BindView(R.id.rl_invite_contain)
    RelativeLayout rlInvite;
    @BindView(R.id.surface_view)
    SurfaceView surfaceView;
    @BindView(R.id.ivinvite_bg)
    ImageView ivinviteBg;
    private MediaPlayer mediaPlayer;
    /**
     * False until onPrepared runs; start or pause on an unprepared MediaPlayer is an illegal
     * state, so onPause and onResume check this first.
     */
    private boolean prepared;
    private String videoUrl;
    /**
     * Read from the invite extras in loadInviteData and sent as to_uid when the invite is refused.
     */
    private String toUid;
    /**
     * Created on the first agree tap and reused afterwards; onDestroy dismisses it if it is still
     * showing.
     */
    private ChargeTipDialog chargeDialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_fake_invite;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    public void initData() {
        super.initData();
        SpUtil.getInstance().putBoolean("is_pslcenter", false);
        // The player must exist before loadInviteData sets its data source and before the surface
        // callback calls setDisplay on it.
        mediaPlayer = new MediaPlayer();
        surfaceView.getHolder().addCallback(this);
        loadInviteData();
    }


    @OnClick({R.id.iv_fake_cancel})
    protected void cancelInvite() {
        Logger.i("cancelInvite() ====== ");
        /** 拒绝邀请 **/
        HttpManager.getInstance().request(new HttpCallback() {

            @Override
            public void onSuccess(Object response) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson((String) response, BaseBean.class);
                Logger.i("cancelInvite() baseBean.getCode()= " + baseBean.getCode());

            }

            @Override
            public void onFail(Object response) {
                onRequestFail();
            }
        }, "post", buildCancelParams(), "api/Room.Live/refuseRecommendVideo");
        // finish runs right after the request is issued, not in its callback, so the screen closes
        // whether or not the refusal succeeds; success only logs the returned code.
        finish();
    }

    private HashMap<String, String> buildCancelParams() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("to_uid", toUid);
        return map;
    }

    @OnClick({R.id.iv_fake_agree})
    protected void agreeInvite() {
        showChargeDialog();
    }

    private void showChargeDialog() {
        // Built only once, so repeated agree taps show the same dialog, and its listeners are
        // attached a single time.
        if (chargeDialog == null) {
            String chargeContent = getString(R.string.charge_tips_by_gold_lack);
            chargeDialog = new ChargeTipDialog(FakeInviteActivity.this, chargeContent, true);
            chargeDialog.setConfirmText(getString(R.string.to_charge));
            chargeDialog.setCancelText(getString(R.string.to_get_money));
            chargeDialog.setConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //去充值
                    Intent intent = new Intent(FakeInviteActivity.this, ChargeActivity.class);
                    startActivity(intent);
                    // Both buttons dismiss the dialog and finish this activity, so leaving by
                    // either route also ends the invite screen.
                    chargeDialog.dismiss();
                    finish();
                }
            });
            chargeDialog.setCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //去收入
                    new UrlJumper(FakeInviteActivity.this).openMoneyPage();
                    chargeDialog.dismiss();
                    finish();
                }
            });
        }
        chargeDialog.show();
    }


    private void loadInviteData() {
        Intent intent = getIntent();
        String nickname = intent.getStringExtra("fromuser_nickname");
        String faceIcon = intent.getStringExtra("fromuser_avatar");
        videoUrl = intent.getStringExtra("fromuser_video_url");
        toUid = intent.getStringExtra("fromuser_invite_form_touid");
        String imageUrl = intent.getStringExtra("fromuser_image_url");
        // Each extra is optional; an empty or missing value leaves the layout's default name, icon
        // or background in place.
        if (!TextUtils.isEmpty(nickname)) {
            tvFakeName.setText(nickname);
        }
        if (!TextUtils.isEmpty(faceIcon)) {
            Glide.with(FakeInviteActivity.this).load(faceIcon).placeholder(R.mipmap.default_head).into(ivFakeIcon);
        }

        if (!TextUtils.isEmpty(imageUrl)) {

            ivinviteBg.setVisibility(View.VISIBLE);

            Glide.with(this).load(imageUrl).into(ivinviteBg);
        }

        // The video wins over the image: with both extras present, the background is loaded and
        // then hidden while the video plays on the surface.
        if (!TextUtils.isEmpty(videoUrl)) {
            Uri url = Uri.parse(videoUrl);
            if (url != null) {
                ivinviteBg.setVisibility(View.GONE);

                try {
                    mediaPlayer.setDataSource(String.valueOf(url));
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // Playback first starts in onPrepared, after asynchronous preparation ends.
                    mediaPlayer.prepareAsync();
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // Set before start so later lifecycle calls know the player is ready;
                            // looping repeats the clip until the screen closes.
                            prepared = true;
                            mediaPlayer.start();
                            mediaPlayer.setLooping(true);
                        }
                    });
                } catch (IOException e) {
                    // On an IOException preparation never starts, prepared stays false, and
                    // onPause and onResume leave the player alone.
                    e.printStackTrace();
                }

            }
        }
    }


    @Override
    protected void onPause() {
        if (prepared) {
            mediaPlayer.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (prepared) {
            mediaPlayer.start();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stop and release free the native player, and nulling the field makes the null check skip
        // a second release.
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Dismissing a dialog that is still showing avoids leaving its window attached to a
        // destroyed activity.
        if (chargeDialog != null && chargeDialog.isShowing()) {
            chargeDialog.dismiss();
        }

    }

    /**
     * ------------SurfaceHolder监听实现Start------------
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The surface may appear before or after preparation; the display is attached whenever it
        // appears, while playback starts only from onPrepared.
        mediaPlayer.setDisplay(holder);

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
    /**
     * ------------SurfaceHolder监听实现End------------
     */


}
