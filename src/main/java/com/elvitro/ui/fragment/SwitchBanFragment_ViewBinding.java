/*
 * Binds SwitchBanFragment's annotated view fields by looking each one up by id in the source view.
 * It also sends clicks on img_select through a DebouncingOnClickListener to onViewClicked. unbind
 * nulls those fields and removes the listener. Because the first unbind clears target, a second
 * call throws IllegalStateException.
 */
package com.elvitro.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvitro.R;
import com.liaoinstan.springview.widget.SpringView;

public class SwitchBanFragment_ViewBinding implements Unbinder {
  private SwitchBanFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View imgSelectView;

  @UiThread
  public SwitchBanFragment_ViewBinding(final SwitchBanFragment target, View source) {
    this.target = target;

    // Required lookups throw when the id is missing from source or the view has the wrong type;
    // the description string names the field in that error.
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", RecyclerView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.tvTitleB = Utils.findRequiredViewAsType(source, R.id.tv_title_b, "field 'tvTitleB'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_select, "field 'imgSelect' and method 'onViewClicked'");
    target.imgSelect = Utils.castView(view, R.id.img_select, "field 'imgSelect'", ImageView.class);
    imgSelectView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so onViewClicked does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.spring = Utils.findRequiredViewAsType(source, R.id.spring, "field 'spring'", SpringView.class);
    target.tvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tvJoin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchBanFragment target = this.target;
    // Guards against a second unbind, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xListView = null;
    target.linear = null;
    target.tvTitleB = null;
    target.imgSelect = null;
    target.spring = null;
    target.tvJoin = null;

    // Detaches the listener so the view no longer calls into the fragment after unbinding.
    imgSelectView.setOnClickListener(null);
    imgSelectView = null;
  }
}
