/*
 * Binds HomeWenddingBean.DataBean items to adp_fg1 rows, showing the title, the subtitle, a price
 * with a yuan sign and an image that Glide loads from the item's image value. Tapping the rl_item
 * container opens FengGeDetailAty and passes the item's id.
 */
package com.elvitro.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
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

public class HlfgAdp2 extends BaseQuickAdapter<HomeWenddingBean.DataBean,BaseViewHolder> {
    public HlfgAdp2(@Nullable List<HomeWenddingBean.DataBean> data) {
        super(R.layout.adp_fg1,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, HomeWenddingBean.DataBean item) {
        RoundedImageView imgIcon=helper.getView(R.id.img_icon);
        TextView tvTitle=helper.getView(R.id.tv_title);
        RelativeLayout llItem=helper.getView(R.id.rl_item);
        TextView tvName=helper.getView(R.id.tv_name);
        TextView tvMoney=helper.getView(R.id.tv_money);
        tvTitle.setText(item.getTitle());
        tvName.setText(item.getSubtitle());
        // A price of 1999, for example, shows as "￥ 1999", with a space after the sign.
        tvMoney.setText("￥ "+item.getPrice());
        Glide.with(mContext).load(item.getImage()).into(imgIcon);
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, FengGeDetailAty.class);
                // The empty-string concatenation sends the id as a String extra, so the receiving
                // screen has to read "id" as a string, not as a number.
                intent.putExtra("id",""+item.getId());
                mContext.startActivity(intent);
            }
        });
    }

}
