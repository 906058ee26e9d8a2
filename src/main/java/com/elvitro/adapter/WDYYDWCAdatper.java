/*
 * Backs an AdapterView list with one row per entry of the caller's list. Each row shows the name,
 * the create_at value after the label 婚礼日期, the age with a sex icon, the avatar and a status label
 * driven by complete, and it has a phone icon. getView inflates the row only when no recycled view
 * is offered and caches its subviews in a ViewHolder kept as the view's tag. On every call it
 * refills the fields and resets both click listeners for the entry at that position. The row tap
 * starts BanDetialActivity with uid, token, a type from user_type and status "dwc". The phone icon
 * hands the entry's phone value to CallPhoneUtils.
 */
package com.elvitro.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvitro.R;
import com.elvitro.bean.WDYYDWCBean;
import com.elvitro.ui.BanDetialActivity;
import com.elvitro.util.CallPhoneUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class WDYYDWCAdatper extends BaseAdapter {
    private List<WDYYDWCBean.DataBean> mList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private Context context;

    /**
     * The caller's list object is stored directly, not copied, so edits to it appear after
     * notifyDataSetChanged. It must be non-null because getCount reads its size.
     */
    public WDYYDWCAdatper(Context context, List<WDYYDWCBean.DataBean> mList) {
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
        // Ids equal positions, so they shift whenever entries are added or removed earlier in the
        // list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflation and the subview lookups run only when there is no view to reuse. Otherwise the
        // holder comes back from the tag set when the view was inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_wdyy_dwc, null);
            holder.imgYuyueHead = convertView.findViewById(R.id.img_yuyue_head);
            holder.tvYueyueName = convertView.findViewById(R.id.tv_yueyue_name);
            holder.tvSexAge = convertView.findViewById(R.id.tv_sex_age);
            holder.tvRenzheng = convertView.findViewById(R.id.tv_renzheng);
            holder.tvYuyueTime = convertView.findViewById(R.id.tv_yuyue_time);
            holder.tvStatus = convertView.findViewById(R.id.tv_status);
            holder.imgPhone = convertView.findViewById(R.id.img_phone);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvYueyueName.setText(mList.get(position).getUsername());
        // The create_at value is appended straight after the label, with no separator.
        holder.tvYuyueTime.setText("婚礼日期"+mList.get(position).getCreate_at());
        // Adding an empty string converts the value to text, so setText does not read a number as
        // a resource id.
        holder.tvSexAge.setText(mList.get(position).getAge() + "");
        // Any user_type other than 0 is handled by the else branch.
        if (mList.get(position).getUser_type() == 0) {
            //0是女
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_bn_xb_nv);
            // setCompoundDrawables keeps whatever bounds the drawable has, so they are sized here
            // to its minimum width and height. Left unset, the icon would not be visible.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tvSexAge.setBackgroundResource(R.drawable.shape_sex_bg);
            holder.tvSexAge.setCompoundDrawables(drawable, null, null, null);
        } else {
            //1是男
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_bn_xb_nan);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tvSexAge.setBackgroundResource(R.drawable.shape_sex_nan_bg);
            holder.tvSexAge.setCompoundDrawables(drawable, null, null, null);
        }
        // The placeholder shows until the avatar loads. On an exception the placeholder is shown
        // so the row still renders.
        try {
            //设置头像信息
            Picasso.with(context)
                    .load(mList.get(position).getReal_headimg())
                    .placeholder(R.mipmap.img_mine_hp_normal)
                    .fit()
                    .into(holder.imgYuyueHead);
        } catch (Exception e) {
            e.printStackTrace();
            // Stops the request still pending for this view so that its result cannot later
            // replace the placeholder set on the next line.
            Picasso.with(context).cancelRequest(holder.imgYuyueHead);
            holder.imgYuyueHead.setImageResource(R.mipmap.img_mine_hp_normal);
        }
        // Each call installs a new listener, which drops the recycled view's old one and the
        // position it captured. The entry is read from mList only when the tap happens.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type is "0" when user_type is 0 and "1" otherwise, and uid is turned into a
                // string. This status sends no book_id extra.
                if (mList.get(position).getUser_type() == 0) {
                    context.startActivity(new Intent(context, BanDetialActivity.class).putExtra("uid", "" + mList.get(position).getUid())
                    .putExtra("token", mList.get(position).getToken())
                    .putExtra("type","0").putExtra("status","dwc"));
                } else {
                    context.startActivity(new Intent(context, BanDetialActivity.class).putExtra("uid", "" + mList.get(position).getUid())
                            .putExtra("token", mList.get(position).getToken())
                            .putExtra("type","1").putExtra("status","dwc"));

                }
            }
        });
        // Reset on every call for the same reason as the row listener. The phone value is looked
        // up in mList at tap time.
        holder.imgPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallPhoneUtils.callPhone(context,mList.get(position).getPhone());
            }
        });
        // A complete value of 0 hides the status label, and a value of 1 shows it with the text
        // 预约进行中. Both of these cases set visibility explicitly because the view may be recycled.
        if (mList.get(position).getComplete() == 0){
            holder.tvStatus.setVisibility(View.GONE);
        }else if (mList.get(position).getComplete() ==1){
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText("预约进行中");
        }

        return convertView;

    }

    /**
     * Subviews looked up once per inflated row and reused through the tag on later getView calls.
     */
    private class ViewHolder {
        private CircleImageView imgYuyueHead;
        private TextView tvYueyueName;
        private TextView tvYuyueTime;
        private TextView tvSexAge;
        private ImageView tvRenzheng;
        private TextView tvStatus;
        private ImageView imgPhone;

    }
}
