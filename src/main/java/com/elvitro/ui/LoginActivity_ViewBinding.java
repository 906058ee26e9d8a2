/*
 * Binds each view field of LoginActivity by looking up its id under a root view and casting it,
 * then clears those fields on unbind. The one-argument constructor passes the activity's window
 * decor view as that root, so any view in the window can be found. The target reference doubles as
 * the bound state: unbind clears it first, and a second unbind throws.
 */
package com.elvitro.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null means the bindings were already cleared.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
    target.btnPhoneLogin = Utils.findRequiredViewAsType(source, R.id.btn_phone_login, "field 'btnPhoneLogin'", TextView.class);
    // Bound with findRequiredView and no class, so v01 stays a plain View and any widget type with
    // this id is accepted.
    target.v01 = Utils.findRequiredView(source, R.id.v_01, "field 'v01'");
    target.btnQqLogin = Utils.findRequiredViewAsType(source, R.id.btn_qq_login, "field 'btnQqLogin'", TextView.class);
    target.btnWxLogin = Utils.findRequiredViewAsType(source, R.id.btn_wx_login, "field 'btnWxLogin'", TextView.class);
    target.tvS = Utils.findRequiredViewAsType(source, R.id.tv_s, "field 'tvS'", TextView.class);
    target.linearLoginPhone = Utils.findRequiredViewAsType(source, R.id.linear_login_phone, "field 'linearLoginPhone'", LinearLayout.class);
    target.linearLoginQq = Utils.findRequiredViewAsType(source, R.id.linear_login_qq, "field 'linearLoginQq'", LinearLayout.class);
    target.linearLoginWx = Utils.findRequiredViewAsType(source, R.id.linear_login_wx, "field 'linearLoginWx'", LinearLayout.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.tvXieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    target.tvTiaokuan = Utils.findRequiredViewAsType(source, R.id.tv_tiaokuan, "field 'tvTiaokuan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a double unbind: the first call nulls target, so a second call throws here
    // instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views once the bindings are
    // released.
    target.rlBack = null;
    target.tv01 = null;
    target.btnPhoneLogin = null;
    target.v01 = null;
    target.btnQqLogin = null;
    target.btnWxLogin = null;
    target.tvS = null;
    target.linearLoginPhone = null;
    target.linearLoginQq = null;
    target.linearLoginWx = null;
    target.checkbox = null;
    target.tvXieyi = null;
    target.tvTiaokuan = null;
  }
}
