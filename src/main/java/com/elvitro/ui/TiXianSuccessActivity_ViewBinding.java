/*
 * Binds the back icon and tvChakan of a TiXianSuccessActivity screen into that activity's fields,
 * and clears them again in unbind. Each view is looked up by id under a root view and cast to its
 * field's type. After unbind the target is dropped, and a repeated call throws.
 */
package com.elvitro.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.R;

public class TiXianSuccessActivity_ViewBinding implements Unbinder {
  private TiXianSuccessActivity target;

  @UiThread
  public TiXianSuccessActivity_ViewBinding(TiXianSuccessActivity target) {
    // Without an explicit root, the window's decor view is searched for both ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiXianSuccessActivity_ViewBinding(TiXianSuccessActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvChakan = Utils.findRequiredViewAsType(source, R.id.tv_chakan, "field 'tvChakan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiXianSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvChakan = null;
  }
}
