/*
 * Fills FaBuSuccessActivity's imgBack and tvChakan fields from the window's decor view or from a
 * given root view, and nulls them again on unbind.
 */
package com.elvitro.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.R;

public class FaBuSuccessActivity_ViewBinding implements Unbinder {
  private FaBuSuccessActivity target;

  @UiThread
  public FaBuSuccessActivity_ViewBinding(FaBuSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaBuSuccessActivity_ViewBinding(FaBuSuccessActivity target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has a different type.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvChakan = Utils.findRequiredViewAsType(source, R.id.tv_chakan, "field 'tvChakan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaBuSuccessActivity target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvChakan = null;
  }
}
