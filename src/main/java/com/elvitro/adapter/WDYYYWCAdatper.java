package com.elvitro.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvitro.R;
import com.elvitro.bean.WDYYYWCBean;
import com.elvitro.ui.BanDetialActivity;
import com.elvitro.util.CallPhoneUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class WDYYYWCAdatper extends BaseAdapter {

    private List<WDYYYWCBean.DataBean> mList = new ArrayList<>();


    private Context context;
    private LayoutInflater mLayoutInflater;

    /**
     * Keeps the caller's list by reference rather than copying it, so changes to that list show up
     * after the adapter is refreshed; the empty ArrayList from the field initializer is discarded.
     */
    public WDYYYWCAdatper(Context context, List<WDYYYWCBean.DataBean> list) {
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
        // The position is returned as the id, so ids only hold while the list order does not
        // change.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        // Inflates and caches child views only for a fresh row; a recycled row brings back its
        // holder from the tag and may still show an earlier record, so everything below is set
        // again.
        if (view == null) {
            holder = new ViewHolder();

            view = mLayoutInflater.inflate(R.layout.item_wdyy_ywc, null);

            holder.imgYuyueHead = view.findViewById(R.id.img_yuyue_head);

            holder.tvYueyueName = view.findViewById(R.id.tv_yueyue_name);

            holder.tvSexAge = view.findViewById(R.id.tv_sex_age);

            holder.tvRenzheng = view.findViewById(R.id.tv_renzheng);

            holder.tvYuyueTime = view.findViewById(R.id.tv_yuyue_time);
            holder.tvYwc = view.findViewById(R.id.tv_ywc);
            holder.tvSelect = view.findViewById(R.id.tv_select);
            holder.imgPhone = view.findViewById(R.id.img_phone);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        holder.tvYueyueName.setText(mList.get(position).getUsername());

        holder.tvYuyueTime.setText("婚礼日期" + mList.get(position).getCreate_at());

        // The empty-string concatenation makes the argument a String, selecting the text overload
        // of setText instead of the resource-ID one that a bare int would select.
        holder.tvSexAge.setText(mList.get(position).getAge() + "");

        // user_type 0 gets the _nv icon with shape_sex_bg, and any other value gets the _nan icon
        // with shape_sex_nan_bg; both branches set background and drawable so a recycled row never
        // keeps the other badge.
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
        // so the row still shows its text and the placeholder.
        try {
            Picasso.with(context).load(mList.get(position).getReal_headimg()).placeholder(R.mipmap.img_mine_hp_normal).fit().into(holder.imgYuyueHead);
        } catch (Exception e) {
            e.printStackTrace();
            Picasso.with(context).cancelRequest(holder.imgYuyueHead);
            holder.imgYuyueHead.setImageResource(R.mipmap.img_mine_hp_normal);
        }


        // TextUtils.isEmpty treats both null and "" as empty, so a record with no comment shows
        // tv_select and hides tv_ywc, and any non-empty comment does the reverse. Setting both
        // visibilities on every bind keeps a recycled row from carrying over the previous record's
        // state.
        if (TextUtils.isEmpty(mList.get(position).getComment())) {

            holder.tvYwc.setVisibility(View.GONE);
            holder.tvSelect.setVisibility(View.VISIBLE);

        } else {

            holder.tvYwc.setVisibility(View.VISIBLE);
            holder.tvSelect.setVisibility(View.GONE);

        }


        // Rebound on each call so the icon uses the phone of the record now at this position; the
        // number is read from mList only when tapped.
        holder.imgPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CallPhoneUtils.callPhone(context, mList.get(position).getPhone());
            }
        });


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the same emptiness test as the visibility switch, so a row showing
                // tv_select opens with status "dpj" and a row showing tv_ywc opens with status
                // "ywc". Type is "0" when user_type is 0 and "1" otherwise, and uid and book_id
                // are sent as text.
                if (TextUtils.isEmpty(mList.get(position).getComment())) {
                    if (mList.get(position).getUser_type() == 0) {
                        context.startActivity(new Intent(context, BanDetialActivity.class).
                                putExtra("uid", (mList.get(position).getUid()) + "").
                                putExtra("token", mList.get(position).getToken()).
                                putExtra("type", "0").
                                putExtra("status", "dpj"). // 待评价
                                putExtra("book_id", (mList.get(position).getBook_id() + ""))  //bookid
                        );
                    } else {
                        context.startActivity(new Intent(context, BanDetialActivity.class).
                                putExtra("uid", (mList.get(position).getUid()) + "").
                                putExtra("token", mList.get(position).getToken()).
                                putExtra("type", "1").
                                putExtra("status", "dpj").
                                putExtra("book_id", (mList.get(position).getBook_id() + ""))

                        );
                    }
                } else {

                    if (mList.get(position).getUser_type() == 0) {
                        context.startActivity(new Intent(context, BanDetialActivity.class).
                                putExtra("uid", (mList.get(position).getUid()) + "").
                                putExtra("token", mList.get(position).getToken()).
                                putExtra("type", "0").
                                putExtra("status", "ywc"). // 已完成
                                putExtra("book_id", (mList.get(position).getBook_id() + ""))

                        );
                    } else {
                        context.startActivity(new Intent(context, BanDetialActivity.class).
                                putExtra("uid", (mList.get(position).getUid()) + "").
                                putExtra("token", mList.get(position).getToken()).
                                putExtra("type", "1").
                                putExtra("status", "ywc").
                                putExtra("book_id", (mList.get(position).getBook_id() + ""))

                        );
                    }
                }
            }
        });

        return view;

    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    private class ViewHolder {
        private CircleImageView imgYuyueHead; // 头像
        private TextView tvYueyueName; // 名称
        private ImageView tvRenzheng;
        private TextView tvYuyueTime; // 婚礼日期
        private TextView tvSexAge;
        private TextView tvYwc;
        private TextView tvSelect;
        private ImageView imgPhone;  // 打电话

    }
}
