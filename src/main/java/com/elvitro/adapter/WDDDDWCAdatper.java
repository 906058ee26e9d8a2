/*
 * Binds each element of a caller-supplied list into a row of the item_wddd_dwc layout, letting the
 * element's complete value drive both how the row looks and what a tap does. Values 0 and 1 show
 * the action text with different wording, and 0 also shows the divider view and the phone image.
 * Value 2 hides those and shows tv_shenhe instead. A tap on a 0 or 1 row opens
 * WDDingDanDetialActivity with the book id and type "dqr" or "dwc", while a tap on a 2 row only
 * shows a toast. Rows are recycled through a ViewHolder stored in the view tag.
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
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.elvitro.R;
import com.elvitro.bean.YYDWCBean;
import com.elvitro.ui.WDDingDanDetialActivity;
import com.elvitro.util.CallPhoneUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class WDDDDWCAdatper extends BaseAdapter {

    private List<YYDWCBean.DataBean> mList = new ArrayList<>();
    private List<String> mItemList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private Context context;

    /**
     * Keeps the caller's list by reference; a null list makes getCount throw.
     */
    public WDDDDWCAdatper(Context context, List<YYDWCBean.DataBean> List) {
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
        // The position serves as the id, so it moves when elements are added or removed before it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        WDDDDWCAdatper.ViewHolder holder;
        // A fresh row does all seven lookups once; recycled rows get the same holder back from the
        // tag.
        if (convertView == null) {
            holder = new WDDDDWCAdatper.ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_wddd_dwc, null);
            holder.imgDingdanHead = convertView.findViewById(R.id.img_dingdan_head);
            holder.tvDingdanName = convertView.findViewById(R.id.tv_dingdan_name);
            holder.tvDingdanTime = convertView.findViewById(R.id.tv_dingdan_time);
            holder.tvDingdanSure = convertView.findViewById(R.id.tv_dingdan_sure);
            holder.imgDingdanPhone = convertView.findViewById(R.id.img_dingdan_phone);
            holder.view = convertView.findViewById(R.id.view);
            holder.tvShenhe = convertView.findViewById(R.id.tv_shenhe);
            convertView.setTag(holder);
        } else {
            holder = (WDDDDWCAdatper.ViewHolder) convertView.getTag();
        }
        holder.tvDingdanName.setText(mList.get(position).getUsername());
        holder.tvDingdanTime.setText("婚礼日期" + mList.get(position).getCreate_at());
        try {
            // An exception while starting the avatar load is logged and the placeholder is shown,
            // so the rest of the row still binds.
            Picasso.with(context).load(mList.get(position).getReal_headimg()).placeholder(R.mipmap.img_mine_hp_normal).fit().into(holder.imgDingdanHead);
        } catch (Exception e) {
            e.printStackTrace();
            // Cancelling stops an earlier request made for this recycled image view from landing
            // after the placeholder is set.
            Picasso.with(context).cancelRequest(holder.imgDingdanHead);
            holder.imgDingdanHead.setImageResource(R.mipmap.img_mine_hp_normal);
        }
        // Each branch sets the visibility of all four views because a recycled row carries the
        // previous element's state. A complete value outside 0 to 2 matches no branch and leaves
        // that state and the action text as they were. Example: complete 1 shows only the action
        // text with its own wording, with the divider and phone image gone.
        if (mList.get(position).getComplete() == 0) {
            holder.tvDingdanSure.setText("确认订单");
            holder.tvDingdanSure.setVisibility(View.VISIBLE);
            holder.view.setVisibility(View.VISIBLE);
            holder.imgDingdanPhone.setVisibility(View.VISIBLE);
            holder.tvShenhe.setVisibility(View.GONE);
        } else if (mList.get(position).getComplete() == 1) {
            holder.tvDingdanSure.setText("确认完成");
            holder.tvDingdanSure.setVisibility(View.VISIBLE);
            holder.view.setVisibility(View.GONE);
            holder.imgDingdanPhone.setVisibility(View.GONE);
            holder.tvShenhe.setVisibility(View.GONE);
        } else if (mList.get(position).getComplete() == 2) {
            holder.tvDingdanSure.setVisibility(View.GONE);
            holder.view.setVisibility(View.GONE);
            holder.imgDingdanPhone.setVisibility(View.GONE);
            holder.tvShenhe.setVisibility(View.VISIBLE);
        }
        // The listener reads complete again at tap time, not at bind time, so it follows the list
        // if the element changed after binding. Any value outside 0 to 2 makes the tap do nothing.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mList.get(position).getComplete() == 0) {
                    Intent intent = new Intent(context, WDDingDanDetialActivity.class);
                    intent.putExtra("book_id", "" + mList.get(position).getBook_id());
                    // Complete 0 opens the same screen and type as a row of the "dqr" list, while
                    // complete 1 below sends "dwc".
                    intent.putExtra("type", "dqr");
                    context.startActivity(intent);
                } else if (mList.get(position).getComplete() == 1) {
                    Intent intent = new Intent(context, WDDingDanDetialActivity.class);
                    intent.putExtra("book_id", "" + mList.get(position).getBook_id());
                    intent.putExtra("type", "dwc");
                    context.startActivity(intent);
                } else if (mList.get(position).getComplete() == 2) {
                    ToastUtils.showShort("");
                    Toast.makeText(context, "评价审核中", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Reset on every bind so the call goes to the phone of the element now in this row; the
        // image is hidden for complete 1 and 2.
        holder.imgDingdanPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallPhoneUtils.callPhone(context, mList.get(position).getPhone());
            }
        });

        return convertView;
    }


    private class ViewHolder {
        private TextView tvDingdanName, tvDingdanTime, tvDingdanSure, tvShenhe;
        private CircleImageView imgDingdanHead;
        private ImageView imgDingdanPhone;
        private View view;

    }
}
