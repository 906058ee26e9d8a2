/*
 * Attaches BanNiangFragment's views through ButterKnife: the required views are looked up by id
 * and cast, and img_fabu_need gets a debounced click listener that calls onViewClicked. unbind
 * nulls the fragment's view fields and removes that listener.
 */
package com.elvitro.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvitro.R;
import com.elvitro.custview.xlistview.XListView;

public class BanNiangFragment_ViewBinding implements Unbinder {
  private BanNiangFragment target;

  /**
   * Keeps the clickable view so unbind can detach its listener.
   */
  private View view2131230940;

  @UiThread
  public BanNiangFragment_ViewBinding(final BanNiangFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_fabu_need, "field 'imgFabuNeed' and method 'onViewClicked'");
    target.imgFabuNeed = Utils.castView(view, R.id.img_fabu_need, "field 'imgFabuNeed'", ImageView.class);
    view2131230940 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // opens only one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BanNiangFragment target = this.target;
    // A second unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFabuNeed = null;
    target.xListView = null;
    target.linear = null;

    view2131230940.setOnClickListener(null);
    view2131230940 = null;
  }
}
