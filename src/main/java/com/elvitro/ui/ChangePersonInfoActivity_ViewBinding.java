/*
 * Binds the views of ChangePersonInfoActivity's layout into its fields: a title bar, a round
 * avatar, pairs of text and row layouts such as tvShengri with linearShengri, a grid and a next
 * button. Construction resolves every view at once, so the layout must hold all these ids with
 * matching classes before binding. unbind nulls the same fields and throws on a repeat call.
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
import butterknife.internal.Utils;

import com.elvitro.R;
import com.elvitro.custview.GridViewForScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChangePersonInfoActivity_ViewBinding implements Unbinder {
  private ChangePersonInfoActivity target;

  @UiThread
  public ChangePersonInfoActivity_ViewBinding(ChangePersonInfoActivity target) {
    // Searching from the decor view covers the activity's whole window, so ids anywhere in the
    // content layout resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePersonInfoActivity_ViewBinding(ChangePersonInfoActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgFabuNeed = Utils.findRequiredViewAsType(source, R.id.img_fabu_need, "field 'imgFabuNeed'", ImageView.class);
    target.linerarTitle = Utils.findRequiredViewAsType(source, R.id.linerar_title, "field 'linerarTitle'", LinearLayout.class);
    // The avatar must be declared as the de.hdodenhof CircleImageView in the layout, or the typed
    // lookup throws.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.linearHead = Utils.findRequiredViewAsType(source, R.id.linear_head, "field 'linearHead'", LinearLayout.class);
    // view and view1 use the untyped lookup, so they stay plain View and any view class under
    // these ids is accepted.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.tvShengri = Utils.findRequiredViewAsType(source, R.id.tv_shengri, "field 'tvShengri'", TextView.class);
    target.linearShengri = Utils.findRequiredViewAsType(source, R.id.linear_shengri, "field 'linearShengri'", LinearLayout.class);
    target.tvShengao = Utils.findRequiredViewAsType(source, R.id.tv_shengao, "field 'tvShengao'", TextView.class);
    target.linearShengao = Utils.findRequiredViewAsType(source, R.id.linear_shengao, "field 'linearShengao'", LinearLayout.class);
    target.tvTizhong = Utils.findRequiredViewAsType(source, R.id.tv_tizhong, "field 'tvTizhong'", TextView.class);
    target.linearTizhong = Utils.findRequiredViewAsType(source, R.id.linear_tizhong, "field 'linearTizhong'", LinearLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.linearCity = Utils.findRequiredViewAsType(source, R.id.linear_city, "field 'linearCity'", LinearLayout.class);
    target.tvDangqi = Utils.findRequiredViewAsType(source, R.id.tv_dangqi, "field 'tvDangqi'", TextView.class);
    target.linearDangqi = Utils.findRequiredViewAsType(source, R.id.linear_dangqi, "field 'linearDangqi'", LinearLayout.class);
    target.imgWxCard = Utils.findRequiredViewAsType(source, R.id.img_wx_card, "field 'imgWxCard'", ImageView.class);
    // GridViewForScrollView is a project class, and the layout must declare that class or a
    // subclass of it under this id.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridViewForScrollView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    // Here relative is a RelativeLayout, while the other bindings treat the same id as a
    // LinearLayout, so each layout decides the class this field has to match.
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePersonInfoActivity target = this.target;
    // Clearing target before the fields means a second unbind sees null and throws, which catches
    // a double teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After teardown every field is null, so any later use of these views from the activity gets a
    // NullPointerException instead of touching a detached view tree.
    target.imgBack = null;
    target.imgFabuNeed = null;
    target.linerarTitle = null;
    target.imgHead = null;
    target.linearHead = null;
    target.view = null;
    target.view1 = null;
    target.tvShengri = null;
    target.linearShengri = null;
    target.tvShengao = null;
    target.linearShengao = null;
    target.tvTizhong = null;
    target.linearTizhong = null;
    target.tvCity = null;
    target.linearCity = null;
    target.tvDangqi = null;
    target.linearDangqi = null;
    target.imgWxCard = null;
    target.gridview = null;
    target.tvNext = null;
    target.relative = null;
  }
}
