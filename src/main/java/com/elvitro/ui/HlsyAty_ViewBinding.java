/*
 * Binds HlsyAty's five view fields by id and sends clicks on the back image and the add image to
 * the same onViewClicked(View). The clicked view is passed along so the activity can tell the two
 * apart by id. The constructor must run before the fields are used, and unbind clears them and
 * both listeners and may run only once.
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

public class HlsyAty_ViewBinding implements Unbinder {

    private HlsyAty target;
    /**
     * Both click views are stored so unbind can detach the listeners, which hold the activity.
     */
    private View statusBarBackClickView;
    private View addClickView;

    @UiThread
    public HlsyAty_ViewBinding(HlsyAty target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HlsyAty_ViewBinding(final HlsyAty target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.img_status_bar_back, "field 'imgStatusBarBack' and method 'onViewClicked'");
        target.imgStatusBarBack = Utils.castView(view, R.id.img_status_bar_back, "field 'imgStatusBarBack'", ImageView.class);
        statusBarBackClickView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been handled, so a quick double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View
                                        view) {
                target.onViewClicked(view);
            }
        });
        target.tvStatusBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_status_bar_title, "field 'tvStatusBarTitle'", TextView.class);
        // The local view variable is reused here; the previous clicked view is already saved in
        // statusBarBackClickView.
        view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
        target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
        addClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View
                                        view) {
                target.onViewClicked(view);
            }
        });
        target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", RecyclerView.class);
        target.spring = Utils.findRequiredViewAsType(source, R.id.spring, "field 'spring'", SpringView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HlsyAty target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so a second unbind hits the exception above.
        this.target = null;

        target.imgStatusBarBack = null;
        target.tvStatusBarTitle = null;
        target.imgAdd = null;
        target.xListView = null;
        target.spring = null;

        statusBarBackClickView.setOnClickListener(null);
        statusBarBackClickView = null;
        addClickView.setOnClickListener(null);
        addClickView = null;
    }
}
