package com.elvitro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elvitro.R;

import java.util.List;

/**
 * Photo grid of an upload form. Item 0 is the callers' placeholder, shown as the add tile; every
 * other item is an uploaded URL with a delete button reported through OnDeleteClickListener.
 */
public class PicItemAdatper2 extends BaseAdapter {

    private List<String> mList;
    private LayoutInflater mLayoutInflater;
    private Context context;
    private OnDeleteClickListener onDeleteClickListener;

    public PicItemAdatper2(Context context, List<String> data) {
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_pic_item_adapter2, null);
            holder.imgPic = convertView.findViewById(R.id.img_pic);
            holder.imgDelete = convertView.findViewById(R.id.img_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (position == 0) {
            holder.imgPic.setImageResource(android.R.drawable.ic_input_add);
            holder.imgDelete.setVisibility(View.GONE);
        } else {
            Glide.with(context).load(mList.get(position))
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_pic_normal)).into(holder.imgPic);
            holder.imgDelete.setVisibility(View.VISIBLE);
        }
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDeleteClickListener != null) {
                    onDeleteClickListener.onItemClick(position);
                }
            }
        });
        return convertView;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public interface OnDeleteClickListener {
        void onItemClick(int position);
    }

    private class ViewHolder {
        private ImageView imgPic;
        private ImageView imgDelete;
    }
}
