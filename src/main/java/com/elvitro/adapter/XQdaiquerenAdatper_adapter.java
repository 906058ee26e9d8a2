/*
 * Binds a list of member entries into rows showing name, VIP level, age with a gender icon, star
 * count, a head image and one of three status markers. `getView` picks the marker from the
 * `confirm_all` flag and each member's picked/confirm state. Tapping the select text opens
 * `BaomingPopWindow` for that position. Confirming in the popup sends the member's sign id to
 * `ServiceManager.pick`; a response code of 1 sets that member's confirm to 1 and calls
 * `notifyDataSetChanged`, so the row rebinds with the selected marker. Tapping a row opens
 * `BanDetialActivity` with the member's uid, and the phone icon dials the member's phone.
 */
package com.elvitro.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.bean.CodeBean;
import com.elvitro.bean.NeedDqrBean;
import com.elvitro.manage.ServiceManager;
import com.elvitro.ui.BanDetialActivity;
import com.elvitro.util.CallPhoneUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class XQdaiquerenAdatper_adapter extends BaseAdapter {

	/**
	 * The constructor replaces this empty default with the caller's list. `getCount`, `getView`
	 * and the popup callback all read and change that same list object.
	 */
	private List<NeedDqrBean.DataBean.MembersBean> mList = new ArrayList<>();
	private LayoutInflater mLayoutInflater;
	private Context context;
	
	/**
	 * Only the exact string "1" selects the picked/unpicked display in `getView`. Any other value,
	 * including null, falls back to each member's confirm flag.
	 */
	private String confirm_all;

	public XQdaiquerenAdatper_adapter(Context context, List<NeedDqrBean.DataBean.MembersBean> mList,String confirm_all) {
		this.mList = mList;
		mLayoutInflater = LayoutInflater.from(context);
		this.context = context;
		this.confirm_all=confirm_all;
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
		// The row id is just the position, so it changes whenever the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		final View finalConvertView;
		// A new view has its children looked up once and stored as a `ViewHolder` tag; a recycled
		// view reuses that tag. Because recycled views keep the previous row's state, every branch
		// below must set visibility explicitly.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mLayoutInflater.inflate(
					R.layout.item_xuqiu_daiqueren_adapter_adapter, null);
			
			viewHolder.imgYuyueHead = (CircleImageView) convertView
					.findViewById(R.id.img_yuyue_head);

			viewHolder.tvName = (TextView) convertView
					.findViewById(R.id.tv_name);
			
			viewHolder.tvJibie = (TextView) convertView
					.findViewById(R.id.tv_jibie);
			viewHolder.tvSexAge = (TextView) convertView
					.findViewById(R.id.tv_sex_age);
			viewHolder.tvRenzheng = (ImageView) convertView
					.findViewById(R.id.tv_renzheng);
			viewHolder.tvStar = (TextView) convertView
					.findViewById(R.id.tv_star);
			viewHolder.imgYixuanze = (ImageView) convertView
					.findViewById(R.id.img_yixuanze);
			viewHolder.tvSelect = (TextView) convertView
					.findViewById(R.id.tv_select);
			viewHolder.imgPhone = (ImageView) convertView
					.findViewById(R.id.img_phone);
			viewHolder.tvBiao = (TextView) convertView
					.findViewById(R.id.tv_biao);
			viewHolder.imgJibie = (ImageView) convertView
					.findViewById(R.id.img_jibie);

			convertView.setTag(viewHolder);
			
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		viewHolder.tvName.setText(mList.get(position).getUsername());

		// A level of 0 hides both the level number and its icon. For example, a level of 3 shows
		// "3" and makes both visible again, in case this view last showed a level-0 row.
		if(mList.get(position).getVip_level()==0){
			viewHolder.tvJibie.setVisibility(View.GONE);
			viewHolder.imgJibie.setVisibility(View.GONE);
		}else{
			viewHolder.tvJibie.setText(""+mList.get(position).getVip_level());
			viewHolder.tvJibie.setVisibility(View.VISIBLE);
			viewHolder.imgJibie.setVisibility(View.VISIBLE);
		}

		viewHolder.tvSexAge
				.setText(""+mList.get(position).getAge());
		viewHolder.tvStar.setText(mList.get(position).getStar()+"星");

		// A `user_type` of 0 selects one icon and background pair, and any other value selects the
		// other. `setBounds` is needed because `setCompoundDrawables` draws using the drawable's
		// own bounds, which are empty until set.
		if(mList.get(position).getUser_type()==0){
			Drawable nav_up=context.getResources().getDrawable(R.mipmap.icon_bn_xb_nv);  
	        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());  
			viewHolder.tvSexAge.setBackgroundResource(R.drawable.shape_sex_bg);
			viewHolder.tvSexAge.setCompoundDrawables(nav_up, null, null, null);
		}else{
			Drawable nav_up=context.getResources().getDrawable(R.mipmap.icon_bn_xb_nan);
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());  
			viewHolder.tvSexAge.setBackgroundResource(R.drawable.shape_sex_nan_bg);
			viewHolder.tvSexAge.setCompoundDrawables(nav_up, null, null, null);
		}
		// A failing head image load is logged and shows the placeholder, so the rest of the row is
		// still bound.
		try {
			
			Picasso.with(context).load(mList.get(position).getReal_headimg()).placeholder(R.mipmap.img_mine_hp_normal).fit().into(viewHolder.imgYuyueHead);
			
		} catch (Exception e) {
			e.printStackTrace();
			Picasso.with(context).cancelRequest(viewHolder.imgYuyueHead);
			viewHolder.imgYuyueHead.setImageResource(R.mipmap.img_mine_hp_normal);
		}
		
		// With `confirm_all` "1", an unpicked member shows only `tvBiao`, and a picked one shows
		// only `imgYixuanze`. Otherwise, confirm 0 shows only `tvSelect`, and any other value
		// shows only `imgYixuanze`. The select text, and so the popup, is reachable only in the
		// confirm-0 case.
		if("1".equals(confirm_all)){
			if(mList.get(position).isUnpicked()){
				viewHolder.tvSelect.setVisibility(View.GONE);
				viewHolder.imgYixuanze.setVisibility(View.GONE);
				viewHolder.tvBiao.setVisibility(View.VISIBLE);
			}else{
				viewHolder.tvSelect.setVisibility(View.GONE);
				viewHolder.imgYixuanze.setVisibility(View.VISIBLE);
				viewHolder.tvBiao.setVisibility(View.GONE);
			}
		}else{
			if(mList.get(position).getConfirm()==0){
				viewHolder.tvSelect.setVisibility(View.VISIBLE);
				viewHolder.imgYixuanze.setVisibility(View.GONE);
				viewHolder.tvBiao.setVisibility(View.GONE);
			}else{
				viewHolder.tvSelect.setVisibility(View.GONE);
				viewHolder.imgYixuanze.setVisibility(View.VISIBLE);
				viewHolder.tvBiao.setVisibility(View.GONE);
			}
		}
		
		// `convertView` is reassigned above, so it is copied into a final local that the anonymous
		// listener can use as the popup's anchor.
		finalConvertView=convertView;
		// Listeners are set on every bind, so a recycled view replaces the previous row's
		// listeners with ones that capture the current position.
		viewHolder.tvSelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				new BaomingPopWindow(context,position).showAtLocation(finalConvertView, Gravity.CENTER, 0, 0);
			}
		});
		
		///进入个人详情界面
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The uid is passed as a string extra, along with type "1".
				context.startActivity(new Intent(context, BanDetialActivity.class).putExtra("uid", ""+mList.get(position).getUid()).putExtra("type","1"));
			}
		});
		
		///打电话
		viewHolder.imgPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CallPhoneUtils.callPhone(context, mList.get(position).getPhone());
			}
		});

		return convertView;
	}

	private class ViewHolder {

		private TextView tvName, tvJibie, tvSexAge, tvStar, tvSelect,tvBiao;
		private CircleImageView imgYuyueHead;
		private ImageView tvRenzheng, imgYixuanze, imgPhone,imgJibie;
	}

	/**
	 * Each `BaomingPopWindow` constructor stores its backdrop, cancel and confirm views in these
	 * adapter fields, so a newly built popup overwrites the previous popup's references.
	 */
	private View view;
	private TextView tvCancel, tvSure;

	/**
	 * Shows a full-screen, focusable popup from `pop_sure_order3` for one list position. The
	 * stored position tells the confirm callback which member to update.
	 */
	class BaomingPopWindow extends PopupWindow implements View.OnClickListener {
		int position;
		public BaomingPopWindow(Context context,int position) {
			super(context);
			this.position=position;
			setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			setOutsideTouchable(true); // 设置可触碰
			setFocusable(true); // 设置焦点有效
			// A `ColorDrawable` with color 0 is fully transparent, so the rows behind stay visible
			// around the popup content.
			this.setBackgroundDrawable(new ColorDrawable(0));
			LayoutInflater inflater = LayoutInflater.from(context);
			View view = inflater.inflate(R.layout.pop_sure_order3, null, false);
			XQdaiquerenAdatper_adapter.this.view = view.findViewById(R.id.view);
			XQdaiquerenAdatper_adapter.this.tvCancel = view.findViewById(R.id.tv_cancel);
			XQdaiquerenAdatper_adapter.this.tvCancel.setOnClickListener(this);
			XQdaiquerenAdatper_adapter.this.tvSure = view.findViewById(R.id.tv_sure);
			XQdaiquerenAdatper_adapter.this.tvSure.setOnClickListener(this);
			XQdaiquerenAdatper_adapter.this.view.setOnClickListener(this);
			this.setContentView(view);
		}

		@Override
		public void onClick(View view) {
			// The backdrop and cancel both just dismiss, without sending any request.
			switch (view.getId()) {
				case R.id.view:
					dismiss();
					break;
				case R.id.tv_cancel:
					dismiss();
					break;
				case R.id.tv_sure:
					// The sign id is sent as a string. The callback reads the popup's own position
					// field, so it updates the member the popup was opened for even after the list
					// view has rebound.
					ServiceManager.getInstance().pick(context, mList.get(position).getSign_id()+"", new ServiceManager.Callback() {
						@Override
						public void onSuccess(String result) {
							// The result is parsed as a `CodeBean`. Code 1 marks the member
							// confirmed and refreshes the list, so with `confirm_all` not "1" the
							// row switches from the select text to the selected icon. Any other
							// code shows the returned message as a toast.
							CodeBean mCodeBean = new Gson().fromJson(result, CodeBean.class);
							if (mCodeBean.getCode() == 1) {

								mList.get(BaomingPopWindow.this.position).setConfirm(1);
								notifyDataSetChanged();
							}else{
								Toast.makeText(context,mCodeBean.getMsg(),Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						public void onFail() {

						}
					});
					// The popup closes as soon as the request is issued, without waiting for the
					// callback.
					dismiss();
					break;
			}
		}
	}
}
