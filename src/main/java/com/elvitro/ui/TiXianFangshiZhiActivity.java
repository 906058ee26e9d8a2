/*
 * Collects Alipay payout details and submits them with an amount from the launching Intent. On
 * start it reads the amount and, for a stored vip_level of "0", requests the rate list
 * asynchronously into feilvBean. Tapping tvTijiao requires both text fields. It then derives
 * service_fee from the rate list for level "0" users, or uses "0" for others, and posts the
 * request to /widhDrawAlipay. A reply code of 1 opens TiXianSuccessActivity; otherwise the
 * server's message is shown.
 */
package com.elvitro.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.base.BaseActivity;
import com.elvitro.bean.CodeBean;
import com.elvitro.bean.FeilvBean;
import com.elvitro.http.HttpUtils;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class TiXianFangshiZhiActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_fabu_need)
    ImageView imgFabuNeed;
    @BindView(R.id.linerar_title)
    LinearLayout linerarTitle;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_zhanghao)
    EditText edZhanghao;
    @BindView(R.id.tv_tijiao)
    TextView tvTijiao;

    /**
     * Taken from the "money" Intent extra, or null if absent; the fee calculation parses it as a
     * whole number.
     */
    private String money;
    /**
     * Null until the /getRates reply is handled, and still null if that request failed.
     */
    private FeilvBean feilvBean;
    /**
     * Survives between taps. If no entry named widhdraw_rate exists, the previous value is sent
     * again, starting at "0".
     */
    String service_fee = "0";
    CodeBean codeBean;

    @Override
    protected void initData() {
        initView();
    }

    private void initView() {
        money = getIntent().getStringExtra("money");
        imgBack.setOnClickListener(this);
        tvTijiao.setOnClickListener(this);

        // Rates matter only for level "0" users, so no request is made for anyone else.
        if ("0".equals(SharedPreferenceUtil.getInfoFromShared(SPConstans.vip_level))){
            getRates();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_tijiao:
                // The name is checked before the account, and the first empty field stops the
                // submit with its own prompt.
                if (TextUtils.isEmpty(edName.getText())){
                    Toast.makeText(TiXianFangshiZhiActivity.this,"请填写您的姓名",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(edZhanghao.getText())){
                    Toast.makeText(TiXianFangshiZhiActivity.this,"请填写您支付宝账号",Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("0".equals(SharedPreferenceUtil.getInfoFromShared(SPConstans.vip_level))){
                    // The fee can't be computed yet, so the rates are requested again and the user
                    // has to resubmit.
                    if (feilvBean == null){
                        Toast.makeText(TiXianFangshiZhiActivity.this,"正在获取费率，请稍后重试",Toast.LENGTH_SHORT).show();
                        getRates();
                        return;
                    }
                    // Every entry is scanned, and a later widhdraw_rate entry overrides an earlier
                    // one.
                    for (int i = 0;i<feilvBean.getData().size();i++){
                        if ("widhdraw_rate".equals(feilvBean.getData().get(i).getName())){
                            // Both strings must parse as whole numbers. E.g. money "50" and value
                            // "3" give 50*3*0.01 = 1.5, sent as "1.5".
                            service_fee = ""+Integer.parseInt(money)*Integer.parseInt(feilvBean.getData().get(i).getValue())*0.01;
                        }
                    }
                }else {
                    service_fee = "0";
                }

                // The uid comes from shared preferences at this moment, not from the Intent.
                widhDrawAlipay(SharedPreferenceUtil.getInfoFromShared(SPConstans.uid),money,service_fee,edName.getText().toString(),edZhanghao.getText().toString());
                break;
        }
    }
    private void widhDrawAlipay(String uid, String money, String service_fee, String ali_name, String ali_account) {
        HttpUtils.build(TiXianFangshiZhiActivity.this)
                .load("/widhDrawAlipay")
                .param("uid", uid)
                .param("money", money)
                .param("service_fee", service_fee)
                .param("ali_name", ali_name)
                .param("ali_account", ali_account)
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Logger.i("支付宝提现：" + e);
                        e.printStackTrace();
                        // The outcome of a failed call is unknown, so the user is told to check
                        // the payout records rather than resubmit.
                        Toast.makeText(TiXianFangshiZhiActivity.this, "网络异常，请稍后查看提现记录", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Logger.i("支付宝提现--：" + response);
                        codeBean = new Gson().fromJson(response, CodeBean.class);
                        // Code 1 opens the success screen without finishing this one.
                        if (codeBean.getCode()==1){
                            startActivity(new Intent(TiXianFangshiZhiActivity.this,TiXianSuccessActivity.class));
                        }else {
                            Toast.makeText(TiXianFangshiZhiActivity.this, codeBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void getRates() {
        HttpUtils.build(TiXianFangshiZhiActivity.this)
                .load("/getRates")
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Logger.i("获取费率：" + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Logger.i("获取费率--：" + response);
                        // Set asynchronously, so a submit tap only uses these rates once this
                        // callback has run.
                        feilvBean = new Gson().fromJson(response, FeilvBean.class);
                        feilvBean.getCode();
                    }
                });
    }

    @Override
    protected void addHeadColor() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_tixian_zhi;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's views once the base onCreate returns.
        ButterKnife.bind(this);
    }
}
