/*
 * Wires a ZhiFuSuccessActivity to its layout by filling five view fields and routing clicks on
 * img_back and tv_make_money to the activity's onViewClicked. The two clicked views are also kept
 * here, because unbind must detach their listeners as well as clear the fields.
 */
package com.elvitro.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvitro.R;

public class ZhiFuSuccessActivity_ViewBinding implements Unbinder {
  private ZhiFuSuccessActivity target;

  /**
   * Held only so that unbind can remove the listeners; both are null after unbind.
   */
  private View imgBackClickView;
  private View tvMakeMoneyClickView;

  @UiThread
  public ZhiFuSuccessActivity_ViewBinding(ZhiFuSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhiFuSuccessActivity_ViewBinding(final ZhiFuSuccessActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched once untyped and then cast, so the same instance serves as the field,
    // the stored click view and the listener holder.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClickView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgFabuNeed = Utils.findRequiredViewAsType(source, R.id.img_fabu_need, "field 'imgFabuNeed'", ImageView.class);
    target.linerarTitle = Utils.findRequiredViewAsType(source, R.id.linerar_title, "field 'linerarTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_make_money, "field 'tvMakeMoney' and method 'onViewClicked'");
    target.tvMakeMoney = Utils.castView(view, R.id.tv_make_money, "field 'tvMakeMoney'", TextView.class);
    tvMakeMoneyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhiFuSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgFabuNeed = null;
    target.linerarTitle = null;
    target.tvMakeMoney = null;
    target.relative = null;

    // Removing the listeners stops the anonymous listeners from keeping the activity reachable
    // through these views after unbind.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    tvMakeMoneyClickView.setOnClickListener(null);
    tvMakeMoneyClickView = null;
  }
}
