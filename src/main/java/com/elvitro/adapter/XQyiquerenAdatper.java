/*
 * Binds a list of need entries into rows with an image and title chosen from the groomsman and
 * bridesmaid counts, an address, a wedding date and a publish time. Each row's comment state
 * decides whether it shows the finished label, the select button or neither. The select button
 * opens `PingJiaKehuActivity` for the entry's id. Tapping the row's linear container opens
 * `WDXQDetialActivity` with that id and type "yqr".
 */
package com.elvitro.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvitro.R;
import com.elvitro.bean.NeedYqrBean;
import com.elvitro.ui.PingJiaKehuActivity;
import com.elvitro.ui.WDXQDetialActivity;
import com.elvitro.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class XQyiquerenAdatper extends BaseAdapter {

	/**
	 * Replaced by the caller's list in the constructor. `getCount` and `getView` read it directly,
	 * so the caller must call `notifyDataSetChanged` after changing it.
	 */
	private List<NeedYqrBean.DataBean> mList = new ArrayList<>();
	private LayoutInflater mLayoutInflater;
	private Context context;

	public XQyiquerenAdatper(Context context, List<NeedYqrBean.DataBean> mList) {
		this.mList = mList;
		mLayoutInflater = LayoutInflater.from(context);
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
		ViewHolder viewHolder = null;
		// Views are looked up only when a new row is inflated, then reused from the tag. Because
		// of this reuse, all visibility below is set in every branch.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mLayoutInflater.inflate(
					R.layout.item_xuqiu_daiqueren_adapter, null);
			
			viewHolder.linear = (LinearLayout) convertView
					.findViewById(R.id.linear);

			viewHolder.imgHead = (ImageView) convertView
					.findViewById(R.id.img_head);

			viewHolder.tvTitle = (TextView) convertView
					.findViewById(R.id.tv_title);
			
			viewHolder.tvAdress = (TextView) convertView
					.findViewById(R.id.tv_adress);
			viewHolder.tvTime = convertView.findViewById(R.id.tv_time);
			viewHolder.tvFabuTime = convertView.findViewById(R.id.tv_fabu_time);
			viewHolder.tvPrice = (TextView) convertView
					.findViewById(R.id.tv_price);
			viewHolder.listview = (ListViewForScrollView) convertView
					.findViewById(R.id.listview);
			viewHolder.tvWancheng = convertView.findViewById(R.id.tv_wancheng);
			viewHolder.tvSelect = convertView.findViewById(R.id.tv_select);
			

			convertView.setTag(viewHolder);
			
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Both counts positive picks the combined image and both numbers. Otherwise, a positive
		// man count alone picks the groomsman variant. Every other case, including both counts
		// being 0, falls to the bridesmaid variant. For example, man=2, women=0 gives "全天伴郎 2位".
		if(mList.get(position).getMan()>0&&mList.get(position).getWomen()>0){
			viewHolder.imgHead.setImageResource(R.mipmap.pic_xuqiu_bnbl);
			viewHolder.tvTitle.setText("伴郎 "+mList.get(position).getMan()+"位  伴娘"+mList.get(position).getWomen()+"位");
		}else if(mList.get(position).getMan()>0){
			viewHolder.imgHead.setImageResource(R.mipmap.pic_xuqiu_bl);
			viewHolder.tvTitle.setText("全天伴郎 "+mList.get(position).getMan()+"位");
		}else{
			viewHolder.imgHead.setImageResource(R.mipmap.pic_xuqiu_bn);
			viewHolder.tvTitle.setText("全天伴娘 "+mList.get(position).getWomen()+"位");
		}
		
		viewHolder.tvAdress.setText(mList.get(position).getAddress());
		viewHolder.tvTime.setText("婚礼日期"+mList.get(position).getDate());
		viewHolder.tvFabuTime.setText("发布时间"+mList.get(position).getCreate_at());
		
		// A comment value of 1 shows only the finished label. Otherwise the select button shows
		// only when `isAble_to_comment` is true, and with 0 and false neither control is visible.
		if(mList.get(position).getComment()==1){
			viewHolder.tvWancheng.setVisibility(View.VISIBLE);
			viewHolder.tvSelect.setVisibility(View.GONE);
		}else{
			
			//可以选择
			if(mList.get(position).isAble_to_comment()){
				viewHolder.tvWancheng.setVisibility(View.GONE);
				viewHolder.tvSelect.setVisibility(View.VISIBLE);
			}else{
				viewHolder.tvWancheng.setVisibility(View.GONE);
				viewHolder.tvSelect.setVisibility(View.GONE);
			}
			
		}
		
		// Re-set on every bind so a recycled view opens the entry at its current position.
		viewHolder.tvSelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				context.startActivity(new Intent(context, PingJiaKehuActivity.class).putExtra("id", ""+mList.get(position).getId()));
			}
		});
		
		///进入详情界面
		viewHolder.linear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The detail screen gets the id as a string plus type "yqr", while the sibling
				// adapter for the other tab sends "yqx".
				context.startActivity(new Intent(context, WDXQDetialActivity.class).putExtra("id", ""+mList.get(position).getId()).putExtra("type","yqr"));
			}
		});

		return convertView;
	}

	private class ViewHolder {

		private TextView tvTitle, tvAdress, tvFabuTime, tvTime,tvPrice,tvSelect;
		private ImageView imgHead;
		private LinearLayout linear;
		private ListViewForScrollView listview;
		private TextView tvWancheng;
	}
}
