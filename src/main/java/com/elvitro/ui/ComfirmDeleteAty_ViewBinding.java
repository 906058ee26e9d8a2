/*
 * Wires the delete-confirmation activity's views. The constructor looks up each required view by
 * id in the source view and stores it in the target's field. It attaches a debouncing click
 * listener to the back image and to the next text, so both call the target's onViewClicked with
 * the clicked view. Those two clickable views are kept in fields so unbind can detach their
 * listeners. Unbind then clears every field and the target, and it may run only once.
 */
package com.elvitro.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvitro.R;

public class ComfirmDeleteAty_ViewBinding implements Unbinder {
  private ComfirmDeleteAty target;

  private View imgBackClickView;

  private View tvNextClickView;

  @UiThread
  public ComfirmDeleteAty_ViewBinding(ComfirmDeleteAty target) {
    // The one-argument form searches the window's decor view, so the activity's content must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComfirmDeleteAty_ViewBinding(final ComfirmDeleteAty target, View source) {
    this.target = target;

    View view;
    // The description string is what the exception reports when the id is absent from the layout
    // or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linerarTitle = Utils.findRequiredViewAsType(source, R.id.linerar_title, "field 'linerarTitle'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextClickView = view;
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
    ComfirmDeleteAty target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.linerarTitle = null;
    target.etContent = null;
    target.tvNext = null;
    target.relative = null;

    // Removing the listeners drops the views' hold on the activity through the anonymous
    // listeners.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    tvNextClickView.setOnClickListener(null);
    tvNextClickView = null;
  }
}
