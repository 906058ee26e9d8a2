/*
 * Binds each element of a caller-supplied list into a recycled row of the item_wdbm_ywc layout for
 * an AdapterView. The man and women counts choose the headline text and picture, and every row
 * gets the same fixed status text. The list is held by reference, so the owner changes it and
 * calls notifyDataSetChanged to refresh; a null list makes getCount throw. Tapping a row opens
 * WDBaoMingDetialActivity with the element's sign id and the type "ywc".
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
import com.elvitro.bean.WDBMYWCbean;
import com.elvitro.ui.WDBaoMingDetialActivity;

import java.util.ArrayList;
import java.util.List;

public class WDBMYWCAdatper extends BaseAdapter {

    private List<WDBMYWCbean.DataBean> mList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private Context context;

    /**
     * Stores the given list itself, not a copy, replacing the empty list the field starts with.
     */
    public WDBMYWCAdatper(Context context, List<WDBMYWCbean.DataBean> List) {
        this.mList = List;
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
        // The id is the position, so it names a slot rather than an element and shifts when
        // elements are inserted or removed before it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        WDBMYWCAdatper.ViewHolder holder;
        // Views are inflated only when there is none to recycle; the holder is attached as the tag
        // so later binds skip the findViewById lookups.
        if (convertView == null) {
            holder = new WDBMYWCAdatper.ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_wdbm_ywc, null);
            holder.imgBaomingHead = convertView.findViewById(R.id.img_baoming_head);
            holder.tvBaomingNeed = convertView.findViewById(R.id.tv_baoming_need);
            holder.tvBaomingNeedStale = convertView.findViewById(R.id.tv_baoming_need_stale);
            holder.tvBaomingHotal = convertView.findViewById(R.id.tv_baoming_hotal);
            holder.tvBaomingTime = convertView.findViewById(R.id.tv_baoming_time);
            holder.tvBaomingTime1 = convertView.findViewById(R.id.tv_baoming_time1);
            convertView.setTag(holder);
        } else {
            holder = (WDBMYWCAdatper.ViewHolder) convertView.getTag();
        }

        // Exactly one branch runs. Both counts above zero give the combined text and picture, and
        // only man above zero gives the man text. Everything else falls to the women text, so man
        // 0 and women 0 shows a women count of 0, and man 0 with women 2 shows 2.
        if (mList.get(position).getMan() > 0 && mList.get(position).getWomen() > 0) {
            holder.tvBaomingNeed.setText("伴郎 " + mList.get(position).getMan() + "位  " + "伴娘 " + mList.get(position).getWomen() + "位");
            holder.imgBaomingHead.setImageResource(R.mipmap.pic_xuqiu_bnbl);
        } else if (mList.get(position).getMan() > 0) {
            holder.tvBaomingNeed.setText("全天伴郎 " + mList.get(position).getMan() + "位");
            holder.imgBaomingHead.setImageResource(R.mipmap.pic_xuqiu_bl);
        } else {
            holder.tvBaomingNeed.setText("全天伴娘 " + mList.get(position).getWomen() + "位");
            holder.imgBaomingHead.setImageResource(R.mipmap.pic_xuqiu_bn);
        }
        // Set on every bind, like each field below, because a recycled row would otherwise keep
        // the text of the element it showed before.
        holder.tvBaomingNeedStale.setText("已完成");
        holder.tvBaomingHotal.setText(mList.get(position).getAddress());
        holder.tvBaomingTime.setText("婚礼日期 " + mList.get(position).getDate());
        holder.tvBaomingTime1.setText(mList.get(position).getCreate_at());

        // A new listener is set on every bind because a recycled row would otherwise keep the
        // listener, and so the position, of its previous element.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the sign_id and id extras carry getSign_id, turned into a string by
                // concatenating it with an empty string.
                context.startActivity(new Intent(context, WDBaoMingDetialActivity.class)
                        .putExtra("sign_id", "" + mList.get(position).getSign_id())
                        .putExtra("id", "" + mList.get(position).getSign_id()).putExtra("title", "报名详情")
                        .putExtra("type", "ywc"));
            }
        });

        return convertView;
    }

    private class ViewHolder {
        private TextView tvBaomingNeed, tvBaomingTime, tvBaomingTime1, tvBaomingHotal, tvBaomingNeedStale;
        private ImageView imgBaomingHead;

    }
}
