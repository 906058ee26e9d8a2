/*
 * Binds a list of need entries into plain rows showing an image and title picked from the
 * groomsman and bridesmaid counts, an address, a wedding date and a publish time. There are no
 * per-row action controls. Tapping anywhere on a row opens `WDXQDetialActivity` with the entry's
 * id and type "yqx".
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

import com.elvitro.R;
import com.elvitro.bean.NeedYqxBean;
import com.elvitro.ui.WDXQDetialActivity;

import java.util.ArrayList;
import java.util.List;

public class XQyiquxiaoAdatper extends BaseAdapter {

	/**
	 * The constructor swaps in the caller's list, which `getCount` and `getView` then read
	 * directly.
	 */
	private List<NeedYqxBean.DataBean> mList = new ArrayList<>();
	private LayoutInflater mLayoutInflater;
	private Context context;

	public XQyiquxiaoAdatper(Context context, List<NeedYqxBean.DataBean> mList) {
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
		// Child views are looked up only for a newly inflated row and kept in the tag, so recycled
		// rows skip the lookups.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mLayoutInflater.inflate(
					R.layout.item_xq_yiquxiao, null);
			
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
			
			
			convertView.setTag(viewHolder);
			
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Both counts positive selects the combined image and title. A positive man count alone
		// selects the groomsman variant. Anything else, including both counts being 0, selects the
		// bridesmaid variant. For example, man=0, women=3 gives "全天伴娘 3位".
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
		
		///进入详情界面
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Sends the id as a string with type "yqx", which differs from the "yqr" the other
				// adapter passes to the same activity.
				context.startActivity(new Intent(context, WDXQDetialActivity.class).putExtra("id", ""+mList.get(position).getId()).putExtra("type","yqx"));
			}
		});

		return convertView;
	}

	private class ViewHolder {

		private TextView tvTitle, tvAdress, tvFabuTime, tvTime,tvPrice;
		private ImageView imgHead;
	}
}
