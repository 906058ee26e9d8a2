/*
 * Province-then-city picker dialog backed by two server requests. A POST to
 * /api/reward/provinceList fills the province wheel, and every province choice sends a POST to
 * /api/reward/cityList with that province's id to fill the city wheel. getCityList empties the
 * city wheel and model before each request and records the id in cityRequestId, so a reply for a
 * previously chosen province is dropped. Confirm dismisses the dialog and passes the last reported
 * city, possibly null, together with the province name to confirmListener, which must be set
 * first.
 */
package com.elvitro.utils.loopview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.bean.CityListBean1;
import com.elvitro.bean.ProvinceListBean;
import com.elvitro.http.HttpUtils;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class SelectCityDialog1 extends Dialog {

    private LoopView loopP;
    private LoopView loopC;

    private TextView btnConfirm;
    private TextView btnCancle;

    private confirmListener listener;
    private ArrayList<ProvinceListBean.DataBean> provinceList = new ArrayList<>();
    private ArrayList<CityListBean1.DataBean> cityList = new ArrayList<>();
    private ArrayList<String> listp = new ArrayList<>();
    private ArrayList<String> listc = new ArrayList<>();
    /**
     * Null until the city wheel listener has fired for the current province's cities.
     */
    private CityListBean1.DataBean model;
    /**
     * Province id of the latest city request; replies belonging to any other id are ignored.
     * Because ids serve as the key, choosing the same province twice lets both replies through.
     */
    private int cityRequestId;
    /**
     * Name of the chosen province. It is set together with each city request and sent alongside
     * the city on Confirm.
     */
    private String province;


    public interface confirmListener {
        void onClick(CityListBean1.DataBean model,String province);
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
        loopP = findViewById(R.id.loop_province);
        loopC = findViewById(R.id.loop_city);

        btnConfirm = findViewById(R.id.btn_confirm);
        btnCancle = findViewById(R.id.btn_cancel);


        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Called without a null check, so setConfirmListener must have been called before
                // the user can tap Confirm.
                listener.onClick(model,province);
            }
        });
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        initData();
    }

    private void initData() {
        getProvinceList();
        initEvent();
    }

    private void initEvent() {
        loopP.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Every province change starts a new city request. The city wheel stays empty
                // until that response arrives.
                province = provinceList.get(index).getName();
                getCityList(provinceList.get(index).getId());
            }
        });

        loopC.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The index is range-checked because cityList is emptied while a new request is in
                // flight. An out-of-range index gives null instead of throwing.
                model = index < cityList.size() ? cityList.get(index) : null;
            }
        });
    }


    private void getProvinceList() {
        HttpUtils.build(getContext())
                .load("/api/reward/provinceList")
                .post(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Toast.makeText(getContext(), "加载城市失败", Toast.LENGTH_SHORT).show();
                        dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ProvinceListBean provinceListBean = new Gson().fromJson(response, ProvinceListBean.class);
                        provinceList.clear();
                        // For any other code provinceList stays empty and the province wheel is
                        // not refilled.
                        if (provinceListBean.getCode() == 1) {
                            provinceList.addAll(provinceListBean.getData());
                            Logger.i("省份："+provinceList.size());

                            for (ProvinceListBean.DataBean d : provinceList) {
                                listp.add(d.getName());
                            }

                            loopP.setItems(listp);

                            // Starts on index 1, so at least two provinces are needed. The city
                            // request goes out before the wheel is moved to that position.
                            province = provinceList.get(1).getName();
                            getCityList(provinceList.get(1).getId());
                            loopP.setCurrentPosition(1);
                        }
                    }
                });
    }

    private void getCityList(int id) {
        // The callback's own id parameter shadows this method's argument, so requestId is the only
        // way the province id reaches onResponse.
        final int requestId = id;
        cityRequestId = id;
        // Cleared before sending so that Confirm cannot return a city of the previous province
        // while the new list loads.
        model = null;
        cityList.clear();
        listc.clear();
        // The city wheel shows an empty list until the reply arrives.
        loopC.setItems(listc);
        HttpUtils.build(getContext())
                .load("/api/reward/cityList")
                .param("id", id + "")
                .post(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // Unlike a province failure, a city failure keeps the dialog open with an
                        // empty city wheel.
                        Toast.makeText(getContext(), "加载城市失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Example of a stale reply: choosing id 5 and then id 9 sets cityRequestId
                        // to 9, so if the id 5 reply arrives last, 5 != 9 and it is discarded.
                        if (requestId != cityRequestId) {
                            return;
                        }
                        CityListBean1 cityListBean = new Gson().fromJson(response, CityListBean1.class);
                        // Cleared again so that a second accepted reply for the same id replaces
                        // the lists instead of appending to them.
                        cityList.clear();
                        listc.clear();
                        if (cityListBean.getCode() == 1) {

                            cityList.addAll(cityListBean.getData());
                            Logger.i("市区："+cityList.size());
                            int size = cityList.size();
                            for (CityListBean1.DataBean d : cityList) {
                                listc.add(d.getName());
                            }
                            loopC.setItems(listc);
                            loopC.onItemSelected();

                            // One city turns looping off and two or more turn it on. An empty
                            // result leaves the previous setting unchanged.
                            if (size > 0) {
                                if (size == 1)
                                    loopC.setNotLoop();
                                else
                                    loopC.setLoop();
                            }
                        }
                    }
                });
}

}
