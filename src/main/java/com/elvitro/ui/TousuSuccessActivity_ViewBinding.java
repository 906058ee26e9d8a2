/*
 * Binds two views of a TousuSuccessActivity's layout, a back image and a text view, into the
 * activity's fields and clears them again on unbind.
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

public class TousuSuccessActivity_ViewBinding implements Unbinder {
  private TousuSuccessActivity target;

  @UiThread
  public TousuSuccessActivity_ViewBinding(TousuSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TousuSuccessActivity_ViewBinding(TousuSuccessActivity target, View source) {
    this.target = target;

    // Both lookups throw if the id is absent or the view's type does not match.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvChakan = Utils.findRequiredViewAsType(source, R.id.tv_chakan, "field 'tvChakan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TousuSuccessActivity target = this.target;
    // unbind can run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvChakan = null;
  }
}
