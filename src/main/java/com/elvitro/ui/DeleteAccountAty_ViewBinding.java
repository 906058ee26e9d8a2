/*
 * Binds DeleteAccountAty's seven view fields and routes clicks on img_back, tv_agreement and
 * tv_next to onViewClicked through debouncing listeners. Those three views are also kept in fields
 * of their own, because unbind has to detach their listeners after the activity's fields are
 * nulled. The one-argument constructor uses the window's decor view as the root to search.
 */
package com.elvitro.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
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

public class DeleteAccountAty_ViewBinding implements Unbinder {
  private DeleteAccountAty target;

  /**
   * Kept so that unbind can remove this view's listener. The two view fields below serve the same
   * purpose.
   */
  private View viewImgBack;

  private View viewTvAgreement;

  private View viewTvNext;

  @UiThread
  public DeleteAccountAty_ViewBinding(DeleteAccountAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteAccountAty_ViewBinding(final DeleteAccountAty target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split so the same View instance gets both the field and the listener.
    // The message names the field and the method for the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // DebouncingOnClickListener drops a click that follows too closely on the one before, so a
    // quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linerarTitle = Utils.findRequiredViewAsType(source, R.id.linerar_title, "field 'linerarTitle'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    viewTvAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteAccountAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.linerarTitle = null;
    target.webView = null;
    target.tvAgreement = null;
    target.tvNext = null;
    target.relative = null;
    target.checkbox = null;

    // Clearing the listeners stops the views from holding listeners that capture the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
