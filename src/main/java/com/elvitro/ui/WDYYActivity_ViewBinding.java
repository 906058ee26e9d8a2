/*
 * Looks up WDYYActivity's views by id and writes them into its package-visible fields, then clears
 * them again on unbind. The one-argument constructor searches from the window's decor view. A
 * missing or wrongly typed view makes the lookup throw rather than leave a null field.
 */
package com.elvitro.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class WDYYActivity_ViewBinding implements Unbinder {
  private WDYYActivity target;

  @UiThread
  public WDYYActivity_ViewBinding(WDYYActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WDYYActivity_ViewBinding(WDYYActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgFabuNeed = Utils.findRequiredViewAsType(source, R.id.img_fabu_need, "field 'imgFabuNeed'", ImageView.class);
    target.linerarTitle = Utils.findRequiredViewAsType(source, R.id.linerar_title, "field 'linerarTitle'", LinearLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WDYYActivity target = this.target;
    // A second unbind fails loudly, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected even while the activity object is
    // still held.
    target.imgBack = null;
    target.imgFabuNeed = null;
    target.linerarTitle = null;
    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
