/*
 * Wires a SuccessAty's six view fields to the views of its layout and routes clicks on the tv_back
 * view to its onViewClicked method; unbind undoes every assignment. Each lookup is required, so a
 * missing id or a view of the wrong class throws during construction, with the quoted field name
 * in the message. The constructor must run on the UI thread once the layout exists, and unbind may
 * run only once.
 */
package com.elvitro.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvitro.R;

public class SuccessAty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private SuccessAty target;

  /**
   * Kept apart from target.tvBack because unbind nulls that field first and still needs this view
   * afterwards to detach its click listener.
   */
  private View tvBackView;

  @UiThread
  public SuccessAty_ViewBinding(SuccessAty target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuccessAty_ViewBinding(final SuccessAty target, View source) {
    this.target = target;

    View view;
    target.imgStatusBarBack = Utils.findRequiredViewAsType(source, R.id.img_status_bar_back, "field 'imgStatusBarBack'", ImageView.class);
    target.tvStatusBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_status_bar_title, "field 'tvStatusBarTitle'", TextView.class);
    target.viewStatusBarLine = Utils.findRequiredView(source, R.id.view_status_bar_line, "field 'viewStatusBarLine'");
    target.tvKefu = Utils.findRequiredViewAsType(source, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // The debouncing listener suppresses repeated clicks that arrive in quick succession, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgStatusBarBack = null;
    target.tvStatusBarTitle = null;
    target.viewStatusBarLine = null;
    target.tvKefu = null;
    target.tvBack = null;
    target.tvContent = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
