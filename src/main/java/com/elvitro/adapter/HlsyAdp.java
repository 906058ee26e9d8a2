/*
 * Shows HomeHostBean.DataBean entries as host cards in the adp_hlsy layout. Each card has a head
 * image loaded by Glide, the name, the position as a tag, the city as the service area and a daily
 * rate. Tapping the rl_item container opens HostDetailAty with the host's id sent as a string
 * extra named "id".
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
import com.elvitro.bean.HomeHostBean;
import com.elvitro.ui.HostDetailAty;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class HlsyAdp extends BaseQuickAdapter<HomeHostBean.DataBean, BaseViewHolder> {
    public HlsyAdp(@Nullable List<HomeHostBean.DataBean> data) {
        super(R.layout.adp_hlsy, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, HomeHostBean.DataBean item) {
        RoundedImageView imgIcon=helper.getView(R.id.img_icon);
        TextView tvName=helper.getView(R.id.tv_name);
        TextView tvMoney=helper.getView(R.id.tv_money);
        TextView tvSpecialty=helper.getView(R.id.tv_specialty);
        TextView tvTag=helper.getView(R.id.tv_tag);
        RelativeLayout rlItem=helper.getView(R.id.rl_item);
        Glide.with(mContext).load(item.getHead_image()).into(imgIcon);
        // A money value of 800 shows as "¥ 800/天", which marks the amount as a rate per day.
        tvMoney.setText("¥ "+item.getMoney()+"/天");
        tvSpecialty.setText("服务区域: "+item.getCity());
        tvTag.setText(item.getPosition());
        tvName.setText(item.getName());
        rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, HostDetailAty.class);
                intent.putExtra("id",""+item.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's slot, not anything from the item, so it stays the same when a
        // different host comes to occupy that position.
        return position;
    }
}
