/*
 * Backs an AdapterView list with one row per member in the list the caller passes in. getView
 * inflates the row layout only when no recycled view is offered and caches its subviews in a
 * ViewHolder stored as the view's tag. On every call, whether the row is new or recycled, it
 * rewrites the name, VIP level, age with a sex icon, star count, confirmation mark and avatar from
 * the member at that position. A phone icon in each row passes that member's phone value to
 * CallPhoneUtils.
 */
package com.elvitro.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvitro.R;
import com.elvitro.bean.NeedDetialMemberBean;
import com.elvitro.util.CallPhoneUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class WDXQDetialAdatper extends BaseAdapter {
    private List<NeedDetialMemberBean.DataBean.MembersBean> mList = new ArrayList<>();
    private List<String> mItemList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private Context context;

    /**
     * Keeps the caller's list object itself rather than a copy, which replaces the empty list from
     * the field initializer. Later changes to that list show up after notifyDataSetChanged. The
     * list must not be null, because getCount calls size on it.
     */
    public WDXQDetialAdatper(Context context, List<NeedDetialMemberBean.DataBean.MembersBean> mList) {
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
        // The id is just the position, so a row's id changes when items are inserted or removed
        // before it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no row is free for reuse. findViewById runs only in this
        // branch, and later calls fetch the cached holder from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_wdxq_detial_adapter, null);
            holder.imgYuyueHead = convertView.findViewById(R.id.img_yuyue_head);
            holder.tvName = convertView.findViewById(R.id.tv_name);
            holder.tvJibie = convertView.findViewById(R.id.tv_jibie);
            holder.tvSexAge = convertView.findViewById(R.id.tv_sex_age);
            holder.tvRenzheng = convertView.findViewById(R.id.tv_renzheng);
            holder.tvStar = convertView.findViewById(R.id.tv_star);
            holder.imgYixuanze = convertView.findViewById(R.id.img_yixuanze);
            holder.tvSelect = convertView.findViewById(R.id.tv_select);
            holder.imgPhone = convertView.findViewById(R.id.img_phone);
            holder.imgJibie = convertView.findViewById(R.id.img_jibie);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvName.setText(mList.get(position).getUsername());

        // Rows are recycled, so each condition below sets visibility in both branches, or a row
        // could keep the state of the member it showed before. A level of 0 hides both the level
        // text and its icon, and a level of 3 shows "3".
        if (mList.get(position).getVip_level() == 0) {
            holder.tvJibie.setVisibility(View.GONE);
            holder.imgJibie.setVisibility(View.GONE);
        } else {
            holder.tvJibie.setText(mList.get(position).getVip_level()+"");
            holder.tvJibie.setVisibility(View.VISIBLE);
            holder.imgJibie.setVisibility(View.VISIBLE);

        }


        // Appending an empty string turns the value into text, so setText gets a CharSequence and
        // does not treat a number as a string resource id.
        holder.tvSexAge.setText(mList.get(position).getAge() + "");
        // A star value of 4 is shown as "4星".
        holder.tvStar.setText(mList.get(position).getStar() + "星");

        // Any user_type other than 0 takes the else branch, not only 1.
        if (mList.get(position).getUser_type() == 0) {
            //0是女
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_bn_xb_nv);
            // setCompoundDrawables draws the drawable at its current bounds, so they are first set
            // to its minimum size. With no bounds set, the icon would have zero size.
            drawable.setBounds(0,0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
            holder.tvSexAge.setBackgroundResource(R.drawable.shape_sex_bg);
            holder.tvSexAge.setCompoundDrawables(drawable,null,null,null);
        }else {
            //1是男
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_bn_xb_nan);
            drawable.setBounds(0,0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
            holder.tvSexAge.setBackgroundResource(R.drawable.shape_sex_nan_bg);
            holder.tvSexAge.setCompoundDrawables(drawable,null,null,null);
        }

        // A confirm value of 0 shows the select label and hides the chosen mark, and any other
        // value does the reverse.
        if (mList.get(position).getConfirm() == 0){
            holder.imgYixuanze.setVisibility(View.GONE);
            holder.tvSelect.setVisibility(View.VISIBLE);
        }else {
            holder.imgYixuanze.setVisibility(View.VISIBLE);
            holder.tvSelect.setVisibility(View.GONE);

        }


        // The placeholder shows until the avatar loads, and fit() waits for the view to be
        // measured. On an exception the placeholder is shown, so the row is still returned.
        try {
            //设置头像信息
            Picasso.with(context)
                    .load(mList.get(position).getReal_headimg())
                    .placeholder(R.mipmap.img_mine_hp_normal)
                    .fit()
                    .into(holder.imgYuyueHead);
        } catch (Exception e) {
            e.printStackTrace();
            // Cancelling the pending request for this view stops a late load from replacing the
            // placeholder set on the next line.
            Picasso.with(context).cancelRequest(holder.imgYuyueHead);
            holder.imgYuyueHead.setImageResource(R.mipmap.img_mine_hp_normal);
        }

        //拨打电话
        holder.imgPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallPhoneUtils.callPhone(context,mList.get(position).getPhone());
            }
        });

        return convertView;

    }

    /**
     * Holds the row's looked-up subviews so that recycled rows reuse them instead of searching the
     * view tree on each getView call.
     */
    private class ViewHolder {
        private CircleImageView imgYuyueHead;
        private TextView tvName;
        private TextView tvSexAge;
        private ImageView tvRenzheng;
        private TextView tvStar;
        private ImageView imgYixuanze;
        private TextView tvSelect;
        private ImageView imgPhone;
        private TextView tvJibie;
        private ImageView imgJibie;


    }

}
