package com.elvitro.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.R;
import com.elvitro.custview.xlistview.XListView;

public class FuZhuangFragmentNv_ViewBinding implements Unbinder {
  private FuZhuangFragmentNv target;

  public FuZhuangFragmentNv_ViewBinding(FuZhuangFragmentNv target, View source) {
    this.target = target;

    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
  }

  @Override
  public void unbind() {
    FuZhuangFragmentNv target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xListView = null;
  }
}
