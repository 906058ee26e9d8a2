/*
 * Shows a list of picture strings as rounded images and, on a tap, opens
 * ViewPagerImageViewActivity with the whole list and the tapped index. MyFragmentListAdp feeds it
 * a record's pics. The list is held by reference, so notifyDataSetChanged(items, fresh) edits the
 * caller's list.
 */
package com.elvitro.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elvitro.R;
import com.elvitro.ui.ViewPagerImageViewActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PicItemAdatper extends BaseAdapter {

    private List<String> mList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private Context context ;

    public PicItemAdatper(Context context, List<String> data)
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
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        final ViewHolder holder;

        if(convertView == null)
        {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_pic_item_adapter, null);
            holder.imgPic = convertView.findViewById(R.id.img_pic);
            convertView.setTag(holder);
        }else{
            holder = (PicItemAdatper.ViewHolder)convertView.getTag();
        }

        // A failure while starting the load is only printed, so the rest of the grid keeps
        // drawing.
        try {
            Glide.with(context)
                    .load(mList.get(position))
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.icon_pic_normal)
                            .fitCenter())
                    .into(holder.imgPic);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is replaced on every bind so that it captures the position the recycled
        // view now shows.
        holder.imgPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                Bundle bundle = new Bundle();
                // The index is sent as a String: position 2 goes as "2".
                bundle.putString("position",position+"");
                // The cast needs the list to be Serializable. An ArrayList is, but a list type
                // that is not would throw ClassCastException on tap. The full list is sent, not
                // just the tapped picture.
                bundle.putSerializable("mList", (Serializable) mList);
                intent.putExtras(bundle);
                intent.setClass(context, ViewPagerImageViewActivity.class);
                context.startActivity(intent);
            }
        });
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
        // New items go after what remains; with fresh false, nothing already present is dropped.
        mList.addAll(items);
        this.notifyDataSetChanged();
    }


    private class ViewHolder
    {
        private RoundedImageView imgPic;

    }

}
