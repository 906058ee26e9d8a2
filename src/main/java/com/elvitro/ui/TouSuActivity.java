/*
 * Collects a complaint and a suggestion and posts them, with the stored uid, to /advice. Tapping
 * tvTijiao requires both fields to be non-empty, checked in that order; the back icon simply goes
 * back. A reply code of 1 closes this screen and opens TousuSuccessActivity. Any other code shows
 * the server's message and keeps the entered text for another try.
 */
package com.elvitro.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.base.BaseActivity;
import com.elvitro.bean.MessageDateBean;
import com.elvitro.http.HttpUtils;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class TouSuActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_fabu_need)
    ImageView imgFabuNeed;
    @BindView(R.id.linerar_title)
    LinearLayout linerarTitle;
    /**
     * Bound as a LinearLayout, so the view with this id must be of that type.
     */
    @BindView(R.id.relative)
    LinearLayout relative;
    @BindView(R.id.ed_toudu)
    EditText edToudu;
    @BindView(R.id.ed_jianyi)
    EditText edJianyi;
    @BindView(R.id.tv_tijiao)
    TextView tvTijiao;

    @Override
    protected void initData() {
        initView();
    }

    private void initView() {
        imgBack.setOnClickListener(this);
        tvTijiao.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_tijiao:
                // Only empty text is rejected; text made only of spaces still passes.
                if (TextUtils.isEmpty(edToudu.getText().toString())){
                    Toast.makeText(TouSuActivity.this,"请输入投诉内容",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(edJianyi.getText().toString())){
                    Toast.makeText(TouSuActivity.this,"请输入建议内容",Toast.LENGTH_SHORT).show();
                    return;
                }
                advice(SharedPreferenceUtil.getInfoFromShared(SPConstans.uid),edToudu.getText().toString(),edJianyi.getText().toString());
                break;
        }
    }

    /*投诉建议*/
    private void advice(String uid,String tousu,String jianyi) {
        HttpUtils.build(TouSuActivity.this)
                .load("/advice")
                .param("uid", uid)
                .param("tousu", tousu)
                .param("jianyi", jianyi)
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Logger.i("投诉建议：" + e);
                        e.printStackTrace();
                        // The form stays filled after a failure, so the user can send it again
                        // unchanged.
                        Toast.makeText(TouSuActivity.this,"提交失败，请检查网络",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int i) {

                        Logger.i("投诉建议：" + response);
                        MessageDateBean messageDateBean = new Gson().fromJson(response, MessageDateBean.class);
                        if (messageDateBean.getCode()==1){
                            // finish only schedules this activity to close, so the next
                            // startActivity still runs. Back from the success screen then skips
                            // this form.
                            finish();
                            startActivity(new Intent(TouSuActivity.this,TousuSuccessActivity.class));
                        }else {
                            Toast.makeText(TouSuActivity.this,messageDateBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    @Override
    protected void addHeadColor() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_tousu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's views after the base onCreate returns.
        ButterKnife.bind(this);
    }
}
