/*
 * Assigns TiXianActivity's sixteen @BindView fields from its layout and clears them again in
 * unbind. Each lookup is required, so a missing id or a view of the wrong class throws during
 * construction, with the quoted field name in the message. No click listeners are attached here,
 * because the activity registers its own in initView. unbind may run only once, and a second call
 * throws because target is already null.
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

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.R;

public class TiXianActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is what the double-unbind check tests.
   */
  private TiXianActivity target;

  @UiThread
  public TiXianActivity_ViewBinding(TiXianActivity target) {
    // Searches from the window's decor view, so the activity's content layout must already be set
    // when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiXianActivity_ViewBinding(TiXianActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds the view and checks its class, so the declared EditText,
    // TextView and layout types must match the layout file.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgFabuNeed = Utils.findRequiredViewAsType(source, R.id.img_fabu_need, "field 'imgFabuNeed'", ImageView.class);
    target.linerarTitle = Utils.findRequiredViewAsType(source, R.id.linerar_title, "field 'linerarTitle'", LinearLayout.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", EditText.class);
    target.tvTixianMoney = Utils.findRequiredViewAsType(source, R.id.tv_tixian_money, "field 'tvTixianMoney'", TextView.class);
    target.tvFangshi = Utils.findRequiredViewAsType(source, R.id.tv_fangshi, "field 'tvFangshi'", TextView.class);
    target.edAliName = Utils.findRequiredViewAsType(source, R.id.ed_ali_name, "field 'edAliName'", EditText.class);
    target.edAliCount = Utils.findRequiredViewAsType(source, R.id.ed_ali_count, "field 'edAliCount'", EditText.class);
    target.llAli = Utils.findRequiredViewAsType(source, R.id.ll_ali, "field 'llAli'", LinearLayout.class);
    target.edBankName = Utils.findRequiredViewAsType(source, R.id.ed_bank_name, "field 'edBankName'", EditText.class);
    target.edBankId = Utils.findRequiredViewAsType(source, R.id.ed_bank_id, "field 'edBankId'", EditText.class);
    target.edBankAddrss = Utils.findRequiredViewAsType(source, R.id.ed_bank_addrss, "field 'edBankAddrss'", EditText.class);
    target.llBankCard = Utils.findRequiredViewAsType(source, R.id.ll_bank_card, "field 'llBankCard'", LinearLayout.class);
    target.tvTijiao = Utils.findRequiredViewAsType(source, R.id.tv_tijiao, "field 'tvTijiao'", TextView.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.tvTixianAll = Utils.findRequiredViewAsType(source, R.id.tv_tixian_all, "field 'tvTixianAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiXianActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a later unbind call fails at once instead of nulling the
    // fields a second time.
    this.target = null;

    // Dropping these references lets the views be garbage-collected even while the activity object
    // is still reachable.
    target.imgBack = null;
    target.imgFabuNeed = null;
    target.linerarTitle = null;
    target.tvAllMoney = null;
    target.tvTixianMoney = null;
    target.tvFangshi = null;
    target.edAliName = null;
    target.edAliCount = null;
    target.llAli = null;
    target.edBankName = null;
    target.edBankId = null;
    target.edBankAddrss = null;
    target.llBankCard = null;
    target.tvTijiao = null;
    target.relative = null;
    target.tvTixianAll = null;
  }
}
