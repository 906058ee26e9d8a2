/*
 * Adapts a list of image strings for a grid, loading each into a round image with Glide;
 * MyFragmentListAdp uses it for a record's signer strings. It keeps the caller's list by
 * reference, so changes made through notifyDataSetChanged(items, fresh) appear in that list as
 * well.
 */
package com.elvitro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elvitro.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class NeedDetialAdatper1 extends BaseAdapter {

    private List<String> mList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private Context context ;

    public NeedDetialAdatper1(Context context, List<String> data)
    {
        this.mList = data;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        // The size is read from the caller's list on every call, so edits to that list show after
        // the next refresh.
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
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;

        // The holder stored in the tag lets a recycled view skip findViewById.
        if(convertView == null)
        {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_need_detial_adapter, null);
            holder.imgHead = convertView.findViewById(R.id.img_head);
            convertView.setTag(holder);
        }else{
            holder = (NeedDetialAdatper1.ViewHolder)convertView.getTag();
        }

            // Every bind starts a new load and shows the placeholder until it finishes. Glide
            // replaces any earlier request on the same view, so a recycled cell does not end up
            // with its old image.
            Glide.with(context)
                    .load(mList.get(position))
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.icon_pic_normal)
                            .fitCenter())
                    .into(holder.imgHead);


        return convertView;
    }


    /**
     * With fresh set, the list is cleared first. Null or empty items then return, notifying the
     * view only if the list was cleared.
     */
    public void notifyDataSetChanged(ArrayList<String> items, boolean fresh)
    {
        if(fresh)
        {mList.clear();}

        if(null == items || items.size() == 0)
        {if(fresh) this.notifyDataSetChanged(); return;}
        if(mList.contains(items))
        {mList.remove(items);}
        // New items go after what remains: fresh true with 4 items leaves exactly those 4.
        mList.addAll(items);
        this.notifyDataSetChanged();
    }


    private class ViewHolder
    {
        private CircleImageView imgHead;
        private TextView tvDian;

    }

}
