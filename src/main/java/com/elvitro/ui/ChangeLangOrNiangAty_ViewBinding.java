/*
 * Binds one activity instance. The constructor fills every view field from a root view, then gives
 * twelve ids a listener that sends the clicked view to the activity's onViewClicked, and the
 * activity must branch on the view's id. The binding keeps target and root so unbind can later
 * detach exactly those twelve listeners, once.
 */
package com.elvitro.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvitro.R;
import com.elvitro.custview.GridViewForScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the fields of ChangeLangOrNiangAty and routes the clicks of its @OnClick ids to onViewClicked.
 */
public class ChangeLangOrNiangAty_ViewBinding implements Unbinder {
  /**
   * The twelve click ids, shared by the constructor and unbind; every one is also bound as a field
   * below, so each must exist under the root.
   */
  private static final int[] CLICKS = {R.id.headimg, R.id.tv_next, R.id.img_back, R.id.tv_city, R.id.tv_dangqi,
      R.id.img_xieyi, R.id.rl_switch_type, R.id.tv_shengri, R.id.tv_shengao, R.id.tv_tizhong, R.id.tv_xieyi1, R.id.tv_xieyi2};

  /**
   * Non-null while bound; unbind clears it, and a second unbind detects the cleared value and
   * throws.
   */
  private ChangeLangOrNiangAty target;

  /**
   * Stored so unbind searches the same root the constructor used.
   */
  private View source;

  @UiThread
  public ChangeLangOrNiangAty_ViewBinding(ChangeLangOrNiangAty target) {
    // The decor view is the root, so the content layout must already be set on the window before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeLangOrNiangAty_ViewBinding(final ChangeLangOrNiangAty target, View source) {
    this.target = target;
    this.source = source;

    // Each lookup throws when the id is missing or the view has another class, naming the quoted
    // field in the message; one bad id aborts the whole binding.
    target.headimg = Utils.findRequiredViewAsType(source, R.id.headimg, "field 'headimg'", CircleImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
    target.tvSwitchType = Utils.findRequiredViewAsType(source, R.id.tv_switch_type, "field 'tvSwitchType'", TextView.class);
    // rlSwitchType is a RelativeLayout and is also a click target, so taps anywhere on it reach
    // onViewClicked.
    target.rlSwitchType = Utils.findRequiredViewAsType(source, R.id.rl_switch_type, "field 'rlSwitchType'", RelativeLayout.class);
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
    target.imgXieyi = Utils.findRequiredViewAsType(source, R.id.img_xieyi, "field 'imgXieyi'", ImageView.class);
    target.tvXieyi1 = Utils.findRequiredViewAsType(source, R.id.tv_xieyi1, "field 'tvXieyi1'", TextView.class);
    target.tvXieyi2 = Utils.findRequiredViewAsType(source, R.id.tv_xieyi2, "field 'tvXieyi2'", TextView.class);
    target.linearXieyi = Utils.findRequiredViewAsType(source, R.id.linear_xieyi, "field 'linearXieyi'", LinearLayout.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    // gridview is the custom GridViewForScrollView found under the id grid_img, not under an id
    // matching the field name.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.grid_img, "field 'gridview'", GridViewForScrollView.class);
    // scroll holds an AndroidX NestedScrollView.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    // relative is bound as a LinearLayout, so the activity's field must accept that type.
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", LinearLayout.class);
    target.linerarTitle = Utils.findRequiredViewAsType(source, R.id.linerar_title, "field 'linerarTitle'", LinearLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.llAuth = Utils.findRequiredViewAsType(source, R.id.ll_auth, "field 'llAuth'", LinearLayout.class);
    // Views already held in fields are found again by id here, and findRequiredView throws if any
    // is absent.
    for (int id : CLICKS) {
      // Each view gets its own DebouncingOnClickListener; ButterKnife's shared debounce ignores a
      // click that comes while another one from these listeners is still pending.
      Utils.findRequiredView(source, id, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          // Captures the final constructor parameter, so the activity still gets clicks after
          // target is nulled, until the listeners are removed below.
          target.onViewClicked(clicked);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // Guards against a second unbind by throwing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    for (int id : CLICKS) {
      // Finds each click view again in the stored root; a view removed since binding yields null
      // here and makes this call throw. The field references in the activity are not cleared.
      source.findViewById(id).setOnClickListener(null);
    }
  }
}
