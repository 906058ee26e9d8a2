/*
 * Connects the views of ShiMingActivity's layout to its fields, and routes taps on three of them
 * to the activity's single onViewClicked(View) handler. The constructor finds each required view
 * by id inside a source view, casts it and stores it on the target. For img_xieyi, tv_xieyi1 and
 * tv_xieyi2 it also installs a debouncing click listener and keeps the view in a field of its own.
 * unbind() may be called only once: it nulls every target field and detaches those three listeners
 * so the views stop pointing back at the activity.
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

public class ShiMingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind(), and that null is how a second
   * unbind() is detected.
   */
  private ShiMingActivity target;

  /**
   * Holds the img_xieyi view so unbind() can remove the click listener attached to it.
   */
  private View view7f080115;

  private View view7f080344;

  private View view7f080345;

  @UiThread
  public ShiMingActivity_ViewBinding(ShiMingActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShiMingActivity_ViewBinding(final ShiMingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted description is used in that error message.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgFabuNeed = Utils.findRequiredViewAsType(source, R.id.img_fabu_need, "field 'imgFabuNeed'", ImageView.class);
    target.linerarTitle = Utils.findRequiredViewAsType(source, R.id.linerar_title, "field 'linerarTitle'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
    target.tvTijiao = Utils.findRequiredViewAsType(source, R.id.tv_tijiao, "field 'tvTijiao'", TextView.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    // These views are looked up and cast in two steps because the same view object is needed both
    // for the field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.img_xieyi, "field 'imgXieyi' and method 'onViewClicked'");
    target.imgXieyi = Utils.castView(view, R.id.img_xieyi, "field 'imgXieyi'", ImageView.class);
    view7f080115 = view;
    // DebouncingOnClickListener suppresses rapid repeat taps so the handler does not run twice for
    // one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the one handler can tell which of the three views
        // was tapped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi1, "field 'tvXieyi1' and method 'onViewClicked'");
    target.tvXieyi1 = Utils.castView(view, R.id.tv_xieyi1, "field 'tvXieyi1'", TextView.class);
    view7f080344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi2, "field 'tvXieyi2' and method 'onViewClicked'");
    target.tvXieyi2 = Utils.castView(view, R.id.tv_xieyi2, "field 'tvXieyi2'", TextView.class);
    view7f080345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiMingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so any later unbind() call hits the
    // exception above.
    this.target = null;

    target.imgBack = null;
    target.imgFabuNeed = null;
    target.linerarTitle = null;
    target.etName = null;
    target.etCard = null;
    target.tvTijiao = null;
    target.relative = null;
    target.imgXieyi = null;
    target.tvXieyi1 = null;
    target.tvXieyi2 = null;

    // The anonymous listeners capture the activity, so each one is removed here so the views no
    // longer keep the activity reachable.
    view7f080115.setOnClickListener(null);
    view7f080115 = null;
    view7f080344.setOnClickListener(null);
    view7f080344 = null;
    view7f080345.setOnClickListener(null);
    view7f080345 = null;
  }
}
