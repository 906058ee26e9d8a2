/*
 * Binds the three views of PingJiaKehuActivity by id under a source view, and unbind sets them
 * back to null. A second unbind throws, because the target reference is dropped on the first call.
 */
package com.elvitro.ui;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.R;
import com.elvitro.custview.xlistview.XListView;

public class PingJiaKehuActivity_ViewBinding implements Unbinder {
  private PingJiaKehuActivity target;

  @UiThread
  public PingJiaKehuActivity_ViewBinding(PingJiaKehuActivity target) {
    // Searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PingJiaKehuActivity_ViewBinding(PingJiaKehuActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type raises an error naming the field.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
    target.tvTijiao = Utils.findRequiredViewAsType(source, R.id.tv_tijiao, "field 'tvTijiao'", TextView.class);
  }

  @Override
  public void unbind() {
    PingJiaKehuActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.xListView = null;
    target.tvTijiao = null;
  }
}
