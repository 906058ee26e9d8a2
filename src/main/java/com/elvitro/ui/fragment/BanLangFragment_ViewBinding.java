/*
 * Binds BanLangFragment's views from the given root and sends taps on img_fabu_need to
 * onViewClicked, which opens the menu popup. unbind clears the fields and the click listener, so
 * the view no longer calls back into the fragment. After that, the delayed task in
 * stopRefreshAndLoadMore finds xListView null and returns early.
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

public class BanLangFragment_ViewBinding implements Unbinder {
  private BanLangFragment target;

  private View imgFabuNeedView;

  @UiThread
  public BanLangFragment_ViewBinding(final BanLangFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_fabu_need, "field 'imgFabuNeed' and method 'onViewClicked'");
    target.imgFabuNeed = Utils.castView(view, R.id.img_fabu_need, "field 'imgFabuNeed'", ImageView.class);
    // Kept so that unbind can remove the listener from this same view.
    imgFabuNeedView = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so
    // one tap opens only one popup.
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
    BanLangFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFabuNeed = null;
    target.xListView = null;
    target.linear = null;

    imgFabuNeedView.setOnClickListener(null);
    imgFabuNeedView = null;
  }
}
