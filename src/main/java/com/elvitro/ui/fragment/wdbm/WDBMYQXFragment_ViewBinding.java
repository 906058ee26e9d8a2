/*
 * Looks up the required XListView by R.id.xListView in the source view and assigns it to the
 * fragment's field. unbind later drops the fragment reference and nulls that field.
 */
package com.elvitro.ui.fragment.wdbm;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.R;
import com.elvitro.custview.xlistview.XListView;

public class WDBMYQXFragment_ViewBinding implements Unbinder {
  private WDBMYQXFragment target;

  public WDBMYQXFragment_ViewBinding(WDBMYQXFragment target, View source) {
    this.target = target;

    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
  }

  @Override
  public void unbind() {
    WDBMYQXFragment target = this.target;
    // A second call to unbind throws, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xListView = null;
  }
}
