/*
 * Shows wedding style entries from HomeWenddingBean.DataBean in adp_fg rows: image, subtitle,
 * title and price. Tapping a row opens FengGeDetailAty with that entry's id.
 */
package com.elvitro.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.R;
import com.elvitro.bean.HomeWenddingBean;
import com.elvitro.ui.FengGeDetailAty;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class HlfgAdp extends BaseQuickAdapter<HomeWenddingBean.DataBean, BaseViewHolder> {
    public HlfgAdp(@Nullable List<HomeWenddingBean.DataBean> data) {
        super(R.layout.adp_fg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeWenddingBean.DataBean item) {
        RoundedImageView img_icon = helper.getView(R.id.img_icon);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_money = helper.getView(R.id.tv_money);
        TextView tv_title = helper.getView(R.id.tv_title);
        LinearLayout ll_item = helper.getView(R.id.ll_item);

        Glide.with(mContext).load(item.getImage())
                .into(img_icon);
        // The price is prefixed with a yuan sign, for example 199 becomes "￥199".
        tv_money.setText("￥"+item.getPrice());
        tv_title.setText(item.getTitle());
        tv_name.setText(item.getSubtitle());

        // Re-set on every bind so the listener captures this row's item. The id goes to
        // FengGeDetailAty as a string extra under "id".
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, FengGeDetailAty.class);
                intent.putExtra("id",""+item.getId());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Item ids are the row positions.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
