/*
 * Binds twenty-six view fields of HostCenterAty by id from a root view and attaches click
 * listeners to nine of them. All nine listeners call the same onViewClicked(View) with the clicked
 * view. Each clickable view is also kept in its own field here, so unbind can detach exactly those
 * listeners after clearing the activity's fields. Lookups run in a fixed order and stop at the
 * first missing or wrongly typed view, so if the constructor throws, the activity's fields are
 * only partly set.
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
import com.elvitro.custview.GridViewForScrollView;

public class HostCenterAty_ViewBinding implements Unbinder {

    private HostCenterAty target;
    /**
     * One field per clickable view; each is set in the constructor and cleared together with its
     * listener in unbind.
     */
    private View statusBarBackClickView;
    private View kefuClickView;
    private View rlTimeClickView;
    private View rlAddressClickView;
    private View btnClickView;
    private View llItemAgreementClickView;
    private View commitClickView;
    private View rlImgAdd1ClickView;
    private View rlImgAdd2ClickView;

    @UiThread
    public HostCenterAty_ViewBinding(HostCenterAty target) {
        // Uses the window's decor view as the root, so ids are searched across the whole window
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HostCenterAty_ViewBinding(final HostCenterAty target, View source) {
        this.target = target;
        View view;
        // For a view that is both a field and a click target, findRequiredView fetches it once,
        // castView checks its type, and the same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.img_status_bar_back, "field 'imgStatusBarBack' and method 'onViewClicked'");
        target.imgStatusBarBack = Utils.castView(view, R.id.img_status_bar_back, "field 'imgStatusBarBack'", ImageView.class);
        statusBarBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View
                                        view) {
                // Every listener forwards the clicked view, so the activity must switch on its id
                // to tell these nine apart.
                target.onViewClicked(view);
            }
        });
        target.tvStatusBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_status_bar_title, "field 'tvStatusBarTitle'", TextView.class);
        target.viewStatusBarLine = Utils.findRequiredView(source, R.id.view_status_bar_line, "field 'viewStatusBarLine'");
        view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu' and method 'onViewClicked'");
        target.tvKefu = Utils.castView(view, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
        kefuClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View
                                        view) {
                target.onViewClicked(view);
            }
        });
        // For plain field bindings, findRequiredViewAsType combines the lookup and the type check
        // and throws if the id is missing or the view is not of the given class.
        target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
        target.edIdCard = Utils.findRequiredViewAsType(source, R.id.ed_id_card, "field 'edIdCard'", EditText.class);
        // tvHeight and tvWeight are bound as EditText, so their declared types in HostCenterAty
        // must accept an EditText.
        target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", EditText.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", EditText.class);
        target.imgMoreTime = Utils.findRequiredViewAsType(source, R.id.img_more_time, "field 'imgMoreTime'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_time, "field 'rlTime' and method 'onViewClicked'");
        target.rlTime = Utils.castView(view, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
        rlTimeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View
                                        view) {
                target.onViewClicked(view);
            }
        });
        target.imgMoreAddress = Utils.findRequiredViewAsType(source, R.id.img_more_address, "field 'imgMoreAddress'", ImageView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
        target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
        rlAddressClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View
                                        view) {
                target.onViewClicked(view);
            }
        });
        target.imgAdd1 = Utils.findRequiredViewAsType(source, R.id.img_add1, "field 'imgAdd1'", ImageView.class);
        target.imgAdd2 = Utils.findRequiredViewAsType(source, R.id.img_add2, "field 'imgAdd2'", ImageView.class);
        // The gridview field is looked up by R.id.grid_img; because the field and id names differ,
        // renaming one does not rename the other.
        target.gridview = Utils.findRequiredViewAsType(source, R.id.grid_img, "field 'gridview'", GridViewForScrollView.class);
        target.edMineInfo = Utils.findRequiredViewAsType(source, R.id.ed_mine_info, "field 'edMineInfo'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
        // btn is cast to ImageView, so changing its layout element to an unrelated class makes
        // this cast throw.
        target.btn = Utils.castView(view, R.id.btn, "field 'btn'", ImageView.class);
        btnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View
                                        view) {
                target.onViewClicked(view);
            }
        });
        target.tvYsAgreement = Utils.findRequiredViewAsType(source, R.id.tv_ys_agreement, "field 'tvYsAgreement'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_item_agreement, "field 'llItemAgreement' and method 'onViewClicked'");
        target.llItemAgreement = Utils.castView(view, R.id.ll_item_agreement, "field 'llItemAgreement'", LinearLayout.class);
        llItemAgreementClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View
                                        view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        commitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View
                                        view) {
                target.onViewClicked(view);
            }
        });
        target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linearBottom'", LinearLayout.class);
        target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
        // imgAdd1 and imgAdd2 are bound without listeners; clicks for this area register on
        // rlImgAdd1 and rlImgAdd2 instead.
        view = Utils.findRequiredView(source, R.id.rl_img_add1, "field 'rlImgAdd1' and method 'onViewClicked'");
        target.rlImgAdd1 = Utils.castView(view, R.id.rl_img_add1, "field 'rlImgAdd1'", RelativeLayout.class);
        rlImgAdd1ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View
                                        view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_img_add2, "field 'rlImgAdd2' and method 'onViewClicked'");
        target.rlImgAdd2 = Utils.castView(view, R.id.rl_img_add2, "field 'rlImgAdd2'", RelativeLayout.class);
        rlImgAdd2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View
                                        view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HostCenterAty target = this.target;
        // Reached on a second call, because the target reference is cleared right after this
        // check.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing all twenty-six fields stops the activity from holding views after unbind; any
        // of them read afterwards gives null.
        target.imgStatusBarBack = null;
        target.tvStatusBarTitle = null;
        target.viewStatusBarLine = null;
        target.tvKefu = null;
        target.edName = null;
        target.edIdCard = null;
        target.tvHeight = null;
        target.tvWeight = null;
        target.imgMoreTime = null;
        target.tvTime = null;
        target.rlTime = null;
        target.imgMoreAddress = null;
        target.tvAddress = null;
        target.rlAddress = null;
        target.imgAdd1 = null;
        target.imgAdd2 = null;
        target.gridview = null;
        target.edMineInfo = null;
        target.btn = null;
        target.tvYsAgreement = null;
        target.llItemAgreement = null;
        target.tvCommit = null;
        target.linearBottom = null;
        target.relative = null;
        target.rlImgAdd1 = null;
        target.rlImgAdd2 = null;

        // Listeners are removed after the fields are cleared. Each one captured the activity, so a
        // view kept alive elsewhere would otherwise keep the activity alive too.
        statusBarBackClickView.setOnClickListener(null);
        statusBarBackClickView = null;
        kefuClickView.setOnClickListener(null);
        kefuClickView = null;
        rlTimeClickView.setOnClickListener(null);
        rlTimeClickView = null;
        rlAddressClickView.setOnClickListener(null);
        rlAddressClickView = null;
        btnClickView.setOnClickListener(null);
        btnClickView = null;
        llItemAgreementClickView.setOnClickListener(null);
        llItemAgreementClickView = null;
        commitClickView.setOnClickListener(null);
        commitClickView = null;
        rlImgAdd1ClickView.setOnClickListener(null);
        rlImgAdd1ClickView = null;
        rlImgAdd2ClickView.setOnClickListener(null);
        rlImgAdd2ClickView = null;
    }
}
