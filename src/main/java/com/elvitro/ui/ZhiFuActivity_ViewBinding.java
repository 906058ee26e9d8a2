/*
 * Connects the views of a ZhiFuActivity screen to that activity's fields and disconnects them
 * again. The constructor looks up each required view by id under a root view, casts it to the
 * field's type and assigns it. unbind later clears every one of those fields and the binding's own
 * target, so it can succeed only once per binding.
 */
package com.elvitro.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.R;

public class ZhiFuActivity_ViewBinding implements Unbinder {
  private ZhiFuActivity target;

  /**
   * Uses the window's decor view as the search root, so it works only after the activity's layout
   * has been set.
   */
  @UiThread
  public ZhiFuActivity_ViewBinding(ZhiFuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhiFuActivity_ViewBinding(ZhiFuActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing under the root or the
    // view is not of the stated class, so the layout and these fields must stay in step.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgFabuNeed = Utils.findRequiredViewAsType(source, R.id.img_fabu_need, "field 'imgFabuNeed'", ImageView.class);
    target.linerarTitle = Utils.findRequiredViewAsType(source, R.id.linerar_title, "field 'linerarTitle'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.imgZhifubaoSelect = Utils.findRequiredViewAsType(source, R.id.img_zhifubao_select, "field 'imgZhifubaoSelect'", ImageView.class);
    target.linarZhifubao = Utils.findRequiredViewAsType(source, R.id.linar_zhifubao, "field 'linarZhifubao'", LinearLayout.class);
    target.imgWeixinSelect = Utils.findRequiredViewAsType(source, R.id.img_weixin_select, "field 'imgWeixinSelect'", ImageView.class);
    target.linearWeixin = Utils.findRequiredViewAsType(source, R.id.linear_weixin, "field 'linearWeixin'", LinearLayout.class);
    target.tvZhifu = Utils.findRequiredViewAsType(source, R.id.tv_zhifu, "field 'tvZhifu'", TextView.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.tvServiceFee = Utils.findRequiredViewAsType(source, R.id.tv_service_fee, "field 'tvServiceFee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhiFuActivity target = this.target;
    // A second unbind ends here with an exception instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means any later unbind call hits the check above.
    this.target = null;

    target.imgBack = null;
    target.imgFabuNeed = null;
    target.linerarTitle = null;
    target.tvPrice = null;
    target.imgZhifubaoSelect = null;
    target.linarZhifubao = null;
    target.imgWeixinSelect = null;
    target.linearWeixin = null;
    target.tvZhifu = null;
    target.relative = null;
    target.tvServiceFee = null;
  }
}
