/*
 * Butter Knife-style binder for MyQianBaoActivity. The constructor looks up nine views under a
 * root view and stores each in the matching activity field. unbind() later sets those fields back
 * to null. The binder keeps its own reference to the activity, so the activity's fields can only
 * be cleared once.
 */
package com.elvitro.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.R;

public class MyQianBaoActivity_ViewBinding implements Unbinder {
  private MyQianBaoActivity target;

  @UiThread
  public MyQianBaoActivity_ViewBinding(MyQianBaoActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // window, not only inside the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQianBaoActivity_ViewBinding(MyQianBaoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view is not of the given class.
    // The quoted text names the field in that error.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgFabuNeed = Utils.findRequiredViewAsType(source, R.id.img_fabu_need, "field 'imgFabuNeed'", ImageView.class);
    target.linerarTitle = Utils.findRequiredViewAsType(source, R.id.linerar_title, "field 'linerarTitle'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTixian = Utils.findRequiredViewAsType(source, R.id.tv_tixian, "field 'tvTixian'", TextView.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", LinearLayout.class);
    target.moneyDetail = Utils.findRequiredViewAsType(source, R.id.money_detail, "field 'moneyDetail'", TextView.class);
    target.tvReadyTixian = Utils.findRequiredViewAsType(source, R.id.tv_ready_tixian, "field 'tvReadyTixian'", TextView.class);
    target.tvLoadingTixian = Utils.findRequiredViewAsType(source, R.id.tv_loading_tixian, "field 'tvLoadingTixian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQianBaoActivity target = this.target;
    // A second unbind() call throws here because the first call nulls target. Clearing target
    // before the fields marks this binder as spent, even if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgFabuNeed = null;
    target.linerarTitle = null;
    target.tvMoney = null;
    target.tvTixian = null;
    target.relative = null;
    target.moneyDetail = null;
    target.tvReadyTixian = null;
    target.tvLoadingTixian = null;
  }
}
