/*
 * Binds the views of PingJiaGuZhuActivity: the constructor finds each required view by id under a
 * source view and stores it in the activity's package-visible fields, and unbind clears those
 * fields. A binder clears only once, because unbind drops its target reference and a second call
 * throws.
 */
package com.elvitro.ui;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.R;

public class PingJiaGuZhuActivity_ViewBinding implements Unbinder {
  private PingJiaGuZhuActivity target;

  @UiThread
  public PingJiaGuZhuActivity_ViewBinding(PingJiaGuZhuActivity target) {
    // Uses the window's decor view as the root under which all ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PingJiaGuZhuActivity_ViewBinding(PingJiaGuZhuActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // has another type.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgFabuNeed = Utils.findRequiredViewAsType(source, R.id.img_fabu_need, "field 'imgFabuNeed'", ImageView.class);
    target.linerarTitle = Utils.findRequiredViewAsType(source, R.id.linerar_title, "field 'linerarTitle'", LinearLayout.class);
    target.edPingjia = Utils.findRequiredViewAsType(source, R.id.ed_pingjia, "field 'edPingjia'", EditText.class);
    target.tvTijiao = Utils.findRequiredViewAsType(source, R.id.tv_tijiao, "field 'tvTijiao'", TextView.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PingJiaGuZhuActivity target = this.target;
    // target is set to null before the fields are cleared, so a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgFabuNeed = null;
    target.linerarTitle = null;
    target.edPingjia = null;
    target.tvTijiao = null;
    target.relative = null;
    target.recyclerView = null;
  }
}
