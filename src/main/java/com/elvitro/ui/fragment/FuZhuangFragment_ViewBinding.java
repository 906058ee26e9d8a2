/*
 * Fills FuZhuangFragment's three bound view fields from the inflated view by id and clears them
 * again on unbind. findRequiredViewAsType throws if a view is missing or has another type, so the
 * layout must contain all three ids. After unbind, the target reference is dropped, and a second
 * unbind throws IllegalStateException.
 */
package com.elvitro.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.R;

public class FuZhuangFragment_ViewBinding implements Unbinder {
  private FuZhuangFragment target;

  @UiThread
  public FuZhuangFragment_ViewBinding(FuZhuangFragment target, View source) {
    this.target = target;

    target.recyHlfg = Utils.findRequiredViewAsType(source, R.id.recy_hlfg, "field 'recyHlfg'", RecyclerView.class);
    target.recyHlsy = Utils.findRequiredViewAsType(source, R.id.recy_hlsy, "field 'recyHlsy'", RecyclerView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuZhuangFragment target = this.target;
    // Guards against unbinding twice; target is nulled first, so only the first call clears the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyHlfg = null;
    target.recyHlsy = null;
    target.scroll = null;
  }
}
