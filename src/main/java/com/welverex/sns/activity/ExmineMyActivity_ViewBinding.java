/*
 * Connects ExmineMyActivity to its inflated layout and later disconnects it. The constructor looks
 * up each required view by id, casts it to the field's type and assigns it into the activity's
 * package-visible fields. The nine clickable views also get a debouncing listener that forwards to
 * onViewClicked, and they are kept in this class's own fields. unbind reverses both steps once: it
 * nulls every activity field, removes each saved listener, and rejects a second call.
 */
package com.welverex.sns.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welverex.sns.R;
import com.welverex.sns.view.CircleImageView;

public class ExmineMyActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null here marks the bindings as already
   * cleared.
   */
  private ExmineMyActivity target;

  /**
   * Each saved view exists only so unbind can remove the listener attached to it; views without a
   * click handler need no such field.
   */
  private View ivCloseView;

  private View headImgView;

  private View tvNicknameView;

  private View vipTvView;

  private View coinLayoutView;

  private View shareTvView;

  private View shareLayoutView;

  private View acountTvView;

  private View settingsTvView;

  /**
   * Runs on the UI thread, as the annotation requires; findRequiredView throws when an id is
   * absent from source, so a layout missing any of these ids fails here rather than later with a
   * null field.
   */
  @UiThread
  public ExmineMyActivity_ViewBinding(final ExmineMyActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, so a lookup or cast failure reports which
    // binding broke.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does not open a
    // screen twice; each listener passes the view itself so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_img, "field 'headImg' and method 'onViewClicked'");
    target.headImg = Utils.castView(view, R.id.head_img, "field 'headImg'", CircleImageView.class);
    headImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname' and method 'onViewClicked'");
    target.tvNickname = Utils.castView(view, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    tvNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which finds and casts in one call
    // and keeps no extra reference here.
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.vip_tv, "field 'vipTv' and method 'onViewClicked'");
    target.vipTv = Utils.castView(view, R.id.vip_tv, "field 'vipTv'", TextView.class);
    vipTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.coinLabel = Utils.findRequiredViewAsType(source, R.id.coin_label, "field 'coinLabel'", TextView.class);
    target.chareCoinTv = Utils.findRequiredViewAsType(source, R.id.chare_coin_tv, "field 'chareCoinTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.coin_layout, "field 'coinLayout' and method 'onViewClicked'");
    target.coinLayout = Utils.castView(view, R.id.coin_layout, "field 'coinLayout'", RelativeLayout.class);
    coinLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_tv, "field 'shareTv' and method 'onViewClicked'");
    target.shareTv = Utils.castView(view, R.id.share_tv, "field 'shareTv'", TextView.class);
    shareTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_layout, "field 'shareLayout' and method 'onViewClicked'");
    target.shareLayout = Utils.castView(view, R.id.share_layout, "field 'shareLayout'", RelativeLayout.class);
    shareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.acount_tv, "field 'acountTv' and method 'onViewClicked'");
    target.acountTv = Utils.castView(view, R.id.acount_tv, "field 'acountTv'", TextView.class);
    acountTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_tv, "field 'settingsTv' and method 'onViewClicked'");
    target.settingsTv = Utils.castView(view, R.id.settings_tv, "field 'settingsTv'", TextView.class);
    settingsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExmineMyActivity target = this.target;
    // A second unbind hits this check because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the old view tree.
    target.ivClose = null;
    target.headImg = null;
    target.tvNickname = null;
    target.tvId = null;
    target.ivSex = null;
    target.vipTv = null;
    target.coinLabel = null;
    target.chareCoinTv = null;
    target.coinLayout = null;
    target.shareTv = null;
    target.shareLayout = null;
    target.acountTv = null;
    target.settingsTv = null;
    target.tvLevel = null;

    // Each anonymous listener captures target, so removing them stops the views from keeping the
    // activity reachable.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    headImgView.setOnClickListener(null);
    headImgView = null;
    tvNicknameView.setOnClickListener(null);
    tvNicknameView = null;
    vipTvView.setOnClickListener(null);
    vipTvView = null;
    coinLayoutView.setOnClickListener(null);
    coinLayoutView = null;
    shareTvView.setOnClickListener(null);
    shareTvView = null;
    shareLayoutView.setOnClickListener(null);
    shareLayoutView = null;
    acountTvView.setOnClickListener(null);
    acountTvView = null;
    settingsTvView.setOnClickListener(null);
    settingsTvView = null;
  }
}
