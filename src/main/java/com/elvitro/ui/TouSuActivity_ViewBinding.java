/*
 * Looks up seven views in a TouSuActivity's layout by id, checks each one's type, and stores it in
 * the matching activity field. unbind later sets those same fields back to null. The one-argument
 * constructor searches the activity window's decor view, so the layout must already be set when it
 * runs. The binding keeps a reference to the activity until unbind releases it, and unbind works
 * only once.
 */
package com.elvitro.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.R;

public class TouSuActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value here means the binding has already been released.
   */
  private TouSuActivity target;

  @UiThread
  public TouSuActivity_ViewBinding(TouSuActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's current view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TouSuActivity_ViewBinding(TouSuActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different class, so removing or
    // retyping one of these views fails when binding, not later.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgFabuNeed = Utils.findRequiredViewAsType(source, R.id.img_fabu_need, "field 'imgFabuNeed'", ImageView.class);
    target.linerarTitle = Utils.findRequiredViewAsType(source, R.id.linerar_title, "field 'linerarTitle'", LinearLayout.class);
    target.edToudu = Utils.findRequiredViewAsType(source, R.id.ed_toudu, "field 'edToudu'", EditText.class);
    target.edJianyi = Utils.findRequiredViewAsType(source, R.id.ed_jianyi, "field 'edJianyi'", EditText.class);
    target.tvTijiao = Utils.findRequiredViewAsType(source, R.id.tv_tijiao, "field 'tvTijiao'", TextView.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TouSuActivity target = this.target;
    // A second unbind call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgFabuNeed = null;
    target.linerarTitle = null;
    target.edToudu = null;
    target.edJianyi = null;
    target.tvTijiao = null;
    target.relative = null;
  }
}
