/*
 * Fills the activity's seven annotated view fields from a view tree and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, so the activity's content
 * must already be set. unbind may run at most once.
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

public class CommitSucessActivity_ViewBinding implements Unbinder {
  private CommitSucessActivity target;

  @UiThread
  public CommitSucessActivity_ViewBinding(CommitSucessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommitSucessActivity_ViewBinding(CommitSucessActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class. The quoted
    // field name goes into that error message.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgFabuNeed = Utils.findRequiredViewAsType(source, R.id.img_fabu_need, "field 'imgFabuNeed'", ImageView.class);
    target.linerarTitle = Utils.findRequiredViewAsType(source, R.id.linerar_title, "field 'linerarTitle'", LinearLayout.class);
    target.tvGuize = Utils.findRequiredViewAsType(source, R.id.tv_guize, "field 'tvGuize'", TextView.class);
    target.tvShuoming = Utils.findRequiredViewAsType(source, R.id.tv_shuoming, "field 'tvShuoming'", TextView.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.tvMakeMoney = Utils.findRequiredViewAsType(source, R.id.tv_make_money, "field 'tvMakeMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommitSucessActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgFabuNeed = null;
    target.linerarTitle = null;
    target.tvGuize = null;
    target.tvShuoming = null;
    target.relative = null;
    target.tvMakeMoney = null;
  }
}
