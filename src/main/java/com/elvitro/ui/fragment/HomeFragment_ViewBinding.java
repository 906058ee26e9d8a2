/*
 * Binds HomeFragment's views from its inflated layout: fourteen lookups fill typed fields, and
 * tv_location and img_fabu_need both get click listeners that call the fragment's onViewClicked
 * with the clicked view. Each required lookup throws if the id is absent or the view has another
 * type. The two clickable views are kept in fields so that unbind can remove their listeners.
 * unbind also nulls every bound field and the target, and a second call throws
 * IllegalStateException.
 */
package com.elvitro.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvitro.R;
import com.liaoinstan.springview.widget.SpringView;
import com.makeramen.roundedimageview.RoundedImageView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept only so unbind can detach the listener set on tv_location.
   */
  private View tvLocationView;

  /**
   * Kept only so unbind can detach the listener set on img_fabu_need, which has no field in the
   * fragment.
   */
  private View imgFabuNeedView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    View view;
    // tv_location is both a bound field and a click source, so it is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    // ButterKnife's debouncing listener drops a second debounced click that arrives before the
    // first one's main-thread post runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both click sources call the same method with the clicked view, so onViewClicked has to
        // tell them apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    // The field named xListView is bound here as a RecyclerView.
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", RoundedImageView.class);
    target.pointgroup = Utils.findRequiredViewAsType(source, R.id.pointgroup, "field 'pointgroup'", LinearLayout.class);
    target.relativeTitle = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relativeTitle'", RelativeLayout.class);
    target.tvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tvJoin'", TextView.class);
    target.recyHost = Utils.findRequiredViewAsType(source, R.id.recy_host, "field 'recyHost'", RecyclerView.class);
    target.tvToPush = Utils.findRequiredViewAsType(source, R.id.tv_to_push, "field 'tvToPush'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvCityNumber = Utils.findRequiredViewAsType(source, R.id.tv_city_number, "field 'tvCityNumber'", TextView.class);
    target.spring = Utils.findRequiredViewAsType(source, R.id.spring, "field 'spring'", SpringView.class);
    target.tvNeedAll = Utils.findRequiredViewAsType(source, R.id.tv_need_all, "field 'tvNeedAll'", TextView.class);
    target.rlNeedAll = Utils.findRequiredViewAsType(source, R.id.rl_need_all, "field 'rlNeedAll'", RelativeLayout.class);
    // img_fabu_need is needed only for its click, so no field is assigned.
    view = Utils.findRequiredView(source, R.id.img_fabu_need, "method 'onViewClicked'");
    imgFabuNeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Only the first unbind clears anything; after target is nulled, later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear = null;
    target.tvLocation = null;
    target.xListView = null;
    target.mViewPager = null;
    target.ivBanner = null;
    target.pointgroup = null;
    target.relativeTitle = null;
    target.tvJoin = null;
    target.recyHost = null;
    target.tvToPush = null;
    target.tvCity = null;
    target.tvCityNumber = null;
    target.spring = null;
    target.tvNeedAll = null;
    target.rlNeedAll = null;

    // Removing the listeners lets the views drop their references to the fragment through the
    // anonymous listeners.
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    imgFabuNeedView.setOnClickListener(null);
    imgFabuNeedView = null;
  }
}
