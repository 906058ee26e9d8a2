/*
 * Connects HostDetailAty's annotated fields to views found under a source view, and routes clicks
 * on the back, more and book views to the activity's onViewClicked. The constructor looks up each
 * view and fails if a required one is missing or has the wrong type. unbind nulls those fields,
 * detaches the three click listeners and may run only once per binder.
 */
package com.elvitro.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvitro.CustomJzvd.JzvdStdVolumeAfterFullscreen;
import com.elvitro.R;

public class HostDetailAty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind detects this and throws.
   */
  private HostDetailAty target;

  /**
   * These three views are kept so that unbind can detach their click listeners.
   */
  private View imgBackView;
  private View imgFgMoreView;
  private View tvYuyueView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  @UiThread
  public HostDetailAty_ViewBinding(HostDetailAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HostDetailAty_ViewBinding(final HostDetailAty target, View source) {
    this.target = target;

    // Throws with the given description if relative_title is missing or is not a RelativeLayout.
    target.relativeTitle = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relativeTitle'", RelativeLayout.class);
    View view;
    // The view is fetched and cast in two steps because the same instance also gets a listener and
    // is kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the view to the
    // activity's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_fg_more, "field 'imgFgMore' and method 'onViewClicked'");
    target.imgFgMore = Utils.castView(view, R.id.img_fg_more, "field 'imgFgMore'", ImageView.class);
    imgFgMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llItemDetail = Utils.findRequiredViewAsType(source, R.id.ll_item_detail, "field 'llItemDetail'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", CheckBox.class);
    target.tvYsAgreement = Utils.findRequiredViewAsType(source, R.id.tv_ys_agreement, "field 'tvYsAgreement'", TextView.class);
    target.llItemAgreement = Utils.findRequiredViewAsType(source, R.id.ll_item_agreement, "field 'llItemAgreement'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // Same pattern as the back and more views: cast, remember, then attach a debouncing listener.
    view = Utils.findRequiredView(source, R.id.tv_yuyue, "field 'tvYuyue' and method 'onViewClicked'");
    target.tvYuyue = Utils.castView(view, R.id.tv_yuyue, "field 'tvYuyue'", TextView.class);
    tvYuyueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linearBottom'", LinearLayout.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.imgBanner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'imgBanner'", ImageView.class);
    // The player view must be of the custom player type, or the lookup fails.
    target.jcVideo = Utils.findRequiredViewAsType(source, R.id.jc_video, "field 'jcVideo'", JzvdStdVolumeAfterFullscreen.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HostDetailAty target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a repeated call is rejected at the check above.
    this.target = null;

    target.relativeTitle = null;
    target.imgBack = null;
    target.imgFgMore = null;
    target.tvTitle = null;
    target.tvNick = null;
    target.tvMoney = null;
    target.llItemDetail = null;
    target.tvContent = null;
    target.linear = null;
    target.scrollView = null;
    target.btn = null;
    target.tvYsAgreement = null;
    target.llItemAgreement = null;
    target.tvPrice = null;
    target.tvYuyue = null;
    target.linearBottom = null;
    target.relative = null;
    target.imgBanner = null;
    target.jcVideo = null;

    // Detaching the listeners stops these views from holding the anonymous listeners, which in
    // turn hold the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgFgMoreView.setOnClickListener(null);
    imgFgMoreView = null;
    tvYuyueView.setOnClickListener(null);
    tvYuyueView = null;
  }
}
