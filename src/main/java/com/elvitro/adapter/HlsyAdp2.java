/*
 * Binds the same host cards as the adp_hlsy adapter but uses the adp_hlsy2 layout and adds a
 * spacing rule. Each getItemCount call stores the item count in size. convert then reads size, and
 * when more than two hosts are present it gives each card root new wrap-content params with fixed
 * margins. Because size holds only the count seen at the last getItemCount call, the margin choice
 * depends on that call happening before binding.
 */
package com.elvitro.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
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

public class HlsyAdp2 extends BaseQuickAdapter<HomeHostBean.DataBean, BaseViewHolder> {
    /**
     * Last item count seen by getItemCount; it stays 0 until that method first runs.
     */
    private int size;
    public HlsyAdp2(@Nullable List<HomeHostBean.DataBean> data) {
        super(R.layout.adp_hlsy2, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, HomeHostBean.DataBean item) {
        RoundedImageView imgIcon=helper.getView(R.id.img_icon);
        TextView tvName=helper.getView(R.id.tv_name);
        TextView tvTag=helper.getView(R.id.tv_tag);
        TextView tvSpecialty=helper.getView(R.id.tv_specialty);
        TextView tvMoney=helper.getView(R.id.tv_money);
        RelativeLayout rllRoot=helper.getView(R.id.rl_item);
        Glide.with(mContext).load(item.getHead_image()).into(imgIcon);
        tvName.setText(item.getName());
        tvSpecialty.setText("服务区域: "+item.getCity());
        tvMoney.setText("¥"+item.getMoney()+"/天");
        tvTag.setText(item.getPosition());
        // With three hosts, size is 3 and every card gets margins of 15, 30, 10 and 0 pixels
        // (left, top, right, bottom). With one or two hosts, the params from the layout file are
        // left in place.
        if (size>2){
            // These params replace the root's params completely, so its width and height become
            // wrap_content whatever the XML declared.
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(15,30,10,0);
            rllRoot.setLayoutParams(params);
        }

        rllRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, HostDetailAty.class);
                intent.putExtra("id",""+item.getId());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Caches the count for convert's margin rule before returning the same value.
        this.size=super.getItemCount();
        return super.getItemCount();
    }
}
