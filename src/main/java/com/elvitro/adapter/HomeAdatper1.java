/*
 * Binds each wedding request into a list row that shows the address, the wedding date, the publish
 * time, the higher of two prices, and a title and picture chosen from the groomsman and bridesmaid
 * counts. While binding, convert writes a type code onto the item itself. The row's click handler
 * reads that code when tapped and sends it, with the id and status, to the detail screen, so
 * convert must run for an item before its code is set.
 */
package com.elvitro.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.R;
import com.elvitro.bean.XQGCbean;
import com.elvitro.ui.NeedDetailActivity;

import java.util.List;

public class HomeAdatper1 extends BaseQuickAdapter<XQGCbean.DataBean, BaseViewHolder> {

    public HomeAdatper1(List<XQGCbean.DataBean> data) {
        super(R.layout.item_home_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final XQGCbean.DataBean item) {
        LinearLayout llItem = helper.getView(R.id.ll_item);
        ImageView imgHead = helper.getView(R.id.img_head);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvAdress = helper.getView(R.id.tv_adress);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvFabuTime = helper.getView(R.id.tv_fabu_time);
        TextView tvPrice = helper.getView(R.id.tv_price);

        tvAdress.setText(item.getAddress());
        tvTime.setText("婚礼日期  " + item.getDate());
        tvFabuTime.setText("发布时间 " + item.getCreate_at());
        // Both prices arrive as strings and are parsed as doubles, so a null or non-numeric price
        // throws here. Equal prices take the else branch; for example, women "300" and man "200"
        // shows ￥300.
        if (Double.parseDouble(item.getWomen_price()) > Double.parseDouble(item.getMan_price())) {
            tvPrice.setText("￥" + item.getWomen_price());
        } else {
            tvPrice.setText("￥" + item.getMan_price());
        }
        // Both counts positive gives type "0" and the mixed picture, women only gives "1", and
        // anything else gives "2". That last case includes both counts being zero, which shows 0
        // groomsmen.
        if (item.getMan() > 0 && item.getWomen() > 0) {
            tvTitle.setText("全天伴郎" + item.getMan() + "位    伴娘" + item.getWomen() + "位");
            item.type = "0";
            Glide.with(mContext).load(R.mipmap.pic_xuqiu_bnbl).apply(new RequestOptions().error(R.mipmap.icon_pic_normal)).into(imgHead);
        } else if (item.getWomen() > 0) {
            tvTitle.setText("全天伴娘  " + item.getWomen() + "位");
            item.type = "1";
            Glide.with(mContext).load(R.mipmap.pic_xuqiu_bn).apply(new RequestOptions().error(R.mipmap.icon_pic_normal)).into(imgHead);
        } else {
            tvTitle.setText("全天伴郎  " + item.getMan() + "位");
            item.type = "2";
            Glide.with(mContext).load(R.mipmap.pic_xuqiu_bl).apply(new RequestOptions().error(R.mipmap.icon_pic_normal)).into(imgHead);
        }
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id and status are turned into strings by concatenation, and item.type is
                // read at tap time rather than copied at bind time.
                mContext.startActivity(new Intent(mContext, NeedDetailActivity.class).putExtra("id", item.getId() + "").putExtra("type", item.type).putExtra("status", "" + item.getStatus()));
            }
        });

    }
}
