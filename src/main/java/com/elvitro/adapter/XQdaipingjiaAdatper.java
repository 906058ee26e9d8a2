package com.elvitro.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvitro.R;
import com.elvitro.bean.NeedDpjBean;
import com.elvitro.ui.WDXQDetialActivity;

import java.util.ArrayList;
import java.util.List;

public class XQdaipingjiaAdatper extends BaseAdapter {

    private List<NeedDpjBean.DataBean> mList = new ArrayList<>();


    private Context context;
    private LayoutInflater mLayoutInflater;

    /**
     * Stores the caller's list itself, not a copy, so the rows follow any changes to it after a
     * refresh.
     */
    public XQdaipingjiaAdatper(Context context, List<NeedDpjBean.DataBean> list) {
        this.mList = list;
        mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        // Child views are looked up only for a freshly inflated row; a recycled row reuses its
        // tagged holder, and each field is set again below.
        if (view == null) {
            holder = new ViewHolder();

            view = mLayoutInflater.inflate(R.layout.item_xq_daipingjia, null);

            holder.imgHead = view.findViewById(R.id.img_head);

            holder.tvTitle = view.findViewById(R.id.tv_title);

            holder.tvPingjia = view.findViewById(R.id.tv_pingjia);

            holder.tvAdress = view.findViewById(R.id.tv_adress);

            holder.tvTime = view.findViewById(R.id.tv_time);

            holder.tvFabuTime = view.findViewById(R.id.tv_fabu_time);

            holder.tvPrice = view.findViewById(R.id.tv_price);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        //计算男女
        if (mList.get(position).getMan() > 0 && mList.get(position).getWomen() > 0) {

            holder.imgHead.setImageResource(R.mipmap.pic_xuqiu_bnbl);

            holder.tvTitle.setText("伴郎 " + mList.get(position).getMan() + "位  伴娘" + mList.get(position).getWomen() + "位");
        } else {

            if (mList.get(position).getMan() > 0) {
                holder.imgHead.setImageResource(R.mipmap.pic_xuqiu_bl);

                holder.tvTitle.setText("全天伴郎 " + mList.get(position).getMan() + "位");
            } else {
                holder.imgHead.setImageResource(R.mipmap.pic_xuqiu_bn);

                holder.tvTitle.setText("全天伴娘 " + mList.get(position).getWomen() + "位");

            }


        }

        holder.tvAdress.setText(mList.get(position).getAddress()); // 市

        holder.tvTime.setText("婚礼日期" + mList.get(position).getDate()); // 婚礼日期

        holder.tvFabuTime.setText("发布时间" + mList.get(position).getCreate_at()); //发布时间


        // Replaced on each bind so a recycled row opens the record now at its position, with the
        // id read from mList at click time and sent as text.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                context.startActivity(new Intent(context, WDXQDetialActivity.class).
                        putExtra("id", (mList.get(position).getId()) + "").
                        putExtra("type", "dpj"));  // 待评价
            }
        });
        return view;

    }

    private class ViewHolder {
        private ImageView imgHead; // 头像
        private TextView tvTitle; // 伴郎 伴娘
        private TextView tvPingjia;
        private TextView tvAdress; // 上海 市
        private TextView tvTime;  // 婚礼日期
        private TextView tvFabuTime;  // 发布时间
        private TextView tvPrice; // 价格


    }
}
