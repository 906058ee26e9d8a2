/*
 * Bottom-anchored dialog with two linked wheels for picking a province and then one of its cities.
 * onCreate inflates the layout, wires the buttons and sends one GET to /getCities, whose parsed
 * result is cached in chengshiBean and fills the province wheel. Each province selection refills
 * the city wheel from that cached tree without another request, and the city listener keeps the
 * chosen city in model. Confirm dismisses the dialog and hands model to confirmListener, which
 * must be set beforehand because it is called without a null check.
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
import com.elvitro.bean.ChengshiBean;
import com.elvitro.http.HttpUtils;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class SelectCityDialog extends Dialog {

    private LoopView loopP;
    private LoopView loopC;

    private TextView btnConfirm;
    private TextView btnCancle;

    private confirmListener listener;
    private ArrayList<ChengshiBean.DataBean> plist = new ArrayList<>();
    private ArrayList<ChengshiBean.DataBean.CityBean> clist = new ArrayList<>();
    private ArrayList<String> listp = new ArrayList<>();
    private ArrayList<String> listc = new ArrayList<>();

    /**
     * Parsed /getCities response. It stays null until the request succeeds, which is why the
     * province listener checks it before reading cities.
     */
    ChengshiBean chengshiBean;
    private ChengshiBean.DataBean proModel;
    /**
     * City last reported by the city wheel and sent on Confirm. It stays null until the city
     * listener first fires.
     */
    private ChengshiBean.DataBean.CityBean model;


    public interface confirmListener {
        void onClick(ChengshiBean.DataBean.CityBean model);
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
        loopP = findViewById(R.id.loop_province);
        loopC = findViewById(R.id.loop_city);

        btnConfirm = findViewById(R.id.btn_confirm);
        btnCancle = findViewById(R.id.btn_cancel);


        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The listener receives model as it was last set, which is still null if the city
                // wheel never reported a selection.
                listener.onClick(model);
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
        getProvince();
        // getProvince only starts the request, so the wheel listeners are attached right after it
        // is sent rather than after data arrives.
        initEvent();
    }

    private void initEvent() {
        loopP.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The same index is used for plist and chengshiBean.getData(). Their order matches
                // because plist is filled straight from getData().
                proModel = plist.get(index);
                if (null != chengshiBean)
                    getCity(chengshiBean.getData().get(index));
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

        HttpUtils.build(getContext())
                .load("/getCities")
                .get(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("修改失败："+e);
                        e.printStackTrace();
                        Toast.makeText(getContext(), "加载城市失败", Toast.LENGTH_SHORT).show();
                        dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("修改："+response);
                        // The whole tree is kept so that later province changes can read their
                        // cities locally.
                        chengshiBean = new Gson().fromJson(response, ChengshiBean.class);
                        // Any code other than 1 leaves both wheels as they were.
                        if (chengshiBean.getCode() == 1) {


                            listp.clear();
                            plist.clear();
                            plist.addAll(chengshiBean.getData());
                            for (ChengshiBean.DataBean d : plist) {
                                listp.add(d.name);
                            }
                            loopP.setItems(listp);

                            // Preselects index 1, the second province, so the data needs at least
                            // two provinces. Its cities are loaded before the wheel is moved to
                            // that position.
                            getCity(chengshiBean.getData().get(1));
                            loopP.setCurrentPosition(1);
                        }
                    }
                });


    }

    /**
     * Replaces both city lists with dataBean's cities, pushes the names to loopC and asks it to
     * report its selection. Looping is enabled only for two or more cities: one city turns it off,
     * and an empty list leaves the previous loop setting unchanged.
     */
    private void getCity(ChengshiBean.DataBean dataBean) {
        clist.clear();
        listc.clear();
        clist.addAll(dataBean.getCity());
        int size = clist.size();
        for (ChengshiBean.DataBean.CityBean d : clist) {
            listc.add(d.name);
        }
        loopC.setItems(listc);
        loopC.onItemSelected();

        if (size >= 1) {
            if (size == 1)
                loopC.setNotLoop();
            else
                loopC.setLoop();
        }
    }


}
