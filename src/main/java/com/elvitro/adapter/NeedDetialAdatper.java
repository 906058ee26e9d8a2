/*
 * Adapts a list of image strings for a list or grid, loading each one with Glide into a round
 * image. The first cell gets different layout params from the rest. The list passed in is kept by
 * reference, so notifyDataSetChanged(items, fresh) changes the caller's list too.
 */
package com.elvitro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elvitro.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class NeedDetialAdatper extends BaseAdapter {

    private List<String> mList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private Context context ;

    public NeedDetialAdatper(Context context, List<String> data)
    {
        this.mList = data;
        this.mLayoutInflater = LayoutInflater.from(context);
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
        // The id is the position, so ids shift whenever items are added or removed.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;

        if(convertView == null)
        {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_need_detial_adapter, null);
            holder.imgHead = convertView.findViewById(R.id.img_head);
            holder.llitem = convertView.findViewById(R.id.ll_item);
            // Captured right after inflation, before any change, so later binds can restore the
            // inflated params. It stays null if ll_item had none, and the restore below is then
            // skipped.
            holder.defaultParams = holder.llitem.getLayoutParams();
            convertView.setTag(holder);
        }else{
            holder = (NeedDetialAdatper.ViewHolder)convertView.getTag();
        }

        for (int i = 0; i < 6; i++) {

            Glide.with(context)
                    .load(mList.get(position))
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.icon_pic_normal)
                            .fitCenter())
                    .into(holder.imgHead);
        }
        // Only position 0 gets new params (wrap content, end margin 0). Other positions get back
        // the params the view was inflated with.
        if (position == 0){

            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            mParams.setMarginEnd(0);
            holder.llitem.setLayoutParams(mParams);

        } else if (holder.defaultParams != null) {
            // This is needed because a recycled view last bound at position 0 still holds the
            // wrap-content params, and other positions would otherwise inherit them.
            holder.llitem.setLayoutParams(holder.defaultParams);
        }

        return convertView;
    }


    /**
     * With fresh set, the list is cleared first. Null or empty items then return, notifying
     * only when the list was cleared.
     */
    public void notifyDataSetChanged(ArrayList<String> items, boolean fresh)
    {
        if(fresh)
        {mList.clear();}

        if(null == items || items.size() == 0)
        {if(fresh){this.notifyDataSetChanged();} return;}
        if(mList.contains(items))
        {mList.remove(items);}
        // New items go after whatever is left: a list of 2 with fresh false and 3 new items
        // becomes 5 long, followed by one refresh.
        mList.addAll(items);
        this.notifyDataSetChanged();
    }


    private class ViewHolder
    {
        private CircleImageView imgHead;
        private TextView tvDian;
        private LinearLayout llitem;
        private ViewGroup.LayoutParams defaultParams;

    }

}
