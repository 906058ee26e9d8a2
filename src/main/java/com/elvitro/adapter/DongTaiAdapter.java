/*
 * Shows a user's posts on a detail page, one adapter_ban_dongtai row per DongtaiBean. Each row has
 * its creation time and a grid of the post's pictures.
 */
package com.elvitro.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.R;
import com.elvitro.bean.BanDetialBean;
import com.elvitro.custview.GridViewForScrollView;

import java.util.List;

public class DongTaiAdapter extends BaseQuickAdapter<BanDetialBean.DataBean.DongtaiBean, BaseViewHolder> {
    public DongTaiAdapter(@Nullable List<BanDetialBean.DataBean.DongtaiBean> data) {
        super(R.layout.adapter_ban_dongtai, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BanDetialBean.DataBean.DongtaiBean item) {
        GridViewForScrollView relImg = helper.getView(R.id.recy_img);
        TextView tv_time = helper.getView(R.id.tv_time);
        tv_time.setText(item.getCreate_at());
        // This grid uses PicItemAdatper, not the PicItemAdatper1 used by the circle feed. A new
        // one is built per bind so recycled rows drop the old images.
        PicItemAdatper picItemAdatper = new PicItemAdatper(mContext,item.getPics());
        relImg.setAdapter(picItemAdatper);
    }
}
