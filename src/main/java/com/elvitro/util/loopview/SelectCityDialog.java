/*
 * Shows a bottom-anchored dialog with two linked wheels, one for provinces and one for cities.
 * When the dialog is created it requests the whole province-and-city tree from "/getCities" once
 * and keeps the parsed response in chengshiBean. It fills the province wheel from that response,
 * preselects index 1 and loads that province's cities into the second wheel. Turning the province
 * wheel rebuilds the city wheel from the cached response without another request. Turning the city
 * wheel stores the city in model, which confirm hands to the listener after dismissing.
 */
package com.elvitro.util.loopview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.bean.ChengshiBean;
import com.elvitro.http.HttpUtils;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class SelectCityDialog extends Dialog {

	private TextView btnConfirm,  btnCancle;

	private LoopView loopP;

	private LoopView loopC;
	private confirmListener listener;

	private ArrayList<ChengshiBean.DataBean> plist = new ArrayList<>();

	private ArrayList<ChengshiBean.DataBean.CityBean> clist = new ArrayList<>();

	private ArrayList<String> listp = new ArrayList<String>();
	private ChengshiBean.DataBean proModel;
	private ChengshiBean.DataBean.CityBean model;
	private  ArrayList<String> listc=new ArrayList<>();
	ChengshiBean chengshiBean;
	public interface confirmListener {
		void onClick(ChengshiBean.DataBean.CityBean proModel);
	}
	public SelectCityDialog(Context context) {
		super(context, R.style.PromptDialog);
	}

	public void setConfirmListener(confirmListener listener) {
		this.listener = listener;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_cityselector);
		getWindow().setGravity(Gravity.BOTTOM);
		initview();
	}

	private void initview() {
		loopP = (LoopView) findViewById(R.id.loop_province);
		loopC = (LoopView) findViewById(R.id.loop_city);
		btnConfirm = (TextView) findViewById(R.id.btn_confirm);
		btnCancle = (TextView) findViewById(R.id.btn_cancel);
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				// The listener receives whichever city the city wheel's listener last stored;
				// until that listener runs, model is null.
				listener.onClick(model);
			}
		});
		btnCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();

			}
		});
		initData();
	}
	
	private void initData(){

		getProvince();

		// getProvince only starts the request here, so both wheel listeners are attached before
		// its callback fills any wheel.
		initEvent();
	}

	private void initEvent() {
		loopP.setListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				proModel =  plist.get(index);
				// chengshiBean stays null until a response has been parsed, so a province change
				// before then skips the city rebuild; plist and chengshiBean.getData() hold the
				// same provinces in the same order, so one index addresses both.
				if (chengshiBean!=null){
					getCity(chengshiBean.getData().get(index));
				}


			}
		});
		loopC.setListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				model = clist.get(index);
			}
		});
	}

	private void getProvince() {
		HttpUtils.build(getContext()).load("/getCities").get(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				Logger.i("修改失败：" + e);
				e.printStackTrace();
			}

			@Override
			public void onResponse(String response, int id) {
				Logger.i("修改：" + response);

				chengshiBean = new Gson().fromJson(response, ChengshiBean.class);
				// Only code 1 refills the lists; any other code leaves both wheels as they were.
				if (chengshiBean.getCode() == 1) {
					listp.clear();
					plist.clear();
					plist.addAll(chengshiBean.getData());
					for (ChengshiBean.DataBean  data : plist) {
						listp.add(data.name);
					}
					loopP.setItems(listp);
					// Index 1 is preselected for both the city load and the wheel, so at least two
					// provinces must come back or get(1) throws IndexOutOfBoundsException.
					getCity(chengshiBean.getData().get(1));
					loopP.setCurrentPosition(1);
				}
			}
		});
	}
	/**
	 * Replaces the city entries and their names with those of the given province and pushes the
	 * names to the city wheel, so clist and listc always match the wheel index for index.
	 */
	private void getCity(ChengshiBean.DataBean proModel) {

		clist.clear();
		listc.clear();
		clist.addAll(proModel.getCity());


		int position=clist.size();
		for (ChengshiBean.DataBean.CityBean data :clist) {
			listc.add(data.name);
		}
		loopC.setItems(listc);
		loopC.onItemSelected();
		// Looping is chosen by city count: one city turns it off, two or more turn it on, and zero
		// leaves the previous setting in place.
		if(position>=1){
			if(position==1){
				loopC.setNotLoop();
			}else{
				loopC.setLoop();
			}
		}
	}
}
