/*
 * Loads one demand the user published and fills the screen from the answer. initData sets the
 * title from the "title" extra, then POSTs the "id" extra and the stored login token to
 * /api/user/myPublishDetails. The response is parsed into WDPublishBean, and only a code of 1
 * leads to the date, place, remark and signer list being shown. Any other code leaves the views as
 * the layout has them, while a failed request logs the exception and shows a toast.
 */
package com.elvitro.ui;

import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.adapter.MyPublishItemAdp;
import com.elvitro.base.BaseActivity;
import com.elvitro.bean.WDPublishBean;
import com.elvitro.http.HttpUtils;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 需求详情 of a demand I published (extras "title" and "id"): its details and the people who signed
 * up, among whom MyPublishItemAdp lets me pick as many as the demand asks for.
 */
public class WDPublishDetailAty extends BaseActivity {

    @Override
    protected int getContentLayout() {
        return R.layout.aty_wdpublish_detail;
    }

    @Override
    protected void addHeadColor() {
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        HttpUtils.build(this).load("/api/user/myPublishDetails")
                .param("id", getIntent().getStringExtra("id"))
                .param("token", SharedPreferenceUtil.getInfoFromShared(SPConstans.token))
                .post(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("需求详情：" + e);
                        Toast.makeText(WDPublishDetailAty.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        WDPublishBean bean = new Gson().fromJson(response, WDPublishBean.class);
                        if (bean.getCode() == 1) {
                            WDPublishBean.DataBean data = bean.getData();
                            ((TextView) findViewById(R.id.tv_date)).setText("婚礼日期:  " + data.getDate());
                            ((TextView) findViewById(R.id.tv_address)).setText("婚礼地点:  " + data.getAddress());
                            ((TextView) findViewById(R.id.tv_content)).setText(data.getRemark());
                            RecyclerView list = findViewById(R.id.recyclerView);
                            // The layout manager is set before the adapter because a RecyclerView
                            // without one lays out no rows; both are created again on each
                            // successful response.
                            list.setLayoutManager(new LinearLayoutManager(WDPublishDetailAty.this));
                            list.setAdapter(new MyPublishItemAdp(data.getSigner(), data.getWomen(), data.getMan()));
                        }
                    }
                });
    }
}
