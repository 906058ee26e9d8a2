/*
 * Connects SubmitCommentAty's layout views to its fields, and routes taps on img_back to the
 * activity's no-argument onViewClicked(). The constructor looks up each required view by id under
 * the source view, which is the window's decor view by default, and casts it to the field's type.
 * unbind() works once only: it nulls every field and removes the back-button listener, and a
 * second call throws.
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
import com.elvitro.custview.GridViewForScrollView;

public class SubmitCommentAty_ViewBinding implements Unbinder {
  private SubmitCommentAty target;

  /**
   * Holds the back-button view so unbind() can detach its click listener.
   */
  private View view7f0800f3;

  @UiThread
  public SubmitCommentAty_ViewBinding(SubmitCommentAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitCommentAty_ViewBinding(final SubmitCommentAty target, View source) {
    this.target = target;

    View view;
    // Looked up and cast in two steps because the same view receives both the field assignment and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view7f0800f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, because img_back is the only view routed to it.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.linerarTitle = Utils.findRequiredViewAsType(source, R.id.linerar_title, "field 'linerarTitle'", RelativeLayout.class);
    // The grid is cast to the app's own GridViewForScrollView class, so the layout must declare
    // that class for this id.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.grid_img, "field 'gridview'", GridViewForScrollView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitCommentAty target = this.target;
    // Calling unbind() a second time fails here, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.linerarTitle = null;
    target.gridview = null;
    target.tvSubmit = null;
    target.relative = null;
    target.edContent = null;
    target.llPhoto = null;

    // The listener captures the activity, so it is removed here so the view does not keep the
    // activity reachable.
    view7f0800f3.setOnClickListener(null);
    view7f0800f3 = null;
  }
}
