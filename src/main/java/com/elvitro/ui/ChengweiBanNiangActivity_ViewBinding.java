/*
 * Binds ChengweiBanNiangActivity's views to its fields and attaches click handling to ten of them,
 * each forwarding the tapped view to the one method onViewClicked(View). The clickable views are
 * also kept in fields of this class so unbind can detach their listeners; the other ten views are
 * only assigned. unbind reverses the constructor: it nulls all twenty activity fields, then
 * removes the ten listeners.
 */
package com.elvitro.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvitro.R;

public class ChengweiBanNiangActivity_ViewBinding implements Unbinder {
  private ChengweiBanNiangActivity target;

  /**
   * Held only so unbind can remove the listener, because the activity's own field for the same
   * view is cleared before that step.
   */
  private View imgBackClickView;
  private View imgWxCardClickView;
  private View tvNextClickView;
  private View tvXieyiClickView;
  private View linearShengriClickView;
  private View linearShengaoClickView;
  private View linearTizhongClickView;
  private View linearCityClickView;
  private View linearDangqiClickView;
  private View imgXieyiClickView;

  public ChengweiBanNiangActivity_ViewBinding(ChengweiBanNiangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChengweiBanNiangActivity_ViewBinding(final ChengweiBanNiangActivity target,
      View source) {
    this.target = target;

    View view;
    // Each clickable view takes three steps: findRequiredView, which throws with this message if
    // the id is absent; castView, which throws if the view has a different type; then a
    // DebouncingOnClickListener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClickView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap reaches onViewClicked once. The listener captures
    // target, which is why unbind must clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are bound without listeners, so this class keeps no reference to them for
    // unbind.
    target.imgFabuNeed = Utils.findRequiredViewAsType(source, R.id.img_fabu_need, "field 'imgFabuNeed'", ImageView.class);
    target.linerarTitle = Utils.findRequiredViewAsType(source, R.id.linerar_title, "field 'linerarTitle'", LinearLayout.class);
    target.tvShengri = Utils.findRequiredViewAsType(source, R.id.tv_shengri, "field 'tvShengri'", TextView.class);
    target.tvShengao = Utils.findRequiredViewAsType(source, R.id.tv_shengao, "field 'tvShengao'", TextView.class);
    target.tvTizhong = Utils.findRequiredViewAsType(source, R.id.tv_tizhong, "field 'tvTizhong'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvDangqi = Utils.findRequiredViewAsType(source, R.id.tv_dangqi, "field 'tvDangqi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_wx_card, "field 'imgWxCard' and method 'onViewClicked'");
    target.imgWxCard = Utils.castView(view, R.id.img_wx_card, "field 'imgWxCard'", ImageView.class);
    imgWxCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onViewClicked'");
    target.tvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    tvXieyiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // linearXieyi gets no listener, unlike tvXieyi and imgXieyi next to it, so taps on the
    // container itself are not forwarded.
    target.linearXieyi = Utils.findRequiredViewAsType(source, R.id.linear_xieyi, "field 'linearXieyi'", LinearLayout.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    // The five row containers take the clicks, while the tvShengri to tvDangqi text views bound
    // above have no listeners.
    view = Utils.findRequiredView(source, R.id.linear_shengri, "field 'linearShengri' and method 'onViewClicked'");
    target.linearShengri = Utils.castView(view, R.id.linear_shengri, "field 'linearShengri'", LinearLayout.class);
    linearShengriClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_shengao, "field 'linearShengao' and method 'onViewClicked'");
    target.linearShengao = Utils.castView(view, R.id.linear_shengao, "field 'linearShengao'", LinearLayout.class);
    linearShengaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_tizhong, "field 'linearTizhong' and method 'onViewClicked'");
    target.linearTizhong = Utils.castView(view, R.id.linear_tizhong, "field 'linearTizhong'", LinearLayout.class);
    linearTizhongClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_city, "field 'linearCity' and method 'onViewClicked'");
    target.linearCity = Utils.castView(view, R.id.linear_city, "field 'linearCity'", LinearLayout.class);
    linearCityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_dangqi, "field 'linearDangqi' and method 'onViewClicked'");
    target.linearDangqi = Utils.castView(view, R.id.linear_dangqi, "field 'linearDangqi'", LinearLayout.class);
    linearDangqiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_xieyi, "field 'imgXieyi' and method 'onViewClicked'");
    target.imgXieyi = Utils.castView(view, R.id.img_xieyi, "field 'imgXieyi'", ImageView.class);
    imgXieyiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is nulled first so a repeated call fails fast. All twenty activity fields are then
    // cleared, and listeners are detached through the stored click views, since the activity's own
    // fields for those views are already null by then.
    ChengweiBanNiangActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgFabuNeed = null;
    target.linerarTitle = null;
    target.tvShengri = null;
    target.tvShengao = null;
    target.tvTizhong = null;
    target.tvCity = null;
    target.tvDangqi = null;
    target.imgWxCard = null;
    target.tvNext = null;
    target.tvXieyi = null;
    target.linearXieyi = null;
    target.relative = null;
    target.linearShengri = null;
    target.linearShengao = null;
    target.linearTizhong = null;
    target.linearCity = null;
    target.linearDangqi = null;
    target.imgXieyi = null;
    target.tvTitle = null;

    // Removing the listener drops its captured reference to target, so these views no longer keep
    // the activity reachable.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    imgWxCardClickView.setOnClickListener(null);
    imgWxCardClickView = null;
    tvNextClickView.setOnClickListener(null);
    tvNextClickView = null;
    tvXieyiClickView.setOnClickListener(null);
    tvXieyiClickView = null;
    linearShengriClickView.setOnClickListener(null);
    linearShengriClickView = null;
    linearShengaoClickView.setOnClickListener(null);
    linearShengaoClickView = null;
    linearTizhongClickView.setOnClickListener(null);
    linearTizhongClickView = null;
    linearCityClickView.setOnClickListener(null);
    linearCityClickView = null;
    linearDangqiClickView.setOnClickListener(null);
    linearDangqiClickView = null;
    imgXieyiClickView.setOnClickListener(null);
    imgXieyiClickView = null;
  }
}
