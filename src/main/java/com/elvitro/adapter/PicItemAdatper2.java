/*
 * Backs a GridView of pictures. Position 0 always renders the add tile and never its own list
 * entry, so the caller's list needs a leading entry for the tile, and an empty list shows no tile
 * at all. Every other position loads its URL with Picasso and shows a delete button that reports
 * the position, which is also the index into the list.
 */
package com.elvitro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elvitro.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Editable picture grid: item 0 is the "add" tile, every other item a picture URL with a delete button.
 */
public class PicItemAdatper2 extends BaseAdapter {

    public interface OnDeleteClickListener {
        void onItemClick(int position);
    }

    private List<String> mList;
    private LayoutInflater mLayoutInflater;
    private Context context;
    private OnDeleteClickListener onDeleteClickListener;

    public PicItemAdatper2(Context context, List<String> mList) {
        this.mList = mList;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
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
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_pic_item_adapter2, null);
        }
        ImageView imgPic = convertView.findViewById(R.id.img_pic);
        View imgDelete = convertView.findViewById(R.id.img_delete);
        if (position == 0) {
            imgPic.setImageResource(R.mipmap.icon_pic_normal);
            // Reset on every bind because a recycled view may come from a picture row whose delete
            // button was visible.
            imgDelete.setVisibility(View.GONE);
            return convertView;
        }
        imgDelete.setVisibility(View.VISIBLE);
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteClickListener != null) {
                    // The position is the list index counting the tile's slot, so the first
                    // picture reports 1.
                    onDeleteClickListener.onItemClick(position);
                }
            }
        });
        // Any exception thrown while starting the load is printed and the row is still returned,
        // keeping whatever image it held before.
        try {
            Picasso.with(context).load(mList.get(position)).placeholder(R.mipmap.icon_pic_normal).centerCrop().fit().into(imgPic);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
