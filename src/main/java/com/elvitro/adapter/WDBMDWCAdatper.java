/*
 * Lists the user's sign-ups with role counts and picture, venue, wedding date and creation time,
 * plus either a status label or a complete button. Both the label and the tap target are chosen
 * from confirm and summary_shen. Tapping the row opens the sign-up detail in mode "dqr" or "dwc";
 * tapping the complete button opens the employer rating screen with the sign id.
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
import com.elvitro.bean.WDBMDWCbean;
import com.elvitro.ui.PingJiaGuZhuActivity;
import com.elvitro.ui.WDBaoMingDetialActivity;

import java.util.ArrayList;
import java.util.List;

public class WDBMDWCAdatper extends BaseAdapter {

    private List<WDBMDWCbean.DataBean> mList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private Context context;

    public WDBMDWCAdatper(Context context, List<WDBMDWCbean.DataBean> mList) {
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
        // New rows are inflated and their views cached in a holder; recycled rows reuse the holder
        // from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_wdbm_dwc, null);
            holder.imgBaomingHead = convertView.findViewById(R.id.img_baoming_head);
            holder.tvBaomingNeed = convertView.findViewById(R.id.tv_baoming_need);
            holder.tvBaomingNeedStale = convertView.findViewById(R.id.tv_baoming_need_stale);
            holder.tvBaomingHotal = convertView.findViewById(R.id.tv_baoming_hotal);
            holder.tvBaomingTime = convertView.findViewById(R.id.tv_baoming_time);
            holder.tvBaomingTime1 = convertView.findViewById(R.id.tv_baoming_time1);
            holder.tvWancheng = convertView.findViewById(R.id.tv_wancheng);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both counts positive shows both roles with the mixed picture, and groomsmen only shows
        // the groomsman picture. Anything else falls to the bridesmaid branch, so both counts at
        // zero shows 0 bridesmaids.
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

        holder.tvBaomingHotal.setText(mList.get(position).getAddress());
        holder.tvBaomingTime.setText("婚礼日期 " + mList.get(position).getDate());
        holder.tvBaomingTime1.setText(mList.get(position).getCreate_at());

        // The position is captured, and the list is read when the row is tapped rather than when
        // it is bound.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // confirm 0 opens mode "dqr"; a non-zero confirm with summary_shen -2 also opens
                // "dqr"; any other case opens "dwc". For example, confirm 1 with summary_shen 0
                // gives "dwc".
                if (mList.get(position).getConfirm() == 0) {
                    context.startActivity(new Intent(context, WDBaoMingDetialActivity.class).putExtra("id", mList.get(position).getId() + "").putExtra("title", "报名详情").putExtra("type", "dqr").putExtra("sign_id", mList.get(position).getSign_id() + ""));
                } else {
                    if (mList.get(position).getSummary_shen() == -2) {
                        context.startActivity(new Intent(context, WDBaoMingDetialActivity.class).putExtra("id", mList.get(position).getId() + "").putExtra("title", "报名详情").putExtra("type", "dqr").putExtra("sign_id", mList.get(position).getSign_id() + ""));
                    } else {
                        context.startActivity(new Intent(context, WDBaoMingDetialActivity.class).putExtra("id", mList.get(position).getId() + "").putExtra("title", "报名详情").putExtra("type", "dwc").putExtra("sign_id", mList.get(position).getSign_id() + ""));
                    }
                }
            }
        });

        // The label uses confirm == 1 while the click uses confirm == 0, so confirm 2 shows the
        // waiting-for-employer label yet opens "dwc" unless summary_shen is -2. Every branch sets
        // both views' visibility, so a recycled row keeps nothing from its last item.
        if (mList.get(position).getConfirm() == 1) {
            if (mList.get(position).getSummary_shen() == -2) {
                holder.tvWancheng.setVisibility(View.GONE);
                holder.tvBaomingNeedStale.setVisibility(View.VISIBLE);
                holder.tvBaomingNeedStale.setText("审核中");
            } else {
                holder.tvWancheng.setVisibility(View.VISIBLE);
                holder.tvBaomingNeedStale.setVisibility(View.GONE);
            }
        } else {
            holder.tvWancheng.setVisibility(View.GONE);
            holder.tvBaomingNeedStale.setVisibility(View.VISIBLE);
            holder.tvBaomingNeedStale.setText("等待雇主确认");
        }

        // The listener is attached even while the button is hidden. The button is visible only for
        // confirm 1 with summary_shen other than -2.
        holder.tvWancheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, PingJiaGuZhuActivity.class).putExtra("sign_id", mList.get(position).getSign_id() + ""));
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
        private TextView tvWancheng;
    }

}
