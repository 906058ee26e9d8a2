/*
 * Connects an HlfgAty instance to its views. The constructor looks up six views by id in the given
 * root and stores them in the activity's fields. It also sends clicks on the back image to the
 * activity's no-argument onViewClicked. unbind reverses this once by clearing the fields and
 * detaching the listener, so it must come after the constructor and run at most once.
 */
package com.elvitro.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvitro.R;
import com.liaoinstan.springview.widget.SpringView;

public class HlfgAty_ViewBinding implements Unbinder {

    private HlfgAty target;
    /**
     * Kept only so unbind can remove the click listener; the listener captures the activity, so
     * leaving it attached would keep the activity reachable from the view.
     */
    private View statusBarBackClickView;

    @UiThread
    public HlfgAty_ViewBinding(HlfgAty target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HlfgAty_ViewBinding(final HlfgAty target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.img_status_bar_back, "field 'imgStatusBarBack' and method 'onViewClicked'");
        target.imgStatusBarBack = Utils.castView(view, R.id.img_status_bar_back, "field 'imgStatusBarBack'", ImageView.class);
        statusBarBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.tvStatusBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_status_bar_title, "field 'tvStatusBarTitle'", TextView.class);
        target.viewStatusBarLine = Utils.findRequiredView(source, R.id.view_status_bar_line, "field 'viewStatusBarLine'");
        target.tvKefu = Utils.findRequiredViewAsType(source, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
        target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", RecyclerView.class);
        target.spring = Utils.findRequiredViewAsType(source, R.id.spring, "field 'spring'", SpringView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HlfgAty target = this.target;
        // A second unbind call lands here because target is cleared just below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgStatusBarBack = null;
        target.tvStatusBarTitle = null;
        target.viewStatusBarLine = null;
        target.tvKefu = null;
        target.xListView = null;
        target.spring = null;

        statusBarBackClickView.setOnClickListener(null);
        statusBarBackClickView = null;
    }
}
