/*
 * Connects an EntertainmentFragment to its inflated layout: the constructor finds each view by id,
 * stores it in the fragment's field, and routes clicks on the video text, leaderboard button and
 * open-room image to one shared onViewClicked. unbind reverses all of this and may run only once.
 */
package com.welverex.sns.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welverex.sns.R;

public class EntertainmentFragment_ViewBinding implements Unbinder {
  private EntertainmentFragment target;

  /**
   * Kept so unbind can still detach the listener after the fragment's field is cleared.
   */
  private View videoTvView;

  private View btnLeaderboardView;

  private View openRoomIvView;

  @UiThread
  public EntertainmentFragment_ViewBinding(final EntertainmentFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted text in its message when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.video_tv, "field 'tvVideo' and method 'onViewClicked'");
    target.tvVideo = Utils.castView(view, R.id.video_tv, "field 'tvVideo'", TextView.class);
    videoTvView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run a re-enable
    // posted by the first one, so a double tap acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view is passed on so onViewClicked can tell the three sources apart by their id.
        target.onViewClicked(v);
      }
    });
    // The radio group gets no listener here; only the field is set.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_leaderboard, "field 'btnLeaderboard' and method 'onViewClicked'");
    target.btnLeaderboard = Utils.castView(view, R.id.btn_leaderboard, "field 'btnLeaderboard'", Button.class);
    btnLeaderboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_room_iv, "field 'ivOpenRoom' and method 'onViewClicked'");
    target.ivOpenRoom = Utils.castView(view, R.id.open_room_iv, "field 'ivOpenRoom'", ImageView.class);
    openRoomIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EntertainmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind hits the check above and throws.
    this.target = null;

    target.tvVideo = null;
    target.radioGroup = null;
    target.btnLeaderboard = null;
    target.ivOpenRoom = null;

    videoTvView.setOnClickListener(null);
    videoTvView = null;
    btnLeaderboardView.setOnClickListener(null);
    btnLeaderboardView = null;
    openRoomIvView.setOnClickListener(null);
    openRoomIvView = null;
  }
}
