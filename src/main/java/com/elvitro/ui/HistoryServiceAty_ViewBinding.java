/*
 * ButterKnife binding for HistoryServiceAty. It stores each bound view in the activity's fields
 * and routes clicks on img_back to onViewClicked. unbind nulls the fields and removes that click
 * listener.
 */
package com.elvitro.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvitro.R;
import com.liaoinstan.springview.widget.SpringView;

public class HistoryServiceAty_ViewBinding implements Unbinder {
  private HistoryServiceAty target;

  /**
   * Kept so unbind can take the click listener off the back view.
   */
  private View imgBackView;

  @UiThread
  public HistoryServiceAty_ViewBinding(HistoryServiceAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryServiceAty_ViewBinding(final HistoryServiceAty target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first because it serves both the field and the listener. castView
    // then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.linerarTitle = Utils.findRequiredViewAsType(source, R.id.linerar_title, "field 'linerarTitle'", LinearLayout.class);
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", RecyclerView.class);
    target.spring = Utils.findRequiredViewAsType(source, R.id.spring, "field 'spring'", SpringView.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryServiceAty target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.linerarTitle = null;
    target.xListView = null;
    target.spring = null;
    target.relative = null;

    // Removing the listener drops its reference to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
