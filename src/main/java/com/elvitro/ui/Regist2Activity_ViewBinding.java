/*
 * Connects Regist2Activity's @BindView fields to the views under a given root and clears them
 * again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root. Each lookup is required, so a missing id or a view of the wrong type fails when binding.
 * unbind may run only once, because it clears target and a second call finds it null.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class Regist2Activity_ViewBinding implements Unbinder {
  private Regist2Activity target;

  @UiThread
  public Regist2Activity_ViewBinding(Regist2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Regist2Activity_ViewBinding(Regist2Activity target, View source) {
    this.target = target;

    // Each description string names the field in the error raised if its view is missing or of
    // another type.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgFabuNeed = Utils.findRequiredViewAsType(source, R.id.img_fabu_need, "field 'imgFabuNeed'", ImageView.class);
    target.linerarTitle = Utils.findRequiredViewAsType(source, R.id.linerar_title, "field 'linerarTitle'", LinearLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvRegist = Utils.findRequiredViewAsType(source, R.id.tv_regist, "field 'tvRegist'", TextView.class);
    target.tvXieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    target.linearXieyi = Utils.findRequiredViewAsType(source, R.id.linear_xieyi, "field 'linearXieyi'", LinearLayout.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", LinearLayout.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.imgXieyiSelect = Utils.findRequiredViewAsType(source, R.id.img_xieyi_select, "field 'imgXieyiSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Regist2Activity target = this.target;
    // A second unbind reaches this throw, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.imgBack = null;
    target.imgFabuNeed = null;
    target.linerarTitle = null;
    target.etCode = null;
    target.tvRegist = null;
    target.tvXieyi = null;
    target.linearXieyi = null;
    target.relative = null;
    target.imgHead = null;
    target.imgXieyiSelect = null;
  }
}
