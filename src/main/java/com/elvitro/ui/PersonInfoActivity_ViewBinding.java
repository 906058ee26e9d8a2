/*
 * Connects PersonInfoActivity's annotated view fields to the views in its layout and releases them
 * again. The one-argument constructor searches the activity window's decor view. The two-argument
 * one looks up each of the eleven ids in source, and findRequiredViewAsType throws an exception
 * naming the field when a view is missing or has the wrong type. unbind clears the fields and the
 * target, so a second call throws.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  private PersonInfoActivity target;

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target, View source) {
    this.target = target;

    // The field description is used only in the error message when a lookup fails.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgFabuNeed = Utils.findRequiredViewAsType(source, R.id.img_fabu_need, "field 'imgFabuNeed'", ImageView.class);
    target.linerarTitle = Utils.findRequiredViewAsType(source, R.id.linerar_title, "field 'linerarTitle'", LinearLayout.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.linearHead = Utils.findRequiredViewAsType(source, R.id.linear_head, "field 'linearHead'", LinearLayout.class);
    target.linearNickname = Utils.findRequiredViewAsType(source, R.id.linear_nickname, "field 'linearNickname'", LinearLayout.class);
    target.linearSex = Utils.findRequiredViewAsType(source, R.id.linear_sex, "field 'linearSex'", LinearLayout.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.linearChangeInfo = Utils.findRequiredViewAsType(source, R.id.linear_change_info, "field 'linearChangeInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInfoActivity target = this.target;
    // A null target means unbind has already run; a repeated call is refused rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgFabuNeed = null;
    target.linerarTitle = null;
    target.imgHead = null;
    target.linearHead = null;
    target.linearNickname = null;
    target.linearSex = null;
    target.relative = null;
    target.tvName = null;
    target.tvSex = null;
    target.linearChangeInfo = null;
  }
}
