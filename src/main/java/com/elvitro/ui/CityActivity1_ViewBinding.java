/*
 * Generated ButterKnife binder that looks up each @BindView id in a root view, checks its type and
 * assigns it to CityActivity1's fields; unbind clears those fields again.
 */
package com.elvitro.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.R;
import com.elvitro.custview.SideBar;

public class CityActivity1_ViewBinding implements Unbinder {
  private CityActivity1 target;

  public CityActivity1_ViewBinding(CityActivity1 target) {
    // The one-argument form searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CityActivity1_ViewBinding(CityActivity1 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted field name appears in that error.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgFabuNeed = Utils.findRequiredViewAsType(source, R.id.img_fabu_need, "field 'imgFabuNeed'", ImageView.class);
    target.linerarTitle = Utils.findRequiredViewAsType(source, R.id.linerar_title, "field 'linerarTitle'", LinearLayout.class);
    target.recyCity = Utils.findRequiredViewAsType(source, R.id.recy_city, "field 'recyCity'", ListView.class);
    target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", SideBar.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CityActivity1 target = this.target;
    // Because target is nulled first, a second call to unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgFabuNeed = null;
    target.linerarTitle = null;
    target.recyCity = null;
    target.sidebar = null;
    target.relative = null;
  }
}
