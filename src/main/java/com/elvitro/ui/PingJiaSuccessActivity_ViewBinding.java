/*
 * Binds five views of PingJiaSuccessActivity by id under a source view and stores them in the
 * activity's fields, and unbind clears them. After the first unbind the target is gone, so any
 * later call throws.
 */
package com.elvitro.ui;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.R;

public class PingJiaSuccessActivity_ViewBinding implements Unbinder {
  private PingJiaSuccessActivity target;

  @UiThread
  public PingJiaSuccessActivity_ViewBinding(PingJiaSuccessActivity target) {
    // The decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PingJiaSuccessActivity_ViewBinding(PingJiaSuccessActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType stops with an error naming the field when the id is absent or the
    // view has another type.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgFabuNeed = Utils.findRequiredViewAsType(source, R.id.img_fabu_need, "field 'imgFabuNeed'", ImageView.class);
    target.linerarTitle = Utils.findRequiredViewAsType(source, R.id.linerar_title, "field 'linerarTitle'", LinearLayout.class);
    target.tvTiao = Utils.findRequiredViewAsType(source, R.id.tv_tiao, "field 'tvTiao'", TextView.class);
    // In this layout the view with id relative is a LinearLayout, and the field is typed to match.
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PingJiaSuccessActivity target = this.target;
    // The state check comes before any field is cleared, so a repeated call changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgFabuNeed = null;
    target.linerarTitle = null;
    target.tvTiao = null;
    target.relative = null;
  }
}
