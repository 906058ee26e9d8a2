/*
 * Shows a row of avatar images loaded from URL strings. The first position gets a zero end margin,
 * and only the last position shows the trailing dot view.
 */
package com.elvitro.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class JoinIconAdp extends BaseQuickAdapter<String, BaseViewHolder> {
    private List<String> strings;

    public JoinIconAdp(List<String> data) {
        super(R.layout.adp_join_icon, data);
        // The list is kept by reference so convert can compare each position against its current
        // size.
        this.strings = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        LinearLayout llItem = helper.getView(R.id.ll_item);
        RoundedImageView imgIcon = helper.getView(R.id.img_icon);
        TextView tvDian = helper.getView(R.id.tv_dian);
        Glide.with(mContext).load(item).into(imgIcon);
        // Only position 0 gets new wrap-content params with zero end margin; other positions keep
        // the params they already have.
        if (helper.getPosition() == 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMarginEnd(0);
            llItem.setLayoutParams(layoutParams);
        }
        // With a single item, position 0 is also the last, so it gets the new margin and the
        // visible dot.
        if (helper.getPosition() == strings.size() - 1) {
            tvDian.setVisibility(View.VISIBLE);
        } else {
            tvDian.setVisibility(View.GONE);
        }
    }
}
