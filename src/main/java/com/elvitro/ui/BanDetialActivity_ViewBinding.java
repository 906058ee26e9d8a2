/*
 * Binds one activity instance. The constructor resolves every view field from a root view in one
 * pass, then gives four ids a listener that forwards the clicked view to onViewClicked, so the
 * activity tells them apart by view id. The target and root are kept so that unbind can detach
 * those listeners, and unbind may run only once.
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
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvitro.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the fields of BanDetialActivity and routes the clicks of its @OnClick ids to onViewClicked.
 */
public class BanDetialActivity_ViewBinding implements Unbinder {
  /**
   * Read by both the constructor and unbind, so an id added here is wired and later detached
   * alike; each id must exist under the root, or binding fails.
   */
  private static final int[] CLICKS = {R.id.tv_yuyue, R.id.img_back, R.id.tv_kefu, R.id.img_zan};

  /**
   * Non-null while bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private BanDetialActivity target;

  /**
   * Kept because unbind looks the click views up again in this same root.
   */
  private View source;

  @UiThread
  public BanDetialActivity_ViewBinding(BanDetialActivity target) {
    // Uses the window's decor view as root, so any view in the activity's content hierarchy can be
    // found; the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BanDetialActivity_ViewBinding(final BanDetialActivity target, View source) {
    this.target = target;
    this.source = source;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // field name goes into that error message.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    // CircleImageView comes from the de.hdodenhof library, so the layout must use that class for
    // img_head.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvHight = Utils.findRequiredViewAsType(source, R.id.tv_hight, "field 'tvHight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvAnimals = Utils.findRequiredViewAsType(source, R.id.tv_animals, "field 'tvAnimals'", TextView.class);
    target.tvKefu = Utils.findRequiredViewAsType(source, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    // The RecyclerView field listviewDongtai is taken from the id gridview, not from an id
    // matching its name.
    target.listviewDongtai = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'listviewDongtai'", RecyclerView.class);
    target.tvYuyue = Utils.findRequiredViewAsType(source, R.id.tv_yuyue, "field 'tvYuyue'", TextView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
    target.imgZan = Utils.findRequiredViewAsType(source, R.id.img_zan, "field 'imgZan'", ImageView.class);
    target.linearZan = Utils.findRequiredViewAsType(source, R.id.linear_zan, "field 'linearZan'", LinearLayout.class);
    target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linearBottom'", LinearLayout.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    // tvRenzheng is bound as an ImageView, so the activity must declare it with a type that
    // accepts one.
    target.tvRenzheng = Utils.findRequiredViewAsType(source, R.id.tv_renzheng, "field 'tvRenzheng'", ImageView.class);
    target.imgVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'imgVip'", ImageView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.pointgroup = Utils.findRequiredViewAsType(source, R.id.pointgroup, "field 'pointgroup'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.relativeTitle = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relativeTitle'", RelativeLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.relative1 = Utils.findRequiredViewAsType(source, R.id.relative1, "field 'relative1'", RelativeLayout.class);
    // All four click ids are also bound as fields above; findRequiredView finds those views again
    // here and throws if any is missing.
    for (int id : CLICKS) {
      // A new DebouncingOnClickListener per view; ButterKnife's debounce drops a click that
      // arrives while an earlier one from any such listener is still pending.
      Utils.findRequiredView(source, id, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          // Uses the final constructor parameter, not the field, so clicks keep reaching the
          // activity until unbind removes the listeners.
          target.onViewClicked(clicked);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    for (int id : CLICKS) {
      // Each view is looked up again in the stored root; if one was removed from it after binding,
      // findViewById returns null and this line throws. The activity's view fields are left as
      // they are.
      source.findViewById(id).setOnClickListener(null);
    }
  }
}
