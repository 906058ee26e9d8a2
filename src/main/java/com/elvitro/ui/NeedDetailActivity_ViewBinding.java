/*
 * Butter Knife-style binder for NeedDetailActivity. The constructor fills twenty view fields from
 * a root view. It also routes clicks on img_back and tv_baoming to the activity's onViewClicked.
 * Those two views are also kept in this binder's own fields, so unbind() can remove their
 * listeners after nulling the activity fields.
 */
package com.elvitro.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvitro.R;
import com.elvitro.custview.GridViewForScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

public class NeedDetailActivity_ViewBinding implements Unbinder {
  private NeedDetailActivity target;

  /**
   * Kept so unbind() can detach the click listener. The activity field pointing to this view is
   * nulled first.
   */
  private View imgBackView;

  private View tvBaomingView;

  @UiThread
  public NeedDetailActivity_ViewBinding(NeedDetailActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NeedDetailActivity_ViewBinding(final NeedDetailActivity target, View source) {
    this.target = target;

    View view;
    // Uses findRequiredView plus castView instead of findRequiredViewAsType, so the same raw View
    // can both receive the listener and be stored. The message names both the field and the method
    // so a missing id is easy to trace.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after a previous one, so a
    // double tap runs onViewClicked once. The view passed in is the one clicked, which lets the
    // activity switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgFabuNeed = Utils.findRequiredViewAsType(source, R.id.img_fabu_need, "field 'imgFabuNeed'", ImageView.class);
    target.linerarTitle = Utils.findRequiredViewAsType(source, R.id.linerar_title, "field 'linerarTitle'", LinearLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    target.tvNiangNum = Utils.findRequiredViewAsType(source, R.id.tv_niang_num, "field 'tvNiangNum'", TextView.class);
    target.tvNiangPrice = Utils.findRequiredViewAsType(source, R.id.tv_niang_price, "field 'tvNiangPrice'", TextView.class);
    target.tvLangNum = Utils.findRequiredViewAsType(source, R.id.tv_lang_num, "field 'tvLangNum'", TextView.class);
    target.tvLangPrice = Utils.findRequiredViewAsType(source, R.id.tv_lang_price, "field 'tvLangPrice'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridViewForScrollView.class);
    // Same pattern as img_back. The sign-up button gets the same onViewClicked handler, which the
    // activity tells apart by id.
    view = Utils.findRequiredView(source, R.id.tv_baoming, "field 'tvBaoming' and method 'onViewClicked'");
    target.tvBaoming = Utils.castView(view, R.id.tv_baoming, "field 'tvBaoming'", TextView.class);
    tvBaomingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.tvOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_owner_name, "field 'tvOwnerName'", TextView.class);
    target.tvNeed = Utils.findRequiredViewAsType(source, R.id.tv_need, "field 'tvNeed'", TextView.class);
    target.imgAuthed = Utils.findRequiredViewAsType(source, R.id.img_authed, "field 'imgAuthed'", ImageView.class);
    target.llBanniang = Utils.findRequiredViewAsType(source, R.id.ll_banniang, "field 'llBanniang'", LinearLayout.class);
    target.llBanlang = Utils.findRequiredViewAsType(source, R.id.ll_banlang, "field 'llBanlang'", LinearLayout.class);
    target.tvPushTime = Utils.findRequiredViewAsType(source, R.id.tv_push_time, "field 'tvPushTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeedDetailActivity target = this.target;
    // Throws on a repeated call, because target is nulled below before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgFabuNeed = null;
    target.linerarTitle = null;
    target.tvCity = null;
    target.tvTime = null;
    target.tvAdress = null;
    target.tvNiangNum = null;
    target.tvNiangPrice = null;
    target.tvLangNum = null;
    target.tvLangPrice = null;
    target.gridview = null;
    target.tvBaoming = null;
    target.relative = null;
    target.imgHead = null;
    target.tvOwnerName = null;
    target.tvNeed = null;
    target.imgAuthed = null;
    target.llBanniang = null;
    target.llBanlang = null;
    target.tvPushTime = null;

    // Removing the listeners drops the anonymous classes, which hold the final target reference,
    // so the views no longer point back to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvBaomingView.setOnClickListener(null);
    tvBaomingView = null;
  }
}
