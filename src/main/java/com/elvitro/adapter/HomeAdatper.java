/*
 * Lists XQGCbean.DataBean demand entries, and whether each row shows depends on the adapter's type
 * and the item's status. With type 4, status-4 items show tv_status2 instead of tv_status1. With
 * any other type, status-4 rows are collapsed to zero size and the rest of binding is skipped,
 * while all other rows show tv_status1. Bound rows display the address, the date, the higher of
 * the two guest prices, and a title and image picked from the groomsman and bridesmaid counts.
 * That pick is written into item.type and sent on tap to NeedDetailActivity together with the id
 * and the status.
 */
package com.elvitro.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.R;
import com.elvitro.bean.XQGCbean;
import com.elvitro.ui.NeedDetailActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class HomeAdatper extends BaseQuickAdapter<XQGCbean.DataBean, BaseViewHolder> {
    /**
     * Set once in the constructor; 4 is the only value the code compares it against.
     */
    int type;
    public HomeAdatper(@Nullable List<XQGCbean.DataBean> data,int type) {
        super(R.layout.item_home_adapter, data);
        this.type=type;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final XQGCbean.DataBean item) {

        RelativeLayout rlItem=helper.getView(R.id.rl_item);
        RoundedImageView imgHead=helper.getView(R.id.img_head);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvAddress = helper.getView(R.id.tv_adress);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvStatus1 = helper.getView(R.id.tv_status1);
        TextView tvStatus2 = helper.getView(R.id.tv_status2);
        TextView tvPrice=helper.getView(R.id.tv_price);
        Log.i("zy","type:"+type);
        // With type 4, items whose status is not 4 change no visibility here and go straight on to
        // text binding.
        if (type==4){
            if (item.getStatus()==4){
             rlItem.setVisibility(View.VISIBLE);
                tvStatus1.setVisibility(View.GONE);
                tvStatus2.setVisibility(View.VISIBLE);
            }
        }else {
            if (item.getStatus()==4){
                // Setting GONE and zeroing the size together stops the hidden row from taking any
                // space. The return means no text or click listener gets set on it.
                setVisibility(false,rlItem);
                return;
            }else {
                // Restores the wrap-content height and match-parent width, because a recycled view
                // may have been collapsed to 0x0 for an earlier item.
                setVisibility(true,rlItem);
                tvStatus1.setVisibility(View.VISIBLE);
                tvStatus2.setVisibility(View.GONE);
            }

        }

        tvAddress.setText("婚礼地点："+item.getAddress());
        tvTime.setText("婚礼日期："+item.getDate());
        // Both prices are parsed as numbers, so a null price or one that is not a number throws
        // here. For example, women 300 and man 200 shows "￥300", and when the two are equal the
        // man's price is shown.
        if (Double.parseDouble(item.getWomen_price())>Double.parseDouble(item.getMan_price())){//判断男女嘉宾费用
            tvPrice.setText("￥"+item.getWomen_price());
        }else {
            tvPrice.setText("￥"+item.getMan_price());

        }

        // Man 2 with women 2 gives type "0", and man 0 with women 3 gives "1". Every other case
        // gives "2", including man 0 with women 0, which shows "全天伴郎  0位".
        if (item.getMan()>0&&item.getWomen()>0){
            tvTitle.setText("全天伴郎"+ item.getMan()+"位    伴娘"+item.getWomen()+"位");
            // The choice is stored on the bean so that the click listener below can send it as the
            // "type" extra.
            item.type="0";
            Glide.with(mContext).load(R.mipmap.pic_xuqiu_bnbl).apply(new RequestOptions().error(R.mipmap.icon_pic_normal)).into(imgHead);
        }else if (item.getWomen()>0){
            tvTitle.setText("全天伴娘  "+item.getWomen()+"位");
            item.type="1";
            Glide.with(mContext).load(R.mipmap.pic_xuqiu_bn).apply(new RequestOptions().error(R.mipmap.icon_pic_normal)).into(imgHead);
        }else {
            tvTitle.setText("全天伴郎  "+item.getMan()+"位");
            item.type="2";
            Glide.with(mContext).load(R.mipmap.pic_xuqiu_bl).apply(new RequestOptions().error(R.mipmap.icon_pic_normal)).into(imgHead);
        }


        rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three extras are sent as strings, with the status turned into text the same
                // way as the id.
                mContext.startActivity(new Intent(mContext, NeedDetailActivity.class)
                        .putExtra("id",""+item.getId())
                        .putExtra("type",item.type)
                        .putExtra("status",""+item.getStatus())
                );
            }
        });



    }

    /**
     * The cast requires llItem's params to be RecyclerView.LayoutParams, which is the case when
     * llItem is the row's root view. A hidden row is set to GONE and 0x0, and a shown row is set
     * to VISIBLE with wrap-content height and match-parent width.
     */
    public void setVisibility(boolean show,RelativeLayout llItem){
        RecyclerView.LayoutParams param=(RecyclerView.LayoutParams)llItem.getLayoutParams();
        if(show){
            param.height= LinearLayout.LayoutParams.WRAP_CONTENT;
            param.width=LinearLayout.LayoutParams.MATCH_PARENT;
            llItem.setVisibility(View.VISIBLE);
        }else {
            llItem.setVisibility(View.GONE);
            param.height=0;
            param.width=0;
        }
        // Setting the params back on the view applies the changed size; only changing the fields
        // of the object would not trigger a new layout.
        llItem.setLayoutParams(param);
    }
}
