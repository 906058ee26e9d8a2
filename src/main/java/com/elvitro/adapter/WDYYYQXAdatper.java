/*
 * Binds a list of WDYYYQXBean.DataBean records to ListView rows built from item_wdyy_yqx. getView
 * inflates a row only when no recycled one is given, keeps its child views in a ViewHolder stored
 * as the view tag, and on every call fills the name, the date label, the age text, a
 * user_type-dependent badge and a Picasso-loaded head image. Tapping a row opens BanDetialActivity
 * with the record's uid and token, a type of "0" or "1" chosen from user_type, and status "yqx".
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
import com.elvitro.bean.WDYYYQXBean;
import com.elvitro.ui.BanDetialActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class WDYYYQXAdatper extends BaseAdapter {

    private List<WDYYYQXBean.DataBean> mList = new ArrayList<>();


    private Context context;
    private LayoutInflater mLayoutInflater;

    /**
     * Keeps the caller's list by reference rather than copying it, so later changes to that list
     * appear here once the adapter is refreshed; the empty ArrayList from the field initializer is
     * discarded.
     */
    public WDYYYQXAdatper(Context context, List<WDYYYQXBean.DataBean> list) {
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
        // The row position doubles as the item id, so ids stay stable only while the list order
        // does.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        // A null view means no recycled row is available; otherwise the holder saved in the tag is
        // reused, and every field below must be set again because the row may still show another
        // record's data.
        if (view == null) {
            holder = new ViewHolder();

            view = mLayoutInflater.inflate(R.layout.item_wdyy_yqx, null);

            holder.imgYuyueHead = view.findViewById(R.id.img_yuyue_head);

            holder.tvYueyueName = view.findViewById(R.id.tv_yueyue_name);

            holder.tvSexAge = view.findViewById(R.id.tv_sex_age);

            holder.tvRenzheng = view.findViewById(R.id.tv_renzheng);

            holder.tvYuyueTime = view.findViewById(R.id.tv_yuyue_time);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        holder.tvYueyueName.setText(mList.get(position).getUsername());

        holder.tvYuyueTime.setText("婚礼日期" + mList.get(position).getCreate_at());

        // Concatenating with an empty string passes a String, so setText takes the text overload;
        // a bare int would be read as a resource ID.
        holder.tvSexAge.setText(mList.get(position).getAge() + "");

        // Both branches set the background and the left drawable so a recycled row never keeps the
        // other type's badge: user_type 0 gets the _nv icon with shape_sex_bg, and any other
        // value, e.g. 1, gets the _nan icon with shape_sex_nan_bg.
        if (mList.get(position).getUser_type() == 0) {
            Drawable drawableLeft = context.getResources().getDrawable(R.mipmap.icon_bn_xb_nv);

            // 一定要调用setBounds不然图片显示不出来的
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());

            holder.tvSexAge.setBackgroundResource(R.drawable.shape_sex_bg);

            holder.tvSexAge.setCompoundDrawables(drawableLeft, null, null, null);

        } else {

            Drawable drawableLeft = context.getResources().getDrawable(R.mipmap.icon_bn_xb_nan);

            // 一定要调用setBounds不然图片显示不出来的
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            holder.tvSexAge.setBackgroundResource(R.drawable.shape_sex_nan_bg);
            holder.tvSexAge.setCompoundDrawables(drawableLeft, null, null, null);
        }

        // Errors thrown while building the image request are logged and the placeholder is shown,
        // so the row still shows its text. The placeholder stays in place until the image loads.
        try {
            Picasso.with(context).load(mList.get(position).getReal_headimg()).placeholder(R.mipmap.img_mine_hp_normal).fit().into(holder.imgYuyueHead);
        } catch (Exception e) {
            e.printStackTrace();
            Picasso.with(context).cancelRequest(holder.imgYuyueHead);
            holder.imgYuyueHead.setImageResource(R.mipmap.img_mine_hp_normal);
        }


        // A new listener replaces the old one on each bind, so a recycled row opens the record at
        // its current position, and that record is read from mList at click time.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mList.get(position).getUser_type() == 0) {
                    // Every extra is a String: uid is turned into text with + "", and type is "0"
                    // when user_type is 0 and "1" otherwise.
                    context.startActivity(new Intent(context, BanDetialActivity.class).
                            putExtra("uid", (mList.get(position).getUid()) + "").
                            putExtra("token", mList.get(position).getToken()).
                            putExtra("type", "0").
                            putExtra("status", "yqx"));
                } else {
                    context.startActivity(new Intent(context, BanDetialActivity.class).
                            putExtra("uid", (mList.get(position).getUid()) + "").
                            putExtra("token", mList.get(position).getToken()).
                            putExtra("type", "1").
                            putExtra("status", "yqx"));
                }
            }
        });

        return view;

    }

    private class ViewHolder {
        private CircleImageView imgYuyueHead; // 头像
        private TextView tvYueyueName; // 名称
        private ImageView tvRenzheng;
        private TextView tvYuyueTime; // 婚礼日期
        private TextView tvSexAge;


    }
}
