/*
 * Feeds a ListView with wallet entries from a list the caller owns, showing each entry's title,
 * creation time and money text as stored, with no formatting. Rows are recycled through a
 * ViewHolder kept in the view's tag, so the three TextViews are looked up only when a row is first
 * inflated.
 */
package com.elvitro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvitro.R;
import com.elvitro.bean.MoneyDetialBean;

import java.util.List;

/**
 * Wallet entries: what happened, when, and the amount (income positive, withdrawals negative).
 */
public class QianbaoAdatper extends BaseAdapter {

    private List<MoneyDetialBean.DataBean> mList;
    private LayoutInflater mLayoutInflater;

    public QianbaoAdatper(Context context, List<MoneyDetialBean.DataBean> data) {
        this.mList = data;
        this.mLayoutInflater = LayoutInflater.from(context);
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
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_qianbao_adapter, null);
            holder.tvTitle = convertView.findViewById(R.id.tv_title);
            holder.tvTime = convertView.findViewById(R.id.tv_time);
            holder.tvMoney = convertView.findViewById(R.id.tv_money);
            // Every row this adapter inflates carries its holder in the tag, and the else branch
            // relies on that when the view comes back for reuse.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is rebound on each call, since a recycled row still shows the previous
        // entry's text.
        MoneyDetialBean.DataBean item = mList.get(position);
        holder.tvTitle.setText(item.getTitle());
        holder.tvTime.setText(item.getCreate_at());
        holder.tvMoney.setText(item.getMoney());
        return convertView;
    }

    private class ViewHolder {
        private TextView tvTitle;
        private TextView tvTime;
        private TextView tvMoney;
    }
}
