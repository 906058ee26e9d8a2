/*
 * Attaches HomeFragment1's views through ButterKnife: every field is looked up by id in the source
 * view and cast to its declared type. tv_location and img_fabu_need both get debounced click
 * listeners that forward to the same onViewClicked(View), so the fragment tells the two apart by
 * the view passed in. unbind clears every bound field, detaches both listeners and can run only
 * once.
 */
package com.elvitro.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvitro.R;
import com.liaoinstan.springview.widget.SpringView;

public class HomeFragment1_ViewBinding implements Unbinder {
    private HomeFragment1 target;

    /**
     * These two fields keep the clickable views so unbind can remove their listeners.
     */
    private View view2131231386;

    private View view2131230940;

    @UiThread
    public HomeFragment1_ViewBinding(final HomeFragment1 target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error raised when the layout lacks this id.
        target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
        target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
        view2131231386 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view on, so the shared onViewClicked handler can branch on
                // its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_fabu_need, "field 'imgFabuNeed' and method 'onViewClicked'");
        target.imgFabuNeed = Utils.castView(view, R.id.img_fabu_need, "field 'imgFabuNeed'", ImageView.class);
        view2131230940 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Here xListView is bound as a RecyclerView, unlike the XListView field of the same name
        // in BanNiangFragment.
        target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", RecyclerView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
        target.pointgroup = Utils.findRequiredViewAsType(source, R.id.pointgroup, "field 'pointgroup'", LinearLayout.class);
        target.relativeTitle = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relativeTitle'", RelativeLayout.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tvJoin'", TextView.class);
        target.tvNewJoin = Utils.findRequiredViewAsType(source, R.id.tv_new_join, "field 'tvNewJoin'", TextView.class);
        target.recyIcon = Utils.findRequiredViewAsType(source, R.id.recy_icon, "field 'recyIcon'", RecyclerView.class);
        target.tvHunlizhuchi = Utils.findRequiredViewAsType(source, R.id.tv_hunlizhuchi, "field 'tvHunlizhuchi'", TextView.class);
        target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
        target.recyHost = Utils.findRequiredViewAsType(source, R.id.recy_host, "field 'recyHost'", RecyclerView.class);
        target.tvToPush = Utils.findRequiredViewAsType(source, R.id.tv_to_push, "field 'tvToPush'", TextView.class);
        target.spring = Utils.findRequiredViewAsType(source, R.id.spring, "field 'spring'", SpringView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment1 target = this.target;
        // A second unbind throws because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linear = null;
        target.tvLocation = null;
        target.imgFabuNeed = null;
        target.xListView = null;
        target.mViewPager = null;
        target.ivBanner = null;
        target.pointgroup = null;
        target.relativeTitle = null;
        target.tvNumber = null;
        target.tvJoin = null;
        target.tvNewJoin = null;
        target.recyIcon = null;
        target.tvHunlizhuchi = null;
        target.tvOrder = null;
        target.recyHost = null;
        target.tvToPush = null;
        target.spring = null;

        // Detaching the listeners keeps the views from calling back into the fragment after
        // unbind.
        view2131231386.setOnClickListener(null);
        view2131231386 = null;
        view2131230940.setOnClickListener(null);
        view2131230940 = null;
    }
}
