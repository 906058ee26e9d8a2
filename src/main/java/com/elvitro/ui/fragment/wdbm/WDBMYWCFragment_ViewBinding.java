/*
 * Resolves the required XListView by R.id.xListView from the source view into the fragment's
 * field. unbind releases the fragment and nulls that field.
 */
package com.elvitro.ui.fragment.wdbm;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.R;
import com.elvitro.custview.xlistview.XListView;

public class WDBMYWCFragment_ViewBinding implements Unbinder {
  private WDBMYWCFragment target;

  public WDBMYWCFragment_ViewBinding(WDBMYWCFragment target, View source) {
    this.target = target;

    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
  }

  @Override
  public void unbind() {
    WDBMYWCFragment target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xListView = null;
  }
}
