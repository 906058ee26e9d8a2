/*
 * Connects PublishDongTaiAty's annotated view fields and its onViewClicked handler to views in the
 * inflated layout, and undoes all of it on unbind. The constructor looks up each view by id, casts
 * it to the field's type and assigns it. The back and submit views also get click listeners, which
 * are kept so unbind can remove them.
 */
package com.elvitro.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvitro.R;
import com.elvitro.custview.GridViewForScrollView;

public class PublishDongTaiAty_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which marks the binding as cleared.
   */
  private PublishDongTaiAty target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View imgBackView;

  private View tvSubmitView;

  /**
   * Uses the window's decor view as the root for every view lookup.
   */
  @UiThread
  public PublishDongTaiAty_ViewBinding(PublishDongTaiAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishDongTaiAty_ViewBinding(final PublishDongTaiAty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing wrapper passes clicks to onViewClicked with the view, and that method
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.linerarTitle = Utils.findRequiredViewAsType(source, R.id.linerar_title, "field 'linerarTitle'", RelativeLayout.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.grid_img, "field 'gridview'", GridViewForScrollView.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // Back and submit share the same handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishDongTaiAty target = this.target;
    // A second unbind throws instead of failing on the already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners stops views and the activity from holding references to
    // each other after unbind.
    target.imgBack = null;
    target.tvTitle = null;
    target.linerarTitle = null;
    target.gridview = null;
    target.edContent = null;
    target.tvSubmit = null;
    target.relative = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
