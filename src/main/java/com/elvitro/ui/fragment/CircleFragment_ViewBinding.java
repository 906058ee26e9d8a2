/*
 * Fills the view fields of a CircleFragment from a given root view and routes clicks on the two
 * title rows, ll_title1 and ll_title2, to the fragment's onViewClicked. The title row views are
 * kept so that unbind can detach their listeners after clearing the fragment's fields; after that,
 * a second unbind throws.
 */
package com.elvitro.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvitro.R;
import com.liaoinstan.springview.widget.SpringView;

public class CircleFragment_ViewBinding implements Unbinder {
  private CircleFragment target;

  private View llTitle1ClickView;
  private View llTitle2ClickView;

  /**
   * The only constructor takes an explicit root, so the caller must pass the fragment's inflated
   * view.
   */
  @UiThread
  public CircleFragment_ViewBinding(final CircleFragment target, View source) {
    this.target = target;

    View view;
    // viewLine1 and viewLine2 are plain View fields, so they are looked up without a type cast.
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
    view = Utils.findRequiredView(source, R.id.ll_title1, "field 'llTitle1' and method 'onViewClicked'");
    target.llTitle1 = Utils.castView(view, R.id.ll_title1, "field 'llTitle1'", LinearLayout.class);
    llTitle1ClickView = view;
    // A second tap that arrives before the first has been handled is dropped by the debouncing
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    view = Utils.findRequiredView(source, R.id.ll_title2, "field 'llTitle2' and method 'onViewClicked'");
    target.llTitle2 = Utils.castView(view, R.id.ll_title2, "field 'llTitle2'", LinearLayout.class);
    llTitle2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // A missing id or a view of another class under the root stops binding with an exception
    // naming the field.
    target.spring = Utils.findRequiredViewAsType(source, R.id.spring, "field 'spring'", SpringView.class);
    target.spring2 = Utils.findRequiredViewAsType(source, R.id.spring2, "field 'spring2'", SpringView.class);
    target.recyList1 = Utils.findRequiredViewAsType(source, R.id.recy_list1, "field 'recyList1'", RecyclerView.class);
    target.recyList2 = Utils.findRequiredViewAsType(source, R.id.recy_list2, "field 'recyList2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLine1 = null;
    target.llTitle1 = null;
    target.viewLine2 = null;
    target.llTitle2 = null;
    target.spring = null;
    target.spring2 = null;
    target.recyList1 = null;
    target.recyList2 = null;

    // Clearing these listeners stops the title rows from calling into the fragment after unbind.
    llTitle1ClickView.setOnClickListener(null);
    llTitle1ClickView = null;
    llTitle2ClickView.setOnClickListener(null);
    llTitle2ClickView = null;
  }
}
