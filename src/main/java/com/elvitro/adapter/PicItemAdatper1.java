/*
 * Feeds a list of image URLs to an AdapterView through the view-holder pattern, and Picasso loads
 * each one center-cropped into its cell. Tapping an image starts the image viewer activity with
 * the tapped position, as a string, and the whole URL list.
 */
package com.elvitro.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elvitro.R;
import com.elvitro.ui.ViewPagerImageViewActivity;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PicItemAdatper1 extends BaseAdapter {

    /**
     * The empty list is replaced by the constructor argument, so the adapter shares the caller's
     * list.
     */
    private List<String> mList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private Context context;
    public PicItemAdatper1(Context context, List<String> mList) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when there is no recycled view; otherwise the holder stored
        // in the tag is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent, the layout_* attributes on the item layout's root are not
            // applied.
            convertView = mLayoutInflater.inflate(R.layout.item_pic_item_adapter, null);
            holder.imgPic = convertView.findViewById(R.id.img_pic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Any exception while starting the load is printed and the row is still returned.
        try {
            Picasso.with(context).load(mList.get(position)).placeholder(R.mipmap.icon_pic_normal).centerCrop().fit().into(holder.imgPic);
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.imgPic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The position travels as a string, and the viewer reads it under the key
                // "position".
                bundle.putString("position", position + "");
                // The cast needs the list to be Serializable; any other List implementation throws
                // ClassCastException when tapped.
                bundle.putSerializable("mList", (Serializable) mList);
                intent.putExtras(bundle);
                intent.setClass(context, ViewPagerImageViewActivity.class);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    private class ViewHolder {
        private ImageView imgPic;
    }

}
