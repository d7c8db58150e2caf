/*
 * Connects a FindFragment to its layout: the progress bar and web view are only stored, while the
 * back and close images also get click listeners that call webViewGoBack and goFirstPage. unbind
 * clears the four fields and both listeners, and throws if called twice.
 */
package com.welverex.sns.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welverex.sns.R;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  /**
   * Views that carry a listener are held here so unbind can remove it.
   */
  private View backImgView;

  private View closeImgView;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step, and is used where no listener is needed.
    target.webProgress = Utils.findRequiredViewAsType(source, R.id.web_progress, "field 'webProgress'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'webViewGoBack'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each image calls its own method, with no view argument.
        target.webViewGoBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_img, "field 'imgClose' and method 'goFirstPage'");
    target.imgClose = Utils.castView(view, R.id.close_img, "field 'imgClose'", ImageView.class);
    closeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goFirstPage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webProgress = null;
    target.webView = null;
    target.backImg = null;
    target.imgClose = null;

    // Removing the listener drops the fragment reference that the anonymous class holds.
    backImgView.setOnClickListener(null);
    backImgView = null;
    closeImgView.setOnClickListener(null);
    closeImgView = null;
  }
}
