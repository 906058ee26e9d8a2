package com.elvitro.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.R;
import com.elvitro.custview.xlistview.XListView;

public class FuZhuangFragmentNan_ViewBinding implements Unbinder {
  private FuZhuangFragmentNan target;

  public FuZhuangFragmentNan_ViewBinding(FuZhuangFragmentNan target, View source) {
    this.target = target;

    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
  }

  @Override
  public void unbind() {
    FuZhuangFragmentNan target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xListView = null;
  }
}
