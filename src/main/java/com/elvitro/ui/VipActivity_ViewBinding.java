/*
 * Connects VipActivity's layout to its fields and its click handler. Each annotated view is looked
 * up by id, type-checked and stored, and the seven clickable views also get a listener that
 * forwards to onViewClicked. Those seven views are also kept in this class's own fields so unbind
 * can detach their listeners after it nulls the activity's view fields. Construction and unbind
 * are marked for the UI thread, and unbind works once per binding.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvitro.R;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners, since the
   * activity's own fields are nulled first.
   */
  private View view7f0800f3;

  private View view7f08015c;

  private View view7f080165;

  private View view7f080161;

  private View view7f080115;

  private View view7f080343;

  private View view7f0802d5;

  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    // Uses the decor view as the search root, so the activity's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate steps so the raw view can be reused for the listener; both
    // steps throw if the id is missing or the type is wrong.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view7f0800f3 = view;
    // DebouncingOnClickListener ignores a click that arrives before its shared flag is reset on
    // the main thread, across all views that use it, so a quick double tap triggers the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use the combined lookup-and-cast call.
    target.imgFabuNeed = Utils.findRequiredViewAsType(source, R.id.img_fabu_need, "field 'imgFabuNeed'", ImageView.class);
    target.linerarTitle = Utils.findRequiredViewAsType(source, R.id.linerar_title, "field 'linerarTitle'", LinearLayout.class);
    target.tvVip1Name = Utils.findRequiredViewAsType(source, R.id.tv_vip1_name, "field 'tvVip1Name'", TextView.class);
    target.tvYiPrice = Utils.findRequiredViewAsType(source, R.id.tv_yi_price, "field 'tvYiPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_one, "field 'linearOne' and method 'onViewClicked'");
    target.linearOne = Utils.castView(view, R.id.linear_one, "field 'linearOne'", LinearLayout.class);
    view7f08015c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVip2Name = Utils.findRequiredViewAsType(source, R.id.tv_vip2_name, "field 'tvVip2Name'", TextView.class);
    target.tvErPrice = Utils.findRequiredViewAsType(source, R.id.tv_er_price, "field 'tvErPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_two, "field 'linearTwo' and method 'onViewClicked'");
    target.linearTwo = Utils.castView(view, R.id.linear_two, "field 'linearTwo'", LinearLayout.class);
    view7f080165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVip3Name = Utils.findRequiredViewAsType(source, R.id.tv_vip3_name, "field 'tvVip3Name'", TextView.class);
    target.tvSanPrice = Utils.findRequiredViewAsType(source, R.id.tv_san_price, "field 'tvSanPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_three, "field 'linearThree' and method 'onViewClicked'");
    target.linearThree = Utils.castView(view, R.id.linear_three, "field 'linearThree'", LinearLayout.class);
    view7f080161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_xieyi, "field 'imgXieyi' and method 'onViewClicked'");
    target.imgXieyi = Utils.castView(view, R.id.img_xieyi, "field 'imgXieyi'", ImageView.class);
    view7f080115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onViewClicked'");
    target.tvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    view7f080343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearXieyi = Utils.findRequiredViewAsType(source, R.id.linear_xieyi, "field 'linearXieyi'", LinearLayout.class);
    target.tvWaitPay = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay, "field 'tvWaitPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_kaitong_vip, "field 'tvKaitongVip' and method 'onViewClicked'");
    target.tvKaitongVip = Utils.castView(view, R.id.tv_kaitong_vip, "field 'tvKaitongVip'", TextView.class);
    view7f0802d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cast to RelativeLayout to match VipActivity's field, so a layout that uses another view type
    // for this id fails here.
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipActivity target = this.target;
    // This check makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgFabuNeed = null;
    target.linerarTitle = null;
    target.tvVip1Name = null;
    target.tvYiPrice = null;
    target.linearOne = null;
    target.tvVip2Name = null;
    target.tvErPrice = null;
    target.linearTwo = null;
    target.tvVip3Name = null;
    target.tvSanPrice = null;
    target.linearThree = null;
    target.imgXieyi = null;
    target.tvXieyi = null;
    target.linearXieyi = null;
    target.tvWaitPay = null;
    target.tvKaitongVip = null;
    target.relative = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    view7f0800f3.setOnClickListener(null);
    view7f0800f3 = null;
    view7f08015c.setOnClickListener(null);
    view7f08015c = null;
    view7f080165.setOnClickListener(null);
    view7f080165 = null;
    view7f080161.setOnClickListener(null);
    view7f080161 = null;
    view7f080115.setOnClickListener(null);
    view7f080115 = null;
    view7f080343.setOnClickListener(null);
    view7f080343 = null;
    view7f0802d5.setOnClickListener(null);
    view7f0802d5 = null;
  }
}
