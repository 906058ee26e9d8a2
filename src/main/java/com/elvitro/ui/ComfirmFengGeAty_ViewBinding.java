/*
 * Wires the booking activity's views. The constructor finds each required view by id in the source
 * view, casts it to its field's type and stores it on the target. Nine views also get a debouncing
 * click listener that calls the target's onViewClicked, which tells them apart by id. Each of
 * those nine views is kept in its own field here. unbind reverses this once: it clears the target
 * reference, nulls every view field on the target and removes the nine listeners, and a second
 * call throws.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvitro.R;

public class ComfirmFengGeAty_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; its null state is what marks the bindings as
   * cleared.
   */
  private ComfirmFengGeAty target;

  /**
   * Held only so unbind can remove this listener; the same holds for the other click-view fields
   * below.
   */
  private View statusBarBackClickView;

  private View kefuClickView;

  private View cityClickView;

  private View timeClickView;

  private View btnClickView;

  private View agreementClickView;

  private View yuyueClickView;

  private View rlCityClickView;

  private View rlTimeClickView;

  @UiThread
  public ComfirmFengGeAty_ViewBinding(ComfirmFengGeAty target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComfirmFengGeAty_ViewBinding(final ComfirmFengGeAty target, View source) {
    this.target = target;

    View view;
    // When the id is absent or the type does not match, the lookup fails with an exception whose
    // message includes this description.
    view = Utils.findRequiredView(source, R.id.img_status_bar_back, "field 'imgStatusBarBack' and method 'onViewClicked'");
    target.imgStatusBarBack = Utils.castView(view, R.id.img_status_bar_back, "field 'imgStatusBarBack'", ImageView.class);
    statusBarBackClickView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before passing
    // the view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStatusBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_status_bar_title, "field 'tvStatusBarTitle'", TextView.class);
    // Bound as a plain View, so no cast is applied.
    target.viewStatusBarLine = Utils.findRequiredView(source, R.id.view_status_bar_line, "field 'viewStatusBarLine'");
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu' and method 'onViewClicked'");
    target.tvKefu = Utils.castView(view, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    kefuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgMoreCity = Utils.findRequiredViewAsType(source, R.id.img_more_city, "field 'imgMoreCity'", ImageView.class);
    // Both tv_city and rl_city get listeners, and onViewClicked sends either one to the city
    // picker; tv_time and rl_time work the same way for the date.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    cityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgMoreTime = Utils.findRequiredViewAsType(source, R.id.img_more_time, "field 'imgMoreTime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    timeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgMoreAddress = Utils.findRequiredViewAsType(source, R.id.img_more_address, "field 'imgMoreAddress'", ImageView.class);
    // The cast type here must match the declared field type on the activity, which is EditText for
    // this id.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", EditText.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", ImageView.class);
    btnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYsAgreement = Utils.findRequiredViewAsType(source, R.id.tv_ys_agreement, "field 'tvYsAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_item_agreement, "field 'llItemAgreement' and method 'onViewClicked'");
    target.llItemAgreement = Utils.castView(view, R.id.ll_item_agreement, "field 'llItemAgreement'", LinearLayout.class);
    agreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The submit view; its click runs the form checks and the request choice in onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_yuyue, "field 'tvYuyue' and method 'onViewClicked'");
    target.tvYuyue = Utils.castView(view, R.id.tv_yuyue, "field 'tvYuyue'", TextView.class);
    yuyueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linearBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_city, "field 'rlCity' and method 'onViewClicked'");
    target.rlCity = Utils.castView(view, R.id.rl_city, "field 'rlCity'", RelativeLayout.class);
    rlCityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "field 'rlTime' and method 'onViewClicked'");
    target.rlTime = Utils.castView(view, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    rlTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComfirmFengGeAty target = this.target;
    // Checking before clearing makes a repeated unbind fail with an exception rather than clear
    // the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgStatusBarBack = null;
    target.tvStatusBarTitle = null;
    target.viewStatusBarLine = null;
    target.tvKefu = null;
    target.imgMoreCity = null;
    target.tvCity = null;
    target.imgMoreTime = null;
    target.tvTime = null;
    target.imgMoreAddress = null;
    target.tvAddress = null;
    target.tvPrice1 = null;
    target.tvPrice2 = null;
    target.btn = null;
    target.tvYsAgreement = null;
    target.llItemAgreement = null;
    target.tvPrice = null;
    target.tvYuyue = null;
    target.linearBottom = null;
    target.rlCity = null;
    target.rlTime = null;
    target.edContent = null;

    // Removing each listener drops the anonymous listener's hold on the activity; these fields are
    // non-null here because the constructor set all nine.
    statusBarBackClickView.setOnClickListener(null);
    statusBarBackClickView = null;
    kefuClickView.setOnClickListener(null);
    kefuClickView = null;
    cityClickView.setOnClickListener(null);
    cityClickView = null;
    timeClickView.setOnClickListener(null);
    timeClickView = null;
    btnClickView.setOnClickListener(null);
    btnClickView = null;
    agreementClickView.setOnClickListener(null);
    agreementClickView = null;
    yuyueClickView.setOnClickListener(null);
    yuyueClickView = null;
    rlCityClickView.setOnClickListener(null);
    rlCityClickView = null;
    rlTimeClickView.setOnClickListener(null);
    rlTimeClickView = null;
  }
}
