/*
 * Copies the XListView with id xListView into WDDDYWCFragment's field, and sets it back to null on
 * unbind.
 */
package com.elvitro.ui.fragment.wddd;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.R;
import com.elvitro.custview.xlistview.XListView;

public class WDDDYWCFragment_ViewBinding implements Unbinder {
  private WDDDYWCFragment target;

  public WDDDYWCFragment_ViewBinding(WDDDYWCFragment target, View source) {
    this.target = target;

    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
  }

  @Override
  public void unbind() {
    WDDDYWCFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xListView = null;
  }
}
