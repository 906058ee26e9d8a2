/*
 * Looks up the six view fields of LoginFind2Activity by id under a root view and clears them on
 * unbind. The one-argument constructor uses the window decor view as that root, and a second
 * unbind throws because the target is nulled first.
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

public class LoginFind2Activity_ViewBinding implements Unbinder {
  private LoginFind2Activity target;

  @UiThread
  public LoginFind2Activity_ViewBinding(LoginFind2Activity target) {
    // The decor view covers the whole window, so any id in the activity layout is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginFind2Activity_ViewBinding(LoginFind2Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or of another class; the quoted text names
    // the field in that error.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgFabuNeed = Utils.findRequiredViewAsType(source, R.id.img_fabu_need, "field 'imgFabuNeed'", ImageView.class);
    target.linerarTitle = Utils.findRequiredViewAsType(source, R.id.linerar_title, "field 'linerarTitle'", LinearLayout.class);
    target.etPassword1 = Utils.findRequiredViewAsType(source, R.id.et_password1, "field 'etPassword1'", EditText.class);
    target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'etPassword2'", EditText.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFind2Activity target = this.target;
    // Because target is nulled right after this check, only the first unbind clears fields and any
    // later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgFabuNeed = null;
    target.linerarTitle = null;
    target.etPassword1 = null;
    target.etPassword2 = null;
    target.tvSure = null;
  }
}
