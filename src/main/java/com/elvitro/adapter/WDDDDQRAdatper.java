/*
 * Binds each element of a caller-supplied list into a row of the item_wddd_dqr layout, showing the
 * user name, the create_at value after a fixed label and an avatar loaded by Picasso. Rows are
 * recycled through a ViewHolder kept in the view tag. Every bind replaces the row and phone click
 * listeners so they act on the current position. A row tap opens WDDingDanDetialActivity with the
 * element's book id and type "dqr", and a tap on the phone image hands the element's phone to
 * CallPhoneUtils.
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
import com.elvitro.bean.YYDRQBean;
import com.elvitro.ui.WDDingDanDetialActivity;
import com.elvitro.util.CallPhoneUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class WDDDDQRAdatper extends BaseAdapter {

    private List<YYDRQBean.DataBean> mList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private Context context;

    /**
     * Keeps the given list by reference; later changes show up after the owner calls
     * notifyDataSetChanged, and a null list makes getCount throw.
     */
    public WDDDDQRAdatper(Context context, List<YYDRQBean.DataBean> List) {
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
        // The position serves as the id, so it follows the slot, not the element.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        WDDDDQRAdatper.ViewHolder holder;
        // Only a fresh inflation does the five lookups; recycled rows reuse the holder from their
        // tag.
        if (convertView == null) {
            holder = new WDDDDQRAdatper.ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_wddd_dqr, null);
            holder.imgDingdanHead = convertView.findViewById(R.id.img_dingdan_head);
            holder.tvDingdanName = convertView.findViewById(R.id.tv_dingdan_name);
            holder.tvDingdanTime = convertView.findViewById(R.id.tv_dingdan_time);
            holder.tvDingdanSure = convertView.findViewById(R.id.tv_dingdan_sure);
            holder.imgDingdanPhone = convertView.findViewById(R.id.img_dingdan_phone);
            convertView.setTag(holder);
        } else {
            holder = (WDDDDQRAdatper.ViewHolder) convertView.getTag();
        }
        holder.tvDingdanName.setText(mList.get(position).getUsername());
        holder.tvDingdanTime.setText("婚礼日期"+mList.get(position).getCreate_at());
        // An exception while starting the avatar load is logged and the placeholder is shown, so
        // the row still binds its text.
        try{
            Picasso.with(context).load(mList.get(position).getHeadimg()).placeholder(R.mipmap.img_mine_hp_normal).fit().into(holder.imgDingdanHead);
        }catch (Exception e){
            e.printStackTrace();
            // Cancelling first stops an earlier request made for this recycled image view from
            // finishing later and replacing the placeholder.
            Picasso.with(context).cancelRequest(holder.imgDingdanHead);
            holder.imgDingdanHead.setImageResource(R.mipmap.img_mine_hp_normal);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, WDDingDanDetialActivity.class);
                // The element is read at tap time, and its book id goes out as a string built by
                // concatenating it with an empty string.
                intent.putExtra("book_id",""+mList.get(position).getBook_id());
                intent.putExtra("type","dqr");
                context.startActivity(intent);
            }
        });
        holder.imgDingdanPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is read from the list when tapped, so it reflects the list at that
                // moment rather than at bind time.
                CallPhoneUtils.callPhone(context,mList.get(position).getPhone());
            }
        });

        return convertView;
    }


    private class ViewHolder {
        private TextView tvDingdanName, tvDingdanTime, tvDingdanSure;
        private CircleImageView imgDingdanHead;
        private ImageView imgDingdanPhone;

    }
}
