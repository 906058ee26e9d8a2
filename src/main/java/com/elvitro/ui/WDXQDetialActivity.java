/*
 * Shows one demand by id: initData sets a fixed title, wires the back button and sends a GET to
 * /hirePublishDetail with the "id" extra. The answer is read as a raw JSON tree rather than a
 * bean. Only when its "code" is 1 are the date, place and member list filled; otherwise the screen
 * stays as laid out, and a network failure shows a toast.
 */
package com.elvitro.ui;

import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvitro.R;
import com.elvitro.adapter.WDXQDetialAdatper;
import com.elvitro.base.BaseActivity;
import com.elvitro.bean.NeedDetialMemberBean;
import com.elvitro.http.HttpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 需求详情 of one of my demands (extras "id" and "type", the tab it was opened from): its date, place and signers,
 * each marked picked or not.
 */
public class WDXQDetialActivity extends BaseActivity {

    @Override
    protected int getContentLayout() {
        return R.layout.activity_wdxq_detial;
    }

    @Override
    protected void addHeadColor() {
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText("需求详情");
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        HttpUtils.build(this).load("/hirePublishDetail")
                .param("id", getIntent().getStringExtra("id"))
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(WDXQDetialActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JsonObject o = JsonParser.parseString(response).getAsJsonObject();
                        if (o.get("code").getAsInt() == 1) {
                            JsonObject data = o.getAsJsonObject("data");
                            ((TextView) findViewById(R.id.tv_date)).setText("婚礼日期:  " + data.get("date").getAsString());
                            ((TextView) findViewById(R.id.tv_address)).setText("婚礼地点:  " + data.get("address").getAsString());
                            // Only the "members" array goes through Gson; the anonymous TypeToken
                            // subclass keeps the List element type at runtime, which a plain
                            // List.class would lose, leaving rows as maps instead of MembersBean
                            // objects.
                            List<NeedDetialMemberBean.DataBean.MembersBean> members = new Gson().fromJson(data.get("members"),
                                    new TypeToken<List<NeedDetialMemberBean.DataBean.MembersBean>>() { }.getType());
                            ((ListView) findViewById(R.id.listview)).setAdapter(new WDXQDetialAdatper(WDXQDetialActivity.this, members));
                        }
                    }
                });
    }
}
