/*
 * Generated ButterKnife binder for PingJiaActivity: each constructor assigns the six annotated
 * fields from views found by id, and unbind sets them back to null.
 */
package com.elvitro.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.R;

public class PingJiaActivity_ViewBinding implements Unbinder {
  private PingJiaActivity target;

  public PingJiaActivity_ViewBinding(PingJiaActivity target) {
    // The one-argument form searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PingJiaActivity_ViewBinding(PingJiaActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class. Here relative must
    // be a RelativeLayout, unlike the LinearLayout bound in CityActivity1.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgFabuNeed = Utils.findRequiredViewAsType(source, R.id.img_fabu_need, "field 'imgFabuNeed'", ImageView.class);
    target.linerarTitle = Utils.findRequiredViewAsType(source, R.id.linerar_title, "field 'linerarTitle'", LinearLayout.class);
    target.edPingjia = Utils.findRequiredViewAsType(source, R.id.ed_pingjia, "field 'edPingjia'", EditText.class);
    target.tvTijiao = Utils.findRequiredViewAsType(source, R.id.tv_tijiao, "field 'tvTijiao'", TextView.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PingJiaActivity target = this.target;
    // Because target is cleared before the fields, any later call to unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgFabuNeed = null;
    target.linerarTitle = null;
    target.edPingjia = null;
    target.tvTijiao = null;
    target.relative = null;
  }
}
