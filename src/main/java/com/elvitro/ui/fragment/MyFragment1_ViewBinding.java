/*
 * Attaches 68 views from a fragment's inflated layout to fields of MyFragment1, and later detaches
 * them. The constructor takes the fragment and the root view, looks up each view by its resource
 * id under that root, and writes it into the matching fragment field. Each lookup fails at once if
 * its view is missing. The binding keeps only the fragment reference as state. unbind() must be
 * called at most once, after which every bound field on the fragment is null again.
 */
package com.elvitro.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements Unbinder, so the fragment can hold this object as its Unbinder and release all view
 * references with a single unbind() call. Because it writes straight into target's fields, those
 * fields cannot be private; they must be visible within the com.elvitro.ui.fragment package.
 */
public class MyFragment1_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbinding. It is non-null from the end of the
   * constructor until unbind() runs, and unbind() uses null here to detect a second call.
   */
  private MyFragment1 target;

  /**
   * source must be the root of the layout that holds every id below, because each lookup searches
   * only under it. The target is stored before any lookup, so if a lookup throws partway, the
   * constructor fails. In that case the fields assigned before the failing line stay set on the
   * fragment, and no Unbinder is returned to clear them.
   */
  public MyFragment1_ViewBinding(MyFragment1 target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType finds the view with this id under source and casts it to the
    // given class. It throws IllegalStateException if the view is absent or of another type, and
    // the quoted description puts the field name in that message. A layout edit that removes or
    // retypes an id therefore breaks binding at runtime, not at compile time.
    target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessage'", ImageView.class);
    target.imgSet = Utils.findRequiredViewAsType(source, R.id.img_set, "field 'imgSet'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvlogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvlogin'", TextView.class);
    target.imgRenzheng = Utils.findRequiredViewAsType(source, R.id.img_renzheng, "field 'imgRenzheng'", ImageView.class);
    target.linear1 = Utils.findRequiredViewAsType(source, R.id.linear1, "field 'linear1'", LinearLayout.class);
    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'imgEdit'", ImageView.class);
    // This view is bound as CircleImageView from the de.hdodenhof library, so the layout must
    // declare that exact widget here. A plain ImageView would fail the cast check even though it
    // draws an image too.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.linearVip = Utils.findRequiredViewAsType(source, R.id.linear_vip, "field 'linearVip'", LinearLayout.class);
    target.linearMoney = Utils.findRequiredViewAsType(source, R.id.linear_money, "field 'linearMoney'", LinearLayout.class);
    target.linearNeedMore = Utils.findRequiredViewAsType(source, R.id.linear_need_more, "field 'linearNeedMore'", LinearLayout.class);
    target.imgNeedHead = Utils.findRequiredViewAsType(source, R.id.img_need_head, "field 'imgNeedHead'", ImageView.class);
    target.tvNeed = Utils.findRequiredViewAsType(source, R.id.tv_need, "field 'tvNeed'", TextView.class);
    target.tvNeedStale = Utils.findRequiredViewAsType(source, R.id.tv_need_stale, "field 'tvNeedStale'", TextView.class);
    target.tvHotal = Utils.findRequiredViewAsType(source, R.id.tv_hotal, "field 'tvHotal'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.linearYuyueMore = Utils.findRequiredViewAsType(source, R.id.linear_yuyue_more, "field 'linearYuyueMore'", LinearLayout.class);
    target.imgYuyueHead = Utils.findRequiredViewAsType(source, R.id.img_yuyue_head, "field 'imgYuyueHead'", CircleImageView.class);
    target.tvYueyueName = Utils.findRequiredViewAsType(source, R.id.tv_yueyue_name, "field 'tvYueyueName'", TextView.class);
    target.tvSexAge = Utils.findRequiredViewAsType(source, R.id.tv_sex_age, "field 'tvSexAge'", TextView.class);
    // Although the field name starts with tv, this view is bound as an ImageView, so the layout
    // element for R.id.tv_renzheng must be an ImageView or a subclass of it. A TextView at that id
    // would fail the type check.
    target.tvRenzheng = Utils.findRequiredViewAsType(source, R.id.tv_renzheng, "field 'tvRenzheng'", ImageView.class);
    target.tvYuyueTime = Utils.findRequiredViewAsType(source, R.id.tv_yuyue_time, "field 'tvYuyueTime'", TextView.class);
    target.imgPhone = Utils.findRequiredViewAsType(source, R.id.img_phone, "field 'imgPhone'", ImageView.class);
    target.relativePerson = Utils.findRequiredViewAsType(source, R.id.relative_person, "field 'relativePerson'", RelativeLayout.class);
    target.linearDingdanMore = Utils.findRequiredViewAsType(source, R.id.linear_dingdan_more, "field 'linearDingdanMore'", LinearLayout.class);
    target.imgDingdanHead = Utils.findRequiredViewAsType(source, R.id.img_dingdan_head, "field 'imgDingdanHead'", CircleImageView.class);
    target.tvDingdanName = Utils.findRequiredViewAsType(source, R.id.tv_dingdan_name, "field 'tvDingdanName'", TextView.class);
    target.tvDingdanTime = Utils.findRequiredViewAsType(source, R.id.tv_dingdan_time, "field 'tvDingdanTime'", TextView.class);
    target.tvDingdanSure = Utils.findRequiredViewAsType(source, R.id.tv_dingdan_sure, "field 'tvDingdanSure'", TextView.class);
    target.imgDingdanPhone = Utils.findRequiredViewAsType(source, R.id.img_dingdan_phone, "field 'imgDingdanPhone'", ImageView.class);
    target.linearBaomingMore = Utils.findRequiredViewAsType(source, R.id.linear_baoming_more, "field 'linearBaomingMore'", LinearLayout.class);
    target.imgBaomingHead = Utils.findRequiredViewAsType(source, R.id.img_baoming_head, "field 'imgBaomingHead'", ImageView.class);
    target.tvBaomingNeed = Utils.findRequiredViewAsType(source, R.id.tv_baoming_need, "field 'tvBaomingNeed'", TextView.class);
    target.tvBaomingNeedStale = Utils.findRequiredViewAsType(source, R.id.tv_baoming_need_stale, "field 'tvBaomingNeedStale'", TextView.class);
    target.tvBaomingHotal = Utils.findRequiredViewAsType(source, R.id.tv_baoming_hotal, "field 'tvBaomingHotal'", TextView.class);
    target.tvBaomingTime = Utils.findRequiredViewAsType(source, R.id.tv_baoming_time, "field 'tvBaomingTime'", TextView.class);
    target.tvBaomingTime1 = Utils.findRequiredViewAsType(source, R.id.tv_baoming_time1, "field 'tvBaomingTime1'", TextView.class);
    // The next sixteen lookups form four parallel groups, one each for Need, Yuyue, Dingdan and
    // Baoming. Each group has a linearMy container, a linearHave container, a tvNo text and a
    // linearNo container. Adding a fifth group means adding all four ids to the layout, plus
    // matching assignments here and in unbind().
    target.linearMyNeed = Utils.findRequiredViewAsType(source, R.id.linear_my_need, "field 'linearMyNeed'", LinearLayout.class);
    target.linearMyYuyue = Utils.findRequiredViewAsType(source, R.id.linear_my_yuyue, "field 'linearMyYuyue'", LinearLayout.class);
    target.linearMyDingdan = Utils.findRequiredViewAsType(source, R.id.linear_my_dingdan, "field 'linearMyDingdan'", LinearLayout.class);
    target.linearMyBaoming = Utils.findRequiredViewAsType(source, R.id.linear_my_baoming, "field 'linearMyBaoming'", LinearLayout.class);
    target.linearHaveNeed = Utils.findRequiredViewAsType(source, R.id.linear_have_need, "field 'linearHaveNeed'", LinearLayout.class);
    target.tvNoNeed = Utils.findRequiredViewAsType(source, R.id.tv_no_need, "field 'tvNoNeed'", TextView.class);
    target.linearNoNeed = Utils.findRequiredViewAsType(source, R.id.linear_no_need, "field 'linearNoNeed'", LinearLayout.class);
    target.linearHaveYuyue = Utils.findRequiredViewAsType(source, R.id.linear_have_yuyue, "field 'linearHaveYuyue'", LinearLayout.class);
    target.tvNoYuyue = Utils.findRequiredViewAsType(source, R.id.tv_no_yuyue, "field 'tvNoYuyue'", TextView.class);
    target.linearNoYuyue = Utils.findRequiredViewAsType(source, R.id.linear_no_yuyue, "field 'linearNoYuyue'", LinearLayout.class);
    target.linearHaveDingdan = Utils.findRequiredViewAsType(source, R.id.linear_have_dingdan, "field 'linearHaveDingdan'", LinearLayout.class);
    target.tvNoDingdan = Utils.findRequiredViewAsType(source, R.id.tv_no_dingdan, "field 'tvNoDingdan'", TextView.class);
    target.linearNoDingdan = Utils.findRequiredViewAsType(source, R.id.linear_no_dingdan, "field 'linearNoDingdan'", LinearLayout.class);
    target.linearHaveBaoming = Utils.findRequiredViewAsType(source, R.id.linear_have_baoming, "field 'linearHaveBaoming'", LinearLayout.class);
    target.tvNoBaoming = Utils.findRequiredViewAsType(source, R.id.tv_no_baoming, "field 'tvNoBaoming'", TextView.class);
    target.linearNoBaoming = Utils.findRequiredViewAsType(source, R.id.linear_no_baoming, "field 'linearNoBaoming'", LinearLayout.class);
    target.linearZhuye = Utils.findRequiredViewAsType(source, R.id.linear_zhuye, "field 'linearZhuye'", LinearLayout.class);
    // This is the only lookup without a class argument. The view is stored as a plain View, so any
    // widget type at R.id.view_zhuye passes, but it must still exist or binding throws.
    target.viewZhuye = Utils.findRequiredView(source, R.id.view_zhuye, "field 'viewZhuye'");
    target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tvMessageNum'", TextView.class);
    target.linearDingdan = Utils.findRequiredViewAsType(source, R.id.linear_dingdan, "field 'linearDingdan'", LinearLayout.class);
    target.linearBaoming = Utils.findRequiredViewAsType(source, R.id.linear_baoming, "field 'linearBaoming'", LinearLayout.class);
    target.linearNeed = Utils.findRequiredViewAsType(source, R.id.linear_need, "field 'linearNeed'", LinearLayout.class);
    target.linearYuyue = Utils.findRequiredViewAsType(source, R.id.linear_yuyue, "field 'linearYuyue'", LinearLayout.class);
    // The four count TextViews below follow the same Dingdan, Baoming, Need and Yuyue naming as
    // the sections above. Each one is a separate required id, so a layout without one of these
    // counters cannot be bound at all.
    target.tvDingdanNum = Utils.findRequiredViewAsType(source, R.id.tv_dingdan_num, "field 'tvDingdanNum'", TextView.class);
    target.tvBaomingNum = Utils.findRequiredViewAsType(source, R.id.tv_baoming_num, "field 'tvBaomingNum'", TextView.class);
    target.tvNeedNum = Utils.findRequiredViewAsType(source, R.id.tv_need_num, "field 'tvNeedNum'", TextView.class);
    target.tvYuyueNum = Utils.findRequiredViewAsType(source, R.id.tv_yuyue_num, "field 'tvYuyueNum'", TextView.class);
    target.tvZhuye = Utils.findRequiredViewAsType(source, R.id.tv_zhuye, "field 'tvZhuye'", TextView.class);
    target.linearKefu = Utils.findRequiredViewAsType(source, R.id.linear_kefu, "field 'linearKefu'", LinearLayout.class);
  }

  /**
   * Releases the fragment's references to every view bound in the constructor. This keeps the
   * fields from pointing at a view hierarchy that has been torn down, while the fragment object
   * itself may still live.
   */
  @Override
  public void unbind() {
    // The field is copied to a local so it can be cleared first while the rest of the method still
    // reaches the fragment.
    MyFragment1 target = this.target;
    // A second call finds null here and throws, so callers must call unbind() at most once per
    // binding. They also cannot call it on a binding whose constructor failed, because no such
    // object exists.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so this binding stops referencing the fragment even
    // if a later step is changed to throw.
    this.target = null;

    // The fields are nulled in the same order and set as the constructor assigned them, 68 in all.
    // Any field added to the constructor needs a matching line here, or its view reference would
    // survive unbinding.
    target.imgMessage = null;
    target.imgSet = null;
    target.tvName = null;
    target.tvlogin = null;
    target.imgRenzheng = null;
    target.linear1 = null;
    target.imgEdit = null;
    target.imgHead = null;
    target.linearVip = null;
    target.linearMoney = null;
    target.linearNeedMore = null;
    target.imgNeedHead = null;
    target.tvNeed = null;
    target.tvNeedStale = null;
    target.tvHotal = null;
    target.tvTime = null;
    target.tvNum = null;
    target.tvSelect = null;
    target.linearYuyueMore = null;
    target.imgYuyueHead = null;
    target.tvYueyueName = null;
    target.tvSexAge = null;
    target.tvRenzheng = null;
    target.tvYuyueTime = null;
    target.imgPhone = null;
    target.relativePerson = null;
    target.linearDingdanMore = null;
    target.imgDingdanHead = null;
    target.tvDingdanName = null;
    target.tvDingdanTime = null;
    target.tvDingdanSure = null;
    target.imgDingdanPhone = null;
    target.linearBaomingMore = null;
    target.imgBaomingHead = null;
    target.tvBaomingNeed = null;
    target.tvBaomingNeedStale = null;
    target.tvBaomingHotal = null;
    target.tvBaomingTime = null;
    target.tvBaomingTime1 = null;
    target.linearMyNeed = null;
    target.linearMyYuyue = null;
    target.linearMyDingdan = null;
    target.linearMyBaoming = null;
    target.linearHaveNeed = null;
    target.tvNoNeed = null;
    target.linearNoNeed = null;
    target.linearHaveYuyue = null;
    target.tvNoYuyue = null;
    target.linearNoYuyue = null;
    target.linearHaveDingdan = null;
    target.tvNoDingdan = null;
    target.linearNoDingdan = null;
    target.linearHaveBaoming = null;
    target.tvNoBaoming = null;
    target.linearNoBaoming = null;
    target.linearZhuye = null;
    // viewZhuye is cleared like the typed fields, even though it was bound without a type check.
    target.viewZhuye = null;
    target.tvMessageNum = null;
    target.linearDingdan = null;
    target.linearBaoming = null;
    target.linearNeed = null;
    target.linearYuyue = null;
    target.tvDingdanNum = null;
    target.tvBaomingNum = null;
    target.tvNeedNum = null;
    target.tvYuyueNum = null;
    target.tvZhuye = null;
    // After this last assignment, none of the bound fields on the fragment holds a view until a
    // new binding is constructed against a fresh layout.
    target.linearKefu = null;
  }
}
