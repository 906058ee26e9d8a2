/*
 * Lists sign-ups using the item_wdbm_dqr layout, with the same role text and picture rules as the
 * other sign-up list. A status label shows only for unpicked items. Tapping a row always opens the
 * sign-up detail in mode "dqr" with the id and title, and no sign id.
 */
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
import com.elvitro.bean.WDBMYQXBean;
import com.elvitro.ui.WDBaoMingDetialActivity;

import java.util.ArrayList;
import java.util.List;

public class WDBMYQXAdatper extends BaseAdapter {

    private List<WDBMYQXBean.DataBean> mList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private Context context;

    public WDBMYQXAdatper(Context context, List<WDBMYQXBean.DataBean> mList) {
        // The list is held by reference, so the caller must call notifyDataSetChanged after
        // changing it.
        this.mList = mList;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_wdbm_dqr, null);
            holder.imgBaomingHead = convertView.findViewById(R.id.img_baoming_head);
            holder.tvBaomingNeed = convertView.findViewById(R.id.tv_baoming_need);
            holder.tvBaomingNeedStale = convertView.findViewById(R.id.tv_baoming_need_stale);
            holder.tvBaomingHotal = convertView.findViewById(R.id.tv_baoming_hotal);
            holder.tvBaomingTime = convertView.findViewById(R.id.tv_baoming_time);
            holder.tvBaomingTime1 = convertView.findViewById(R.id.tv_baoming_time1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // For example, man 2 and women 0 shows two full-day groomsmen with the groomsman picture.
        // Man 0 and women 0 falls through to the bridesmaid branch.
        if (mList.get(position).getMan() > 0 && mList.get(position).getWomen() > 0) {
            holder.tvBaomingNeed.setText("伴郎 " + mList.get(position).getMan() + "位  伴娘 " + mList.get(position).getWomen() + "位");
            holder.imgBaomingHead.setImageResource(R.mipmap.pic_xuqiu_bnbl);
        } else if (mList.get(position).getMan() > 0) {
            holder.tvBaomingNeed.setText("全天伴郎 " + mList.get(position).getMan() + "位");
            holder.imgBaomingHead.setImageResource(R.mipmap.pic_xuqiu_bl);
        } else {
            holder.tvBaomingNeed.setText("全天伴娘 " + mList.get(position).getWomen() + "位");
            holder.imgBaomingHead.setImageResource(R.mipmap.pic_xuqiu_bn);
        }
        // Visibility is set in both branches so a recycled row never keeps the label from its
        // previous item.
        if (mList.get(position).isUnpicked()) {
            holder.tvBaomingNeedStale.setVisibility(View.VISIBLE);
        } else {
            holder.tvBaomingNeedStale.setVisibility(View.GONE);
        }
        holder.tvBaomingHotal.setText(mList.get(position).getAddress());
        holder.tvBaomingTime.setText("婚礼日期 " + mList.get(position).getDate());
        holder.tvBaomingTime1.setText(mList.get(position).getCreate_at());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other sign-up list's row tap, this intent carries no sign_id, and its
                // mode is fixed to "dqr" whatever the item's state.
                context.startActivity(new Intent(context, WDBaoMingDetialActivity.class).putExtra("id", mList.get(position).getId() + "").putExtra("title", "报名详情").putExtra("type", "dqr"));
            }
        });

        return convertView;
    }

    private class ViewHolder {
        private ImageView imgBaomingHead;
        private TextView tvBaomingNeed;
        private TextView tvBaomingNeedStale;
        private TextView tvBaomingHotal;
        private TextView tvBaomingTime;
        private TextView tvBaomingTime1;
    }

}
