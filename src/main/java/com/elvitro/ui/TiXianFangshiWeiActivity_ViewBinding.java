/*
 * Binds the views of a TiXianFangshiWeiActivity screen into that activity's fields, and later
 * clears them. The constructor looks up each required view by resource id under a root view and
 * assigns it. unbind nulls the same seven fields so the activity keeps no view references. One
 * binding object serves one target, and unbind works only once.
 */
package com.elvitro.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.R;

public class TiXianFangshiWeiActivity_ViewBinding implements Unbinder {
  private TiXianFangshiWeiActivity target;

  @UiThread
  public TiXianFangshiWeiActivity_ViewBinding(TiXianFangshiWeiActivity target) {
    // With no explicit root, the window's decor view is searched, so every id must be somewhere in
    // the activity's content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiXianFangshiWeiActivity_ViewBinding(TiXianFangshiWeiActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is not of the given class; the quoted
    // field name only labels that error.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgFabuNeed = Utils.findRequiredViewAsType(source, R.id.img_fabu_need, "field 'imgFabuNeed'", ImageView.class);
    target.linerarTitle = Utils.findRequiredViewAsType(source, R.id.linerar_title, "field 'linerarTitle'", LinearLayout.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edZhanghao = Utils.findRequiredViewAsType(source, R.id.ed_zhanghao, "field 'edZhanghao'", EditText.class);
    target.tvTijiao = Utils.findRequiredViewAsType(source, R.id.tv_tijiao, "field 'tvTijiao'", TextView.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiXianFangshiWeiActivity target = this.target;
    // A second unbind throws instead of passing silently. The target reference is dropped before
    // the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgFabuNeed = null;
    target.linerarTitle = null;
    target.edName = null;
    target.edZhanghao = null;
    target.tvTijiao = null;
    target.relative = null;
  }
}
