/*
 * Feeds a grid with clothing items, one item_fuzhuang_grid_adapter cell per
 * FuzhuangListBean.DataBean showing logo, title and price. getView reuses cells through a
 * ViewHolder kept in the view's tag. A tap on a cell opens FuZhuangDetialActivity for that item.
 */
package com.elvitro.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elvitro.R;
import com.elvitro.bean.FuzhuangListBean;
import com.elvitro.ui.FuZhuangDetialActivity;

import java.util.ArrayList;
import java.util.List;

public class FuZhuangItemAdatper extends BaseAdapter {

    private Context context;
    /**
     * The empty initial list is replaced by the constructor's argument, so the adapter reads the
     * caller's list directly.
     */
    private List<FuzhuangListBean.DataBean> mList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;

    public FuZhuangItemAdatper(Context context,List<FuzhuangListBean.DataBean> mList){
        this.mList = mList;
        mLayoutInflater = LayoutInflater.from(context);
        this.context =context;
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
        // The row position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view is inflated only when none is offered for reuse. Its child lookups are stored
        // once in a ViewHolder tag, and later calls read them back from getTag.
        if(convertView ==null){
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_fuzhuang_grid_adapter,null);

            holder.imgFuzhuang = convertView.findViewById(R.id.img_fuzhuang);
            holder.tvName = convertView.findViewById(R.id.tv_name);
            holder.tvPrice = convertView.findViewById(R.id.tv_price);

            convertView.setTag(holder);
        }else{
            holder =(ViewHolder)convertView.getTag();
        }

        holder.tvName.setText(mList.get(position).getTitle());
        // Concatenating with "" makes the price a String whatever its type, so setText gets text.
        holder.tvPrice.setText(""+mList.get(position).getPrice());
        // An exception thrown while starting the image load is printed, and the cell keeps its
        // title and price.
        try{
            Glide.with(context).load(mList.get(position).getLogo())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.icon_pic_normal)
                            .fitCenter())
                    .into(holder.imgFuzhuang);
        }catch(Exception e){
            e.printStackTrace();
        }

        // The listener is set on every call, so a recycled cell opens the item at its current
        // position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item id is sent as a string extra under "id".
                context.startActivity(new Intent(context, FuZhuangDetialActivity.class)
                .putExtra("id",""+mList.get(position).getId())
                );
            }
        });
        return convertView;
    }

    private class ViewHolder{
        private ImageView imgFuzhuang;
        private TextView tvName;
        private TextView tvPrice;

    }
}
