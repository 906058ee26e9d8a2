/*
 * Binds the views of YuYueActivity's layout to the activity's fields and sends taps on seven of
 * them to target.onViewClicked. Unbinding later undoes all of it. The constructor finds each view
 * by id under the source view, casts it to the field's type and assigns it. For each clickable
 * view it also keeps the View here, so that unbind can detach its listener after the activity's
 * fields have been cleared. After unbind the activity's bound fields are null, and a second unbind
 * throws.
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

/**
 * Holds the bound activity plus one reference for each view that got a click listener. It holds
 * nothing for views that are only bound.
 */
public class YuYueActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind. unbind uses that to tell that the bindings are already cleared.
   */
  private YuYueActivity target;

  /**
   * This and the six View fields below keep the clickable views. Their listeners can then be
   * removed even after the activity's own fields are nulled.
   */
  private View imgBackView;

  private View linearRiqiView;

  private View llPayOtherView;

  private View llPayAllView;

  private View imgXieyiView;

  private View tvXieyiView;

  private View tvFabuView;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window.
   * The content view must already be set, or the required lookups fail.
   */
  @UiThread
  public YuYueActivity_ViewBinding(YuYueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuYueActivity_ViewBinding(final YuYueActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are first found as plain View and then cast. The same reference is stored
    // below and given the listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops a tap that follows another debounced tap too closely, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no click are found and cast in one step, and no reference is kept here.
    target.linerarTitle = Utils.findRequiredViewAsType(source, R.id.linerar_title, "field 'linerarTitle'", LinearLayout.class);
    target.tvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tvServicePrice'", TextView.class);
    target.etSelectDate = Utils.findRequiredViewAsType(source, R.id.et_select_date, "field 'etSelectDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_riqi, "field 'linearRiqi' and method 'onViewClicked'");
    target.linearRiqi = Utils.castView(view, R.id.linear_riqi, "field 'linearRiqi'", RelativeLayout.class);
    linearRiqiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAdress = Utils.findRequiredViewAsType(source, R.id.et_adress, "field 'etAdress'", EditText.class);
    target.etNeed = Utils.findRequiredViewAsType(source, R.id.et_need, "field 'etNeed'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_other, "field 'llPayOther' and method 'onViewClicked'");
    target.llPayOther = Utils.castView(view, R.id.ll_pay_other, "field 'llPayOther'", LinearLayout.class);
    llPayOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPayTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'tvPayTitle'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_all, "field 'llPayAll' and method 'onViewClicked'");
    target.llPayAll = Utils.castView(view, R.id.ll_pay_all, "field 'llPayAll'", LinearLayout.class);
    llPayAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_xieyi, "field 'imgXieyi' and method 'onViewClicked'");
    target.imgXieyi = Utils.castView(view, R.id.img_xieyi, "field 'imgXieyi'", ImageView.class);
    imgXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onViewClicked'");
    target.tvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    tvXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fabu, "field 'tvFabu' and method 'onViewClicked'");
    target.tvFabu = Utils.castView(view, R.id.tv_fabu, "field 'tvFabu'", TextView.class);
    tvFabuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.tvPayOtherTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_other_title, "field 'tvPayOtherTitle'", TextView.class);
    target.tvPayOtherMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_other_money, "field 'tvPayOtherMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YuYueActivity target = this.target;
    // Guards against a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the activity stop holding its views once unbound.
    target.imgBack = null;
    target.linerarTitle = null;
    target.tvServicePrice = null;
    target.etSelectDate = null;
    target.linearRiqi = null;
    target.etAdress = null;
    target.etNeed = null;
    target.llPayOther = null;
    target.tvPayTitle = null;
    target.tvPayMoney = null;
    target.llPayAll = null;
    target.imgXieyi = null;
    target.tvXieyi = null;
    target.tvPrice = null;
    target.tvFabu = null;
    target.relative = null;
    target.tvPayOtherTitle = null;
    target.tvPayOtherMoney = null;

    // Each listener is an anonymous class that captures target. Clearing it removes the view's
    // path back to the activity before the reference here is dropped.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    linearRiqiView.setOnClickListener(null);
    linearRiqiView = null;
    llPayOtherView.setOnClickListener(null);
    llPayOtherView = null;
    llPayAllView.setOnClickListener(null);
    llPayAllView = null;
    imgXieyiView.setOnClickListener(null);
    imgXieyiView = null;
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;
    tvFabuView.setOnClickListener(null);
    tvFabuView = null;
  }
}
