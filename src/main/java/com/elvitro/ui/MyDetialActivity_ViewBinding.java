/*
 * Connects MyDetialActivity's annotated fields to the views of its layout and routes three clicks
 * to its onViewClicked. The constructor looks up every field by id in a source view, failing when
 * a required view is missing or has a different type. The img_back, img_zan and tv_yuyue views get
 * debounced click listeners, and the binding keeps those views. unbind undoes all of this by
 * nulling each field and removing the three listeners, and it may run only once.
 */
package com.elvitro.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvitro.R;
import com.liaoinstan.springview.widget.SpringView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyDetialActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private MyDetialActivity target;

  /**
   * The three clickable views are held so that unbind can remove their listeners.
   */
  private View imgBackView;

  private View imgZanView;

  private View tvYuyueView;

  @UiThread
  public MyDetialActivity_ViewBinding(MyDetialActivity target) {
    // Uses the window's decor view as the source, so the activity's content must already be set
    // for the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDetialActivity_ViewBinding(final MyDetialActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if the id is missing or the view is not of
    // the given class. A layout change therefore fails at bind time rather than leaving a null
    // field.
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.relativeTitle = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relativeTitle'", RelativeLayout.class);
    // Each clickable view is found once and cast into its field, and that same view then gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops a repeat click that comes in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_zan, "field 'imgZan' and method 'onViewClicked'");
    target.imgZan = Utils.castView(view, R.id.img_zan, "field 'imgZan'", ImageView.class);
    imgZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
    target.linearZan = Utils.findRequiredViewAsType(source, R.id.linear_zan, "field 'linearZan'", LinearLayout.class);
    target.relative1 = Utils.findRequiredViewAsType(source, R.id.relative1, "field 'relative1'", RelativeLayout.class);
    target.tvRenzheng = Utils.findRequiredViewAsType(source, R.id.tv_renzheng, "field 'tvRenzheng'", ImageView.class);
    target.imgVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'imgVip'", ImageView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvHight = Utils.findRequiredViewAsType(source, R.id.tv_hight, "field 'tvHight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvAnimals = Utils.findRequiredViewAsType(source, R.id.tv_animals, "field 'tvAnimals'", TextView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    // The field listviewDongtai is bound to the gridview id.
    target.listviewDongtai = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'listviewDongtai'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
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
    target.spring = Utils.findRequiredViewAsType(source, R.id.spring, "field 'spring'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDetialActivity target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the old views be released; the activity must not use them after
    // unbind.
    target.ivBanner = null;
    target.relativeTitle = null;
    target.imgBack = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvStar = null;
    target.tvJob = null;
    target.imgZan = null;
    target.tvZanNum = null;
    target.linearZan = null;
    target.relative1 = null;
    target.tvRenzheng = null;
    target.imgVip = null;
    target.tvCity = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvHight = null;
    target.tvWeight = null;
    target.tvAnimals = null;
    target.linear = null;
    target.listviewDongtai = null;
    target.scrollView = null;
    target.tvYuyue = null;
    target.linearBottom = null;
    target.relative = null;
    target.spring = null;

    // The listeners are removed from the kept views too, because each listener holds the activity
    // through the captured target.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgZanView.setOnClickListener(null);
    imgZanView = null;
    tvYuyueView.setOnClickListener(null);
    tvYuyueView = null;
  }
}
