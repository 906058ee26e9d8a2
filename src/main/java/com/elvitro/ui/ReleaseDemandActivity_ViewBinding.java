/*
 * Binds ReleaseDemandActivity's widgets to its fields and routes clicks from twelve of them to the
 * activity's single onViewClicked(View) method. For each clickable view the constructor looks it
 * up, casts it into the field, keeps the raw View in a private field and attaches a debouncing
 * listener. unbind later nulls every activity field and then uses those kept references to remove
 * the listeners. The constructor runs once per binding and unbind at most once, since a second
 * call throws.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvitro.R;

public class ReleaseDemandActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the guard in unbind depends on it.
   */
  private ReleaseDemandActivity target;

  /**
   * Kept apart from the activity's fields so that unbind can still reach each clickable view after
   * those fields are nulled, and detach its listener.
   */
  private View imgBackView;
  private View linearCityView;
  private View linearTimeView;
  private View linearBanniangStarView;
  private View linearBanniangView;
  private View linearBanlangStarView;
  private View linearBanlangView;
  private View tvPayAllView;
  private View llPayOtherView;
  private View imgXieyiView;
  private View tvXieyiView;
  private View tvSubFabuView;

  @UiThread
  public ReleaseDemandActivity_ViewBinding(ReleaseDemandActivity target) {
    // Uses the window's decor view as the search root, which holds these views only once the
    // content layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseDemandActivity_ViewBinding(final ReleaseDemandActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the view is missing, naming both the
    // field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    // castView checks the type apart from the lookup, so a view with this id but of another class
    // fails here with the same field named.
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener drops a click that follows too quickly after one it has accepted,
    // so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view calls the same method with itself as the argument, so onViewClicked
        // must tell them apart by view id.
        target.onViewClicked(clicked);
      }
    });
    target.imgFabuNeed = Utils.findRequiredViewAsType(source, R.id.img_fabu_need, "field 'imgFabuNeed'", ImageView.class);
    target.linerarTitle = Utils.findRequiredViewAsType(source, R.id.linerar_title, "field 'linerarTitle'", LinearLayout.class);
    // Bound as a plain View, so no type cast is applied.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.imgMoreCity = Utils.findRequiredViewAsType(source, R.id.img_more_city, "field 'imgMoreCity'", ImageView.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", TextView.class);
    // The city and time rows are clickable containers, while the etCity and etTime TextViews
    // inside them are bound without listeners.
    view = Utils.findRequiredView(source, R.id.linear_city, "field 'linearCity' and method 'onViewClicked'");
    target.linearCity = Utils.castView(view, R.id.linear_city, "field 'linearCity'", RelativeLayout.class);
    linearCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgMoreTime = Utils.findRequiredViewAsType(source, R.id.img_more_time, "field 'imgMoreTime'", ImageView.class);
    target.etTime = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'etTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_time, "field 'linearTime' and method 'onViewClicked'");
    target.linearTime = Utils.castView(view, R.id.linear_time, "field 'linearTime'", RelativeLayout.class);
    linearTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgMoreAddress = Utils.findRequiredViewAsType(source, R.id.img_more_address, "field 'imgMoreAddress'", ImageView.class);
    // The address field, like etNeed further down, is an EditText with no click binding.
    target.etAdress = Utils.findRequiredViewAsType(source, R.id.et_adress, "field 'etAdress'", EditText.class);
    target.tvBanniangStarNum = Utils.findRequiredViewAsType(source, R.id.tv_banniang_star_num, "field 'tvBanniangStarNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_banniang_star, "field 'linearBanniangStar' and method 'onViewClicked'");
    target.linearBanniangStar = Utils.castView(view, R.id.linear_banniang_star, "field 'linearBanniangStar'", LinearLayout.class);
    linearBanniangStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvBanniangNum = Utils.findRequiredViewAsType(source, R.id.tv_banniang_num, "field 'tvBanniangNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_banniang, "field 'linearBanniang' and method 'onViewClicked'");
    target.linearBanniang = Utils.castView(view, R.id.linear_banniang, "field 'linearBanniang'", LinearLayout.class);
    linearBanniangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvBanlangStarNum = Utils.findRequiredViewAsType(source, R.id.tv_banlang_star_num, "field 'tvBanlangStarNum'", TextView.class);
    target.imgMoreBanlang = Utils.findRequiredViewAsType(source, R.id.img_more_banlang, "field 'imgMoreBanlang'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_banlang_star, "field 'linearBanlangStar' and method 'onViewClicked'");
    target.linearBanlangStar = Utils.castView(view, R.id.linear_banlang_star, "field 'linearBanlangStar'", LinearLayout.class);
    linearBanlangStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvBanglangNum = Utils.findRequiredViewAsType(source, R.id.tv_banglang_num, "field 'tvBanglangNum'", TextView.class);
    target.imgMorePepelo2 = Utils.findRequiredViewAsType(source, R.id.img_more_pepelo2, "field 'imgMorePepelo2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_banlang, "field 'linearBanlang' and method 'onViewClicked'");
    target.linearBanlang = Utils.castView(view, R.id.linear_banlang, "field 'linearBanlang'", LinearLayout.class);
    linearBanlangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etNeed = Utils.findRequiredViewAsType(source, R.id.et_need, "field 'etNeed'", EditText.class);
    // The two payment options, tvPayAll and llPayOther, send their clicks through the same single
    // handler as the other rows.
    view = Utils.findRequiredView(source, R.id.tv_pay_all, "field 'tvPayAll' and method 'onViewClicked'");
    target.tvPayAll = Utils.castView(view, R.id.tv_pay_all, "field 'tvPayAll'", TextView.class);
    tvPayAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_other, "field 'llPayOther' and method 'onViewClicked'");
    target.llPayOther = Utils.castView(view, R.id.ll_pay_other, "field 'llPayOther'", LinearLayout.class);
    llPayOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Both the agreement icon and its text are clickable, so either one reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_xieyi, "field 'imgXieyi' and method 'onViewClicked'");
    target.imgXieyi = Utils.castView(view, R.id.img_xieyi, "field 'imgXieyi'", ImageView.class);
    imgXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onViewClicked'");
    target.tvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    tvXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The id tv_sub_fabu is paired with the field tvFabu; renaming either the field or the id
    // means updating this pairing here.
    view = Utils.findRequiredView(source, R.id.tv_sub_fabu, "field 'tvFabu' and method 'onViewClicked'");
    target.tvFabu = Utils.castView(view, R.id.tv_sub_fabu, "field 'tvFabu'", TextView.class);
    tvSubFabuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound as a RelativeLayout here, whereas RegistActivity binds an id of the same name as a
    // LinearLayout, so the type must follow this screen's own layout.
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.tvPayTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'tvPayTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local, then nulls the member first so that any later unbind call hits
    // the guard.
    ReleaseDemandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the view tree.
    target.imgBack = null;
    target.imgFabuNeed = null;
    target.linerarTitle = null;
    target.view = null;
    target.imgMoreCity = null;
    target.etCity = null;
    target.linearCity = null;
    target.imgMoreTime = null;
    target.etTime = null;
    target.linearTime = null;
    target.imgMoreAddress = null;
    target.etAdress = null;
    target.tvBanniangStarNum = null;
    target.linearBanniangStar = null;
    target.tvBanniangNum = null;
    target.linearBanniang = null;
    target.tvBanlangStarNum = null;
    target.imgMoreBanlang = null;
    target.linearBanlangStar = null;
    target.tvBanglangNum = null;
    target.imgMorePepelo2 = null;
    target.linearBanlang = null;
    target.etNeed = null;
    target.tvPayAll = null;
    target.tvPayMoney = null;
    target.llPayOther = null;
    target.imgXieyi = null;
    target.tvXieyi = null;
    target.tvPrice = null;
    target.tvFabu = null;
    target.relative = null;
    target.tvPayTitle = null;

    // Removing each listener cuts the link from the view back to the activity captured in the
    // listener; the kept View fields are used because the activity's fields were nulled above.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    linearCityView.setOnClickListener(null);
    linearCityView = null;
    linearTimeView.setOnClickListener(null);
    linearTimeView = null;
    linearBanniangStarView.setOnClickListener(null);
    linearBanniangStarView = null;
    linearBanniangView.setOnClickListener(null);
    linearBanniangView = null;
    linearBanlangStarView.setOnClickListener(null);
    linearBanlangStarView = null;
    linearBanlangView.setOnClickListener(null);
    linearBanlangView = null;
    tvPayAllView.setOnClickListener(null);
    tvPayAllView = null;
    llPayOtherView.setOnClickListener(null);
    llPayOtherView = null;
    imgXieyiView.setOnClickListener(null);
    imgXieyiView = null;
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;
    tvSubFabuView.setOnClickListener(null);
    tvSubFabuView = null;
  }
}
