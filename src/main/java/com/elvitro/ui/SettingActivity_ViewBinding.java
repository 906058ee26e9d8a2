/*
 * Binds SettingActivity's view fields to the views with the matching ids, and clears them again.
 * The one-argument constructor uses the activity window's decor view as the root for all lookups.
 * The two-argument constructor accepts any root view. Each lookup either fills its field or fails.
 * unbind nulls the same fields and may run only once per instance.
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

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks this binding as already released.
   */
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the whole window's view tree, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view has another
    // type, and puts the quoted field description in the message. No click listeners are attached
    // here.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgFabuNeed = Utils.findRequiredViewAsType(source, R.id.img_fabu_need, "field 'imgFabuNeed'", ImageView.class);
    target.linerarTitle = Utils.findRequiredViewAsType(source, R.id.linerar_title, "field 'linerarTitle'", LinearLayout.class);
    target.linearChangePassword = Utils.findRequiredViewAsType(source, R.id.linear_change_password, "field 'linearChangePassword'", LinearLayout.class);
    target.linearAbout = Utils.findRequiredViewAsType(source, R.id.linear_about, "field 'linearAbout'", LinearLayout.class);
    target.linearClean = Utils.findRequiredViewAsType(source, R.id.linear_clean, "field 'linearClean'", LinearLayout.class);
    target.linearGengxin = Utils.findRequiredViewAsType(source, R.id.linear_gengxin, "field 'linearGengxin'", LinearLayout.class);
    target.linearTousu = Utils.findRequiredViewAsType(source, R.id.linear_tousu, "field 'linearTousu'", LinearLayout.class);
    target.tvTuichu = Utils.findRequiredViewAsType(source, R.id.tv_tuichu, "field 'tvTuichu'", TextView.class);
    target.tv_cache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.linearXieyi = Utils.findRequiredViewAsType(source, R.id.linear_xieyi, "field 'linearXieyi'", LinearLayout.class);
    target.linearYinsi = Utils.findRequiredViewAsType(source, R.id.linear_yinsi, "field 'linearYinsi'", LinearLayout.class);
    target.tvDeleteAccount = Utils.findRequiredViewAsType(source, R.id.tv_delete_account, "field 'tvDeleteAccount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views held by the activity; after this, any code that reads
    // these fields gets null.
    target.imgBack = null;
    target.imgFabuNeed = null;
    target.linerarTitle = null;
    target.linearChangePassword = null;
    target.linearAbout = null;
    target.linearClean = null;
    target.linearGengxin = null;
    target.linearTousu = null;
    target.tvTuichu = null;
    target.tv_cache = null;
    target.tv_version = null;
    target.relative = null;
    target.linearXieyi = null;
    target.linearYinsi = null;
    target.tvDeleteAccount = null;
  }
}
