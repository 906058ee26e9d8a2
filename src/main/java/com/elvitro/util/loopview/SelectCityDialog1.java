/*
 * Shows the same two-wheel province and city picker, but loads each level with its own POST
 * request. Provinces come from "/api/reward/provinceList" once when the dialog is created. Each
 * province change then requests "/api/reward/cityList" with that province's id. The chosen
 * province name and city entry are kept in fields and passed to the listener together on confirm.
 * requestedProvinceId marks the newest city request, so a reply that arrives after the user has
 * moved on is dropped and the city wheel only ever shows the current province.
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
import com.elvitro.bean.CityListBean;
import com.elvitro.bean.ProvinceListBean;
import com.elvitro.http.HttpUtils;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class SelectCityDialog1 extends Dialog {

    private TextView btnConfirm,  btnCancle;

    private LoopView loopP;

    private LoopView loopC;
    private confirmListener listener;
    private ArrayList<String> listp = new ArrayList<String>();
    private ArrayList<String> listc=new ArrayList<>();
	private ArrayList<ProvinceListBean.DataBean> provinceList=new ArrayList<>();
	private ArrayList<CityListBean.DataBean> cityList=new ArrayList<>();
	/**
	 * Set both by the initial load and by every province wheel change, so it always names the
	 * province whose cities were last requested.
	 */
	private String province;
	private CityListBean.DataBean model;
	/**
	 * Holds the id from the most recent getCityList call; each reply compares its own id against
	 * this value.
	 */
	private int requestedProvinceId;
    public interface confirmListener {
        void onClick(CityListBean.DataBean cityListBean,String province);
    }
    public SelectCityDialog1(Context context) {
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
                listener.onClick(model,province);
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

        getProvinceList();

        initEvent();
    }

    private void initEvent() {
        loopP.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                province=provinceList.get(index).getName();
                getCityList(provinceList.get(index).getId());
            }
        });
        loopC.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The city wheel can be emptied while a request is in flight, so an index beyond
                // cityList yields null instead of throwing.
                model=index<cityList.size()?cityList.get(index):null;
            }
        });
    }

	private void getProvinceList(){
		HttpUtils.build(getContext()).load("/api/reward/provinceList").post(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				e.printStackTrace();
			}

			@Override
			public void onResponse(String response, int id) {
				ProvinceListBean listBean = new Gson().fromJson(response, ProvinceListBean.class);
				// provinceList is emptied whatever the code, so a reply with a code other than 1
				// leaves no provinces behind.
				provinceList.clear();
				if (listBean.getCode()==1){
					provinceList.addAll(listBean.getData());
					Logger.i("省份："+provinceList.size());
					for (ProvinceListBean.DataBean  data : provinceList) {
						listp.add(data.getName());
					}
					loopP.setItems(listp);
					// Index 1 is preselected, so at least two provinces must come back or get(1)
					// throws IndexOutOfBoundsException.
					province=provinceList.get(1).getName();
					getCityList(provinceList.get(1).getId());
					loopP.setCurrentPosition(1);
				}
			}
		});
	}

	private void getCityList(final int provinceId){
		// The id is recorded before the request goes out, and the old city and wheel are cleared,
		// so a city from the previous province can never be confirmed while the new list loads.
		requestedProvinceId=provinceId;
		model=null;
		cityList.clear();
		listc.clear();
		loopC.setItems(listc);
		HttpUtils.build(getContext()).load("/api/reward/cityList").param("id",""+provinceId).post(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				e.printStackTrace();
			}

			@Override
			public void onResponse(String response, int id) {
				// provinceId is the value captured for this request. For example, if the user
				// moves from province 3 to province 5 and the reply for 3 arrives after
				// requestedProvinceId has become 5, that reply is ignored.
				if (provinceId!=requestedProvinceId){
					return;
				}
				CityListBean cityListBean = new Gson().fromJson(response, CityListBean.class);
				// Both city lists were emptied when the request was sent; only code 1 refills them
				// and the wheel.
				if (cityListBean.getCode()==1){
					// Clearing again guards against duplicates when two requests for the same
					// province both pass the id check, which happens when the same province is
					// selected twice before the first reply arrives.
					cityList.clear();
					listc.clear();
					cityList.addAll(cityListBean.getData());
					Logger.i("市区："+cityList.size());
					int position=cityList.size();
					for (CityListBean.DataBean data :cityList) {
						listc.add(data.getName());
					}
					loopC.setItems(listc);
					loopC.onItemSelected();
					// One city turns looping off and several turn it on; an empty list leaves the
					// previous setting unchanged.
					if(position>0){
						if(position==1){
							loopC.setNotLoop();
						}else{
							loopC.setLoop();
						}
					}
				}
			}
		});
	}

}
