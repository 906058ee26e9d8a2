/*
 * A BaseAdapter for list views that shows MessageDateBean.DataBean messages: the creation time,
 * the title, a month-and-day date and the message text. Each row is inflated from
 * item_message_adapter once, and its ViewHolder is kept in the view tag for reuse. The constructor
 * keeps the caller's list itself, not a copy, so notifyDataSetChanged(lists, isClear) changes that
 * same list.
 */
package com.elvitro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvitro.R;
import com.elvitro.bean.MessageDateBean;

import java.util.ArrayList;
import java.util.List;

public class MessageAdatper extends BaseAdapter {
    /**
     * The constructor replaces this empty list with the one it is given; if that argument is null,
     * getCount throws.
     */
    private List<MessageDateBean.DataBean> mList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private Context context;

    public MessageAdatper(Context context,List<MessageDateBean.DataBean> parameter) {
        mList=parameter;
        mLayoutInflater = LayoutInflater.from(context);
        this.context=context;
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
        // The position is used as the id.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View itemView;

        if (convertView==null){
            holder=new ViewHolder();
            // Inflating with a null parent means any layout params declared on the XML root are
            // not applied.
            itemView=mLayoutInflater.inflate(R.layout.item_message_adapter,null);
            holder.tvTime = itemView.findViewById(R.id.tv_time);
            holder.tvMessageStyle = itemView.findViewById(R.id.tv_message_style);
            holder.tvMessageTime= itemView.findViewById(R.id.tv_message_time);
            holder.tvMessageContent= itemView.findViewById(R.id.tv_message_content);
            itemView.setTag(holder);
        }else{
            // A recycled row already holds its ViewHolder, so no findViewById lookups are
            // repeated.
            holder=(ViewHolder)convertView.getTag();
            itemView=convertView;
        }
        holder.tvTime.setText(mList.get(position).getCreate_at());
        holder.tvMessageStyle.setText(mList.get(position).getTitle());
        // A month of 3 and a day of 15 display as "3月15日".
        holder.tvMessageTime.setText(mList.get(position).getMonth()+"月"+mList.get(position).getDay()+"日");
        holder.tvMessageContent.setText(mList.get(position).getMsg());
        return itemView;
    }

    /**
     * isClear empties the list first. A null or empty lists argument then returns, after
     * notifyDataSetChanged when the list was cleared, so the cleared state is redrawn.
     */
    public void notifyDataSetChanged(ArrayList<MessageDateBean.DataBean> lists, boolean isClear) {
        if (isClear) {
            mList.clear();
        }
        if (lists == null || lists.size() == 0) {
            if (isClear) {
                notifyDataSetChanged();
            }
            return;
        }
        // contains checks whether the list object itself is an element, not whether its items are,
        // so every item in lists is still appended. An item already present therefore ends up
        // listed twice.
        if(this.mList.contains(lists)){
            this.mList.remove(lists);
        }
        // New items go at the end, after any existing ones when isClear is false.
        this.mList.addAll(lists);
        notifyDataSetChanged();
    }


    /**
     * Holds the four text views of one row so that getView can reuse them without looking them up
     * again.
     */
    private class ViewHolder{

        private TextView tvTime;
        private TextView tvMessageStyle;
        private TextView tvMessageTime;
        private TextView tvMessageContent;
    }
}
