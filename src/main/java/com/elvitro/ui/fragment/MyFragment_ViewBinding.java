/*
 * Connects each view field of MyFragment to the view with the matching id under a given root, and
 * clears those fields again on unbind. The constructor fills every field in one pass, and unbind
 * nulls the same set. An instance can be unbound only once; a second call throws.
 */
package com.elvitro.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this instance fills. unbind sets it to null, which marks the
   * bindings as cleared.
   */
  private MyFragment target;

  /**
   * Must run on the UI thread, after the layout holding every id below has been inflated. A lookup
   * that finds no view, or finds a view of another type, throws with a message built from the
   * given field text.
   */
  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    target.imgSet = Utils.findRequiredViewAsType(source, R.id.img_set, "field 'imgSet'", ImageView.class);
    target.tvlogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvlogin'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgRenzheng = Utils.findRequiredViewAsType(source, R.id.img_renzheng, "field 'imgRenzheng'", ImageView.class);
    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'imgEdit'", ImageView.class);
    target.linear1 = Utils.findRequiredViewAsType(source, R.id.linear1, "field 'linear1'", LinearLayout.class);
    target.tvStartCount = Utils.findRequiredViewAsType(source, R.id.tv_start_count, "field 'tvStartCount'", TextView.class);
    target.tvIsBlOrBn = Utils.findRequiredViewAsType(source, R.id.tv_is_bl_or_bn, "field 'tvIsBlOrBn'", TextView.class);
    target.tvZanCount = Utils.findRequiredViewAsType(source, R.id.tv_zan_count, "field 'tvZanCount'", TextView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.llItemBlbnZan = Utils.findRequiredViewAsType(source, R.id.ll_item_blbn_zan, "field 'llItemBlbnZan'", LinearLayout.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.relativePerson = Utils.findRequiredViewAsType(source, R.id.relative_person, "field 'relativePerson'", RelativeLayout.class);
    target.linearVip = Utils.findRequiredViewAsType(source, R.id.linear_vip, "field 'linearVip'", LinearLayout.class);
    target.linearMoney = Utils.findRequiredViewAsType(source, R.id.linear_money, "field 'linearMoney'", LinearLayout.class);
    // Fields declared as plain View need no cast, so findRequiredView is used instead of the typed
    // lookup.
    target.viewZhuye = Utils.findRequiredView(source, R.id.view_zhuye, "field 'viewZhuye'");
    target.tvMyServer = Utils.findRequiredViewAsType(source, R.id.tv_my_server, "field 'tvMyServer'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
    target.tvHistoreServer = Utils.findRequiredViewAsType(source, R.id.tv_histore_server, "field 'tvHistoreServer'", TextView.class);
    target.view2 = Utils.findRequiredView(source, R.id.view_2, "field 'view2'");
    target.recyMineServerList = Utils.findRequiredViewAsType(source, R.id.recy_mine_server_list, "field 'recyMineServerList'", RecyclerView.class);
    target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessage'", ImageView.class);
    target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tvMessageNum'", TextView.class);
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    target.linearMyfragment = Utils.findRequiredViewAsType(source, R.id.linear_myfragment, "field 'linearMyfragment'", LinearLayout.class);
    target.linearKefu = Utils.findRequiredViewAsType(source, R.id.linear_kefu, "field 'linearKefu'", LinearLayout.class);
    target.viewMyFragment = Utils.findRequiredView(source, R.id.view_my_fragment, "field 'viewMyFragment'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // Checking and clearing target before touching the fields makes a repeated unbind throw
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the destroyed view tree; these are
    // the same fields the constructor filled.
    target.imgSet = null;
    target.tvlogin = null;
    target.tvName = null;
    target.imgRenzheng = null;
    target.imgEdit = null;
    target.linear1 = null;
    target.tvStartCount = null;
    target.tvIsBlOrBn = null;
    target.tvZanCount = null;
    target.tvZan = null;
    target.llItemBlbnZan = null;
    target.imgHead = null;
    target.relativePerson = null;
    target.linearVip = null;
    target.linearMoney = null;
    target.viewZhuye = null;
    target.tvMyServer = null;
    target.view1 = null;
    target.tvHistoreServer = null;
    target.view2 = null;
    target.recyMineServerList = null;
    target.imgMessage = null;
    target.tvMessageNum = null;
    target.rlHistory = null;
    target.linearMyfragment = null;
    target.linearKefu = null;
    target.viewMyFragment = null;
  }
}
