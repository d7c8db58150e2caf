/*
 * Connects a GameFragment to its layout: the refresh layout, room list, container and title are
 * only stored, while the video text, leaderboard button and open-live image each call their own
 * fragment method on click. View ids and field names do not always match, as btn_leaderboard fills
 * btnRank. unbind clears all seven fields and three listeners once; a second call throws.
 */
package com.welverex.sns.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welverex.sns.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GameFragment_ViewBinding implements Unbinder {
  private GameFragment target;

  private View videoTvView;

  private View btnLeaderboardView;

  private View openLiveImgView;

  @UiThread
  public GameFragment_ViewBinding(final GameFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time, quoting the field name, if the layout lacks the id or the
    // view has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.gameRv = Utils.findRequiredViewAsType(source, R.id.game_rv, "field 'gameRv'", RecyclerView.class);
    target.rlContain = Utils.findRequiredViewAsType(source, R.id.rl_contain, "field 'rlContain'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_tv, "field 'tvVideo' and method 'startVideoActivity'");
    target.tvVideo = Utils.castView(view, R.id.video_tv, "field 'tvVideo'", TextView.class);
    // Kept apart from the field so unbind can still reach the view to detach its listener.
    videoTvView = view;
    // Debounced: a second tap that arrives before the first is handled is dropped, so
    // startVideoActivity runs once for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startVideoActivity();
      }
    });
    // The description names btnRank and checkRank, so an error points to the fragment's members
    // rather than to the id.
    view = Utils.findRequiredView(source, R.id.btn_leaderboard, "field 'btnRank' and method 'checkRank'");
    target.btnRank = Utils.castView(view, R.id.btn_leaderboard, "field 'btnRank'", Button.class);
    btnLeaderboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkRank();
      }
    });
    view = Utils.findRequiredView(source, R.id.open_live_img, "field 'imgOpenLive' and method 'openLive'");
    target.imgOpenLive = Utils.castView(view, R.id.open_live_img, "field 'imgOpenLive'", ImageView.class);
    openLiveImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openLive();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields are cleared, so a repeat call fails at the check instead of
    // clearing twice.
    this.target = null;

    target.refreshLayout = null;
    target.gameRv = null;
    target.rlContain = null;
    target.tvTitle = null;
    target.tvVideo = null;
    target.btnRank = null;
    target.imgOpenLive = null;

    // The anonymous listeners hold the fragment; removing them means the views no longer keep it.
    videoTvView.setOnClickListener(null);
    videoTvView = null;
    btnLeaderboardView.setOnClickListener(null);
    btnLeaderboardView = null;
    openLiveImgView.setOnClickListener(null);
    openLiveImgView = null;
  }
}
