/*
 * Links FakeInviteActivity to its layout: required views are looked up by id and cast into the
 * activity's fields. The two clickable icons are also kept here so their listeners can be removed
 * later.
 */
package com.welverex.sns.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welverex.sns.R;

/**
 * Binds the invite views and wires the cancel and agree icons to cancelInvite and
 * agreeInvite. unbind may run only once.
 */
public class FakeInviteActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; that null is what makes a second call throw.
   */
  private FakeInviteActivity target;

  /**
   * Held only so unbind can clear the listener set on this icon; the agree icon field below serves
   * the same purpose.
   */
  private View ivFakeCancelView;

  private View ivFakeAgreeView;

  @UiThread
  public FakeInviteActivity_ViewBinding(final FakeInviteActivity target, View source) {
    this.target = target;

    View view;
    target.rlInvite = Utils.findRequiredViewAsType(source, R.id.rl_invite_contain, "field 'rlInvite'", RelativeLayout.class);
    target.ivFakeIcon = Utils.findRequiredViewAsType(source, R.id.iv_fake_icon, "field 'ivFakeIcon'", ImageView.class);
    target.tvFakeName = Utils.findRequiredViewAsType(source, R.id.tv_fake_name, "field 'tvFakeName'", TextView.class);
    // findRequiredView throws if the id is absent, so a layout without these icons fails at
    // binding time.
    view = Utils.findRequiredView(source, R.id.iv_fake_cancel, "field 'ivCancel' and method 'cancelInvite'");
    target.ivCancel = Utils.castView(view, R.id.iv_fake_cancel, "field 'ivCancel'", ImageView.class);
    ivFakeCancelView = view;
    // The debouncing listener drops rapid repeat taps, which helps keep a double tap from sending
    // two refusal requests; unlike the profile screen, the handler takes no view argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelInvite();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fake_agree, "field 'ivAgree' and method 'agreeInvite'");
    target.ivAgree = Utils.castView(view, R.id.iv_fake_agree, "field 'ivAgree'", ImageView.class);
    ivFakeAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.agreeInvite();
      }
    });
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceView'", SurfaceView.class);
    target.ivinviteBg = Utils.findRequiredViewAsType(source, R.id.ivinvite_bg, "field 'ivinviteBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FakeInviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the activity's hold on the old view tree.
    target.rlInvite = null;
    target.ivFakeIcon = null;
    target.tvFakeName = null;
    target.ivCancel = null;
    target.ivAgree = null;
    target.surfaceView = null;
    target.ivinviteBg = null;

    // Each listener captures target, so clearing it stops the icons from keeping the activity
    // reachable.
    ivFakeCancelView.setOnClickListener(null);
    ivFakeCancelView = null;
    ivFakeAgreeView.setOnClickListener(null);
    ivFakeAgreeView = null;
  }
}
