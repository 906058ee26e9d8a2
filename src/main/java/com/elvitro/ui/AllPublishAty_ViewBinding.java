/*
 * Binds AllPublishAty's view fields and back-button click to views found by id, and undoes that
 * binding on unbind. The two-argument constructor does the lookups, and unbind clears each field
 * and the click listener. unbind may run only once.
 */
package com.elvitro.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvitro.R;
import com.liaoinstan.springview.widget.SpringView;

public class AllPublishAty_ViewBinding implements Unbinder {
  private AllPublishAty target;

  private View view2131230963;

  @UiThread
  public AllPublishAty_ViewBinding(AllPublishAty target) {
    // Uses the activity window's decor view as the root that every id is searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllPublishAty_ViewBinding(final AllPublishAty target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when a required view
    // is absent.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    // Kept so that unbind can detach the click listener later.
    view2131230963 = view;
    // The debouncing listener drops clicks that arrive too soon after one already handled, and
    // passes the rest to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.linerarTitle = Utils.findRequiredViewAsType(source, R.id.linerar_title, "field 'linerarTitle'", LinearLayout.class);
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", RecyclerView.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", LinearLayout.class);
    target.spring = Utils.findRequiredViewAsType(source, R.id.spring, "field 'spring'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllPublishAty target = this.target;
    // Clearing target first means a second unbind throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.linerarTitle = null;
    target.xListView = null;
    target.relative = null;
    target.spring = null;

    view2131230963.setOnClickListener(null);
    view2131230963 = null;
  }
}
