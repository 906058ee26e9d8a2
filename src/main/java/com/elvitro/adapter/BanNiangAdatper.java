/*
 * Feeds a ListView from a list the caller owns. getCount() and getItem() read that list directly,
 * so changes to it show once the caller notifies the adapter. getView() reuses a recycled row when
 * one is offered and rebinds every field on each call.
 */
package com.elvitro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elvitro.R;
import com.elvitro.bean.BanniangListBean;

import java.util.List;

/**
 * One row per bridesmaid of /getWomenList: real avatar, name, age and height, city.
 */
public class BanNiangAdatper extends BaseAdapter {
    private List<BanniangListBean.DataBean> mList;
    private LayoutInflater mLayoutInflater;
    private Context context;

    public BanNiangAdatper(Context context, List<BanniangListBean.DataBean> mList) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent, so the root's layout_width and layout_height from the XML
            // are ignored and the ListView applies its own defaults.
            convertView = mLayoutInflater.inflate(R.layout.item_banniang_adapter, null);
        }
        // Age "24" and height "168" read as 24岁  168cm, with two spaces between the parts.
        BanniangListBean.DataBean item = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getUsername());
        ((TextView) convertView.findViewById(R.id.tv_info)).setText(item.getAge() + "岁  " + item.getHeight() + "cm");
        ((TextView) convertView.findViewById(R.id.tv_city)).setText(item.getCity());
        Glide.with(context).load(item.getReal_headimg()).into((ImageView) convertView.findViewById(R.id.img_head));
        return convertView;
    }
}
