/*
 * Binds the activity's views in a fixed order: the constructor finds each id under the source
 * view, stores it in the matching activity field, then attaches one debounced click listener to
 * each id in CLICKS, and each listener forwards the tapped view to target.onViewClicked. The
 * lookups throw rather than leave a field null, so a layout lacking any id, or holding it as
 * another view class, stops the screen at binding time. unbind must come after the constructor and
 * only once: it drops the target and removes those same click listeners.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the fields of WDBaoMingDetialActivity and routes the clicks of its @OnClick ids to onViewClicked.
 */
public class WDBaoMingDetialActivity_ViewBinding implements Unbinder {
  /**
   * One list drives both the wiring in the constructor and the clearing in unbind, so a click id
   * added here is set up and removed alike; each must exist in the layout, since findRequiredView
   * throws on a missing id.
   */
  private static final int[] CLICKS = {R.id.img_back, R.id.tv_status_button, R.id.tv_done};

  /**
   * Cleared by unbind; a null here is how a repeated unbind is detected.
   */
  private WDBaoMingDetialActivity target;

  /**
   * Kept so unbind can reach the clicked views again in the same tree.
   */
  private View source;

  @UiThread
  public WDBaoMingDetialActivity_ViewBinding(WDBaoMingDetialActivity target) {
    // The window's decor view is the root, so the activity's layout must already be set when this
    // runs, or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WDBaoMingDetialActivity_ViewBinding(final WDBaoMingDetialActivity target, View source) {
    this.target = target;
    this.source = source;

    // The quoted text names the field in the exception raised when the id is absent or the view is
    // not of the given class.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.llLinearCity = Utils.findRequiredViewAsType(source, R.id.ll_linear_city, "field 'llLinearCity'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.imgFabuNeed = Utils.findRequiredViewAsType(source, R.id.img_fabu_need, "field 'imgFabuNeed'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.imgAuthed = Utils.findRequiredViewAsType(source, R.id.img_authed, "field 'imgAuthed'", ImageView.class);
    target.linerarTitle = Utils.findRequiredViewAsType(source, R.id.linerar_title, "field 'linerarTitle'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatusTip = Utils.findRequiredViewAsType(source, R.id.tv_status_tip, "field 'tvStatusTip'", TextView.class);
    target.tvStatusButton = Utils.findRequiredViewAsType(source, R.id.tv_status_button, "field 'tvStatusButton'", TextView.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tv_wait, "field 'tvWait'", TextView.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    target.tvSelected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'tvSelected'", TextView.class);
    target.tvSelectedTip = Utils.findRequiredViewAsType(source, R.id.tv_selected_tip, "field 'tvSelectedTip'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.llSelected = Utils.findRequiredViewAsType(source, R.id.ll_selected, "field 'llSelected'", LinearLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'tvTime3'", TextView.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.tvDone = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tvDone'", TextView.class);
    // All three ids share onViewClicked, which must tell them apart by the clicked view's id; the
    // debouncing listener ignores a tap that lands before an earlier one has been handled, so a
    // quick double tap arrives once.
    for (int id : CLICKS) {
      Utils.findRequiredView(source, id, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind twice throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // The activity keeps its view fields; only the target reference and the click listeners are
    // dropped.
    for (int id : CLICKS) {
      // Each id is looked up again under source, so a view removed from the tree since binding
      // would make this fail.
      source.findViewById(id).setOnClickListener(null);
    }
  }
}
