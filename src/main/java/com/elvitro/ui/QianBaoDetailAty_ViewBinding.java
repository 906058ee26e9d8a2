/*
 * Connects QianBaoDetailAty's annotated view fields and its back-button handler to views in the
 * inflated layout, and undoes that on unbind. The constructor looks up each view by id and casts
 * it to the field's type. Only the back view gets a click listener, which is kept so unbind can
 * remove it.
 */
package com.elvitro.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvitro.R;
import com.elvitro.custview.xlistview.XListView;

public class QianBaoDetailAty_ViewBinding implements Unbinder {
  private QianBaoDetailAty target;

  private View imgBackView;

  @UiThread
  public QianBaoDetailAty_ViewBinding(QianBaoDetailAty target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QianBaoDetailAty_ViewBinding(final QianBaoDetailAty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with this description if the id is missing or the view has
    // another type.
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no arguments here, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.imgFabuNeed = Utils.findRequiredViewAsType(source, R.id.img_fabu_need, "field 'imgFabuNeed'", ImageView.class);
    target.linerarTitle = Utils.findRequiredViewAsType(source, R.id.linerar_title, "field 'linerarTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QianBaoDetailAty target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and the listener releases the views and the activity after unbind.
    target.xListView = null;
    target.imgBack = null;
    target.imgFabuNeed = null;
    target.linerarTitle = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
