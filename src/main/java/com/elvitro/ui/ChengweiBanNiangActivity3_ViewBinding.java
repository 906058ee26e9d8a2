/*
 * Looks up by id the ten views that ChengweiBanNiangActivity3 uses, writes them into its fields
 * and clears those fields on unbind. findRequiredViewAsType throws if an id is missing from the
 * layout or the view has another type. No listeners are attached here; the activity sets its own
 * in initView.
 */
package com.elvitro.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.R;

public class ChengweiBanNiangActivity3_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound.
   */
  private ChengweiBanNiangActivity3 target;

  public ChengweiBanNiangActivity3_ViewBinding(ChengweiBanNiangActivity3 target) {
    // Searches the whole window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChengweiBanNiangActivity3_ViewBinding(ChengweiBanNiangActivity3 target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgFabuNeed = Utils.findRequiredViewAsType(source, R.id.img_fabu_need, "field 'imgFabuNeed'", ImageView.class);
    target.linerarTitle = Utils.findRequiredViewAsType(source, R.id.linerar_title, "field 'linerarTitle'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
    target.imgCard = Utils.findRequiredViewAsType(source, R.id.img_card, "field 'imgCard'", ImageView.class);
    target.tvTijiao = Utils.findRequiredViewAsType(source, R.id.tv_tijiao, "field 'tvTijiao'", TextView.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.imgCard2 = Utils.findRequiredViewAsType(source, R.id.img_card2, "field 'imgCard2'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ChengweiBanNiangActivity3 target = this.target;
    // target is nulled before the fields, so a second unbind fails here instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgFabuNeed = null;
    target.linerarTitle = null;
    target.etName = null;
    target.etCard = null;
    target.imgCard = null;
    target.tvTijiao = null;
    target.relative = null;
    target.imgCard2 = null;
    target.tvTitle = null;
  }
}
