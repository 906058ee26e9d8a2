/*
 * Binds each element of a caller-supplied list into a row of the item_wddd_ywc layout with the
 * user name, the create_at value after a fixed label and a Picasso-loaded avatar. When a row is
 * tapped, it opens WDDingDanDetialActivity with the element's book id and type "ywc". Rows are
 * recycled through a ViewHolder kept in the view tag, and each bind installs a fresh click
 * listener bound to the current position.
 */
package com.elvitro.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvitro.R;
import com.elvitro.bean.YYYWCBean;
import com.elvitro.ui.WDDingDanDetialActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class WDDDYWCAdatper extends BaseAdapter {

    private List<YYYWCBean.DataBean> mList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private Context context;

    /**
     * Keeps the caller's list by reference, not a copy; a null list makes getCount throw.
     */
    public WDDDYWCAdatper(Context context, List<YYYWCBean.DataBean> List) {
        this.mList = List;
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
        // The position serves as the id, so it names a slot rather than an element.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        WDDDYWCAdatper.ViewHolder holder;
        // Only a new row does the three lookups; recycled rows get their holder back from the tag.
        if (convertView == null) {
            holder = new WDDDYWCAdatper.ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_wddd_ywc, null);
            holder.imgDingdanHead = convertView.findViewById(R.id.img_dingdan_head);
            holder.tvDingdanName = convertView.findViewById(R.id.tv_dingdan_name);
            holder.tvDingdanTime = convertView.findViewById(R.id.tv_dingdan_time);
            convertView.setTag(holder);
        } else {
            holder = (WDDDYWCAdatper.ViewHolder) convertView.getTag();
        }
        holder.tvDingdanName.setText(mList.get(position).getUsername());
        holder.tvDingdanTime.setText("婚礼日期"+mList.get(position).getCreate_at());
        // An exception while starting the avatar load is logged and the placeholder is shown, so
        // the row still shows its name and time.
        try{
            Picasso.with(context).load(mList.get(position).getReal_headimg()).placeholder(R.mipmap.img_mine_hp_normal).fit().into(holder.imgDingdanHead);
        }catch (Exception e){
            e.printStackTrace();
            // Cancelling keeps an earlier request made for this recycled image view from replacing
            // the placeholder later.
            Picasso.with(context).cancelRequest(holder.imgDingdanHead);
            holder.imgDingdanHead.setImageResource(R.mipmap.img_mine_hp_normal);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, WDDingDanDetialActivity.class);
                // The element is read at tap time, and its book id is sent as a string built by
                // concatenating it with an empty string.
                intent.putExtra("book_id",""+mList.get(position).getBook_id());
                intent.putExtra("type","ywc");
                context.startActivity(intent);
            }
        });

        return convertView;
    }


    private class ViewHolder {
        private TextView tvDingdanName, tvDingdanTime;
        private CircleImageView imgDingdanHead;

    }
}
