/*
 * Submits a WeChat withdrawal of the whole balance passed in the "money" extra, to the account
 * linked to the phone number the user enters. For vip_level "0" it fetches fee rates into
 * feilvBean when the screen starts, and a submit made before they arrive asks the user to retry
 * and fetches them again. widhDrawWechat then posts uid, amount, fee and phone number. Success
 * opens TiXianSuccessActivity, and failure shows the server's message.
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

import com.blankj.utilcode.util.ToastUtils;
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

public class TiXianFangshiWeiActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_fabu_need)
    ImageView imgFabuNeed;
    @BindView(R.id.linerar_title)
    LinearLayout linerarTitle;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_zhanghao)
    EditText edZhanghao;
    @BindView(R.id.tv_tijiao)
    TextView tvTijiao;
    @BindView(R.id.relative)
    RelativeLayout relative;
    /**
     * Balance text from the intent. It is both the amount sent and the base for the fee, and it is
     * parsed with Integer.parseInt whenever a fee applies.
     */
    private String money;

    String service_fee="0";

    @Override
    protected int getContentLayout() {
        return R.layout.activity_tixian_wei;
    }

    @Override
    protected void initData() {
        initView();
    }

    private void initView() {
        money = getIntent().getStringExtra("money");
        imgBack.setOnClickListener(this);
        tvTijiao.setOnClickListener(this);

        if("0".equals(SharedPreferenceUtil.getInfoFromShared(SPConstans.vip_level))){
            getRates();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_tijiao:
                // The phone number field is the only input this submit requires.
                if (TextUtils.isEmpty(edZhanghao.getText())) {
                    Toast.makeText(this, "请填写绑定您微信的手机号", Toast.LENGTH_SHORT).show();
                } else {
                    if("0".equals(SharedPreferenceUtil.getInfoFromShared(SPConstans.vip_level))){
                        // A missing rate table blocks the submit: the user is told to retry, the
                        // fetch starts again, and break leaves the switch without sending
                        // anything.
                        if (feilvBean == null) {
                            ToastUtils.showShort("正在获取费率，请稍后重试");
                            getRates();
                            break;
                        }
                        for (int i = 0; i < feilvBean.getData().size(); i++) {
                            if("widhdraw_rate".equals(feilvBean.getData().get(i).getName())){
                                // The integer product comes first and the scaling second. A money
                                // value of "100" with a rate value of "2" gives 100 × 2 = 200,
                                // then 200 × 0.01 = 2.0, so service_fee becomes "2.0".
                                service_fee=""+Integer.parseInt(money)*Integer.parseInt(feilvBean.getData().get(i).getValue())*0.01;
                            }

                        }
                    }else {
                        // Any vip_level other than "0" is sent a fee of "0".
                        service_fee="0";
                    }

                    // The whole balance is requested, because this screen has no field for
                    // entering an amount.
                    widhDrawWechat(SharedPreferenceUtil.getInfoFromShared(SPConstans.uid),money,service_fee,edZhanghao.getText().toString());
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    CodeBean codeBean;
    private FeilvBean feilvBean;

    /**
     * The service_fee parameter shadows the field of the same name, and the value passed in is the
     * one that is sent.
     */
    private void widhDrawWechat(String uid, String money, String service_fee, String wechat_phone) {
        HttpUtils.build(this)
                .load("/widhDrawWechat")
                .param("uid", uid)
                .param("money", money)
                .param("service_fee", service_fee)
                .param("wechat_phone", wechat_phone)
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("微信提现：" + e);
                        e.printStackTrace();
                        ToastUtils.showShort("网络异常，请稍后查看提现记录");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("微信提现--：" + response);
                        codeBean = new Gson().fromJson(response, CodeBean.class);
                        if (codeBean.getCode() == 1) {
                            // On success the next screen is opened without finishing this one, so
                            // pressing back returns to the form.
                            startActivity(new Intent(TiXianFangshiWeiActivity.this,TiXianSuccessActivity.class));
                        }else {
                            ToastUtils.showShort(codeBean.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void addHeadColor() {

    }

    /**
     * Asynchronous GET for the rate table. Errors are only logged and leave feilvBean null, so the
     * next fee-charged submit triggers a new fetch.
     */
    private void getRates() {
        HttpUtils.build(this)
                .load("/getRates")
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("获取费率：" + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("获取费率--：" + response);
                        feilvBean = new Gson().fromJson(response, FeilvBean.class);
                        feilvBean.getCode();
                    }
                });
    }
}
