/*
 * Connects each @BindView field of ChengweiBanNiangActivity2 to the view with the matching id,
 * checking that it exists and has the expected type. unbind() clears all of those fields and may
 * be called only once. The activity's onCreate builds this binding, so the fields are filled
 * before initView uses them.
 */
package com.elvitro.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.R;
import com.elvitro.custview.GridViewForScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChengweiBanNiangActivity2_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; the null value is how a second unbind is
     * detected.
     */
    private ChengweiBanNiangActivity2 target;

    @UiThread
    public ChengweiBanNiangActivity2_ViewBinding(ChengweiBanNiangActivity2 target) {
        // Looks up the views under the window's decor view, so the layout must already be set on
        // the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChengweiBanNiangActivity2_ViewBinding(ChengweiBanNiangActivity2 target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class throws, and the field name text is used in
        // that error message.
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.imgFabuNeed = Utils.findRequiredViewAsType(source, R.id.img_fabu_need, "field 'imgFabuNeed'", ImageView.class);
        target.linerarTitle = Utils.findRequiredViewAsType(source, R.id.linerar_title, "field 'linerarTitle'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
        target.tvXieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
        target.linearXieyi = Utils.findRequiredViewAsType(source, R.id.linear_xieyi, "field 'linearXieyi'", LinearLayout.class);
        target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
        target.headimg = Utils.findRequiredViewAsType(source, R.id.headimg, "field 'headimg'", CircleImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridViewForScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChengweiBanNiangActivity2 target = this.target;
        // A second call finds target null and throws, rather than quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.imgFabuNeed = null;
        target.linerarTitle = null;
        target.recyclerView = null;
        target.tvNext = null;
        target.tvXieyi = null;
        target.linearXieyi = null;
        target.relative = null;
        target.headimg = null;
        target.tvTitle = null;
        target.gridview = null;
    }
}
