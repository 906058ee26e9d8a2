/*
 * Lets the user withdraw the balance passed in the launching intent's "money" extra, either to
 * Alipay or to a bank card. initView shows the balance and, when the stored vip_level is "0",
 * fetches fee rates asynchronously into feilvBean. The choice made in FangshiPopWindow sets the
 * shared isAli and isBank flags and shows the matching input panel. The submit branch of onClick
 * then validates the amount and the account fields, computes service_fee from the rates and calls
 * withDrawMonty, whose success posts UpdataMoneyEvent, opens CommitSucessActivity and closes this
 * screen.
 */
package com.elvitro.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.elvitro.event.UpdataMoneyEvent;
import com.elvitro.http.HttpUtils;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class TiXianActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_fabu_need)
    ImageView imgFabuNeed;
    @BindView(R.id.linerar_title)
    LinearLayout linerarTitle;
    @BindView(R.id.tv_all_money)
    EditText tvAllMoney;
    @BindView(R.id.tv_tixian_money)
    TextView tvTixianMoney;
    @BindView(R.id.tv_fangshi)
    TextView tvFangshi;
    @BindView(R.id.ed_ali_name)
    EditText edAliName;
    @BindView(R.id.ed_ali_count)
    EditText edAliCount;
    @BindView(R.id.ll_ali)
    LinearLayout llAli;
    @BindView(R.id.ed_bank_name)
    EditText edBankName;
    @BindView(R.id.ed_bank_id)
    EditText edBankId;
    @BindView(R.id.ed_bank_addrss)
    EditText edBankAddrss;
    @BindView(R.id.ll_bank_card)
    LinearLayout llBankCard;
    @BindView(R.id.tv_tijiao)
    TextView tvTijiao;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.tv_tixian_all)
    TextView tvTixianAll;
    /**
     * Balance text taken from the intent. It is shown on screen, copied by the withdraw-all
     * shortcut, and used as the upper limit when the entered amount is checked.
     */
    private String money;

    /**
     * Fee sent with each withdrawal. It starts at "0", is set on every submit, and keeps the last
     * computed value if the rate table has no matching entry.
     */
    String service_fee="0";

    @Override
    protected int getContentLayout() {
        return R.layout.activity_tixian;
    }

    @Override
    protected void initData() {
        initView();
    }

    private void initView() {
        money = getIntent().getStringExtra("money");
        tvTixianMoney.setText("当前可提现余额" + money + "元,");

        imgBack.setOnClickListener(this);
        tvTijiao.setOnClickListener(this);
        tvFangshi.setOnClickListener(this);
        tvTixianAll.setOnClickListener(this);

        // Rates are fetched only for vip_level "0", which is the only level that is charged a fee
        // at submit time.
        if ("0".equals(SharedPreferenceUtil.getInfoFromShared(SPConstans.vip_level))){
            getRates();
        }
    }

    /**
     * One-shot GET with no retry. If it fails, feilvBean stays null and later submits send a fee
     * of "0".
     */
    private void getRates() {
        HttpUtils.build(TiXianActivity.this)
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
                        // This is written from the network callback and read by onClick, so a
                        // submit made before the response arrives is handled as if there were no
                        // rates.
                        feilvBean = new Gson().fromJson(response, FeilvBean.class);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_fangshi:
                // A new popup is built on each tap, and its constructor overwrites the activity's
                // popup view fields.
                FangshiPopWindow maskPopWindow = new FangshiPopWindow(TiXianActivity.this); //创建自定义的PopWindow
                // Lets the full-screen popup extend past the screen bounds so that it can cover
                // the whole display.
                maskPopWindow.setClippingEnabled(false);
                maskPopWindow.showAtLocation(relative, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_tixian_all:
                // Adds the currency sign in front of the balance; the submit branch strips it
                // again before parsing.
                tvAllMoney.setText("￥"+money);
                break;
            case R.id.tv_tijiao:
                if(TextUtils.isEmpty(tvAllMoney.getText().toString())){
                    Toast.makeText(this, "请输入要提现的金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Strips the currency sign that the withdraw-all shortcut adds; for example,
                // "￥12.5" becomes "12.5" before parsing.
                String amount = tvAllMoney.getText().toString().replace("￥", "");
                double amountValue;
                try {
                    amountValue = Double.parseDouble(amount);
                } catch (NumberFormatException e) {
                    Toast.makeText(this, "请输入正确的提现金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Rejects only amounts above the balance, so an amount equal to the whole balance
                // passes.
                if(Double.parseDouble(money)<amountValue){
                    Toast.makeText(this, "提现的金额不能大于总金额", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Neither flag is set until a method is picked in the popup, and picking WeChat
                // clears both, so a WeChat choice also stops here.
                if (!isAli && !isBank) {
                    Toast.makeText(this, "请选择支付宝或银行卡提现", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isAli) {
                    if(TextUtils.isEmpty(edAliName.getText())){
                        Toast.makeText(this, "请填写您的姓名", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(TextUtils.isEmpty(edAliCount.getText())){
                        Toast.makeText(this, "请填写您支付宝账号", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // For vip_level "0" the fee is amount × rate value × 0.01. An amount of "100"
                    // with a widhdraw_rate value of "2" gives 100.0 × 2 × 0.01 = 2.0, sent as
                    // "2.0". Any other level, or a submit made before the rates arrive, sends "0".
                    if(feilvBean != null && "0".equals(SharedPreferenceUtil.getInfoFromShared(SPConstans.vip_level))){
                        for (int i = 0; i < feilvBean.getData().size(); i++) {
                            if("widhdraw_rate".equals(feilvBean.getData().get(i).getName())){
                                service_fee=""+Double.parseDouble(amount)*Integer.parseInt(feilvBean.getData().get(i).getValue())*0.01;
                            }

                        }
                    }else {
                        service_fee="0";
                    }

                    // Status "1" goes with the Alipay name and account; the three bank fields are
                    // sent empty.
                    withDrawMonty(SharedPreferenceUtil.getInfoFromShared(SPConstans.token),amount,"1",edAliName.getText().toString(),edAliCount.getText().toString(),"","","");
                }
                // The popup sets at most one of the two flags, so each submit sends at most one
                // request.
                if (isBank) {
                    if(TextUtils.isEmpty(edBankName.getText())){
                        Toast.makeText(this, "请填写银行卡户名", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(TextUtils.isEmpty(edBankAddrss.getText())){
                        Toast.makeText(this, "请填写开户行", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(TextUtils.isEmpty(edBankId.getText())){
                        Toast.makeText(this, "请填写银行卡号", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Same fee rule as in the Alipay branch, applied to the same entered amount.
                    if(feilvBean != null && "0".equals(SharedPreferenceUtil.getInfoFromShared(SPConstans.vip_level))){
                        for (int i = 0; i < feilvBean.getData().size(); i++) {
                            if("widhdraw_rate".equals(feilvBean.getData().get(i).getName())){
                                service_fee=""+Double.parseDouble(amount)*Integer.parseInt(feilvBean.getData().get(i).getValue())*0.01;
                            }

                        }
                    }else {
                        service_fee="0";
                    }

                    // Status "2" goes with the bank holder, card number and bank; the two Alipay
                    // fields are sent empty.
                    withDrawMonty(SharedPreferenceUtil.getInfoFromShared(SPConstans.token),amount,"2","","",edBankName.getText().toString(),edBankId.getText().toString(),edBankAddrss.getText().toString());

                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through TiXianActivity_ViewBinding; they are null until this
        // call returns.
        ButterKnife.bind(this);
    }

    private View view;
    private TextView tvCancel, tvSure;

    private TextView tvZfb;
    private TextView tvYhk;
    private TextView tvWx;
    private FeilvBean feilvBean;
    /**
     * The chosen withdrawal method. Only FangshiPopWindow.onClick writes these flags, and at most
     * one of them is true.
     */
    private boolean isAli,isBank;

    /**
     * Full-screen, focusable popup that lists the withdrawal methods. Tapping its cancel view or
     * its backdrop view closes it without changing the current choice.
     */
    class FangshiPopWindow extends PopupWindow implements View.OnClickListener {
        public FangshiPopWindow(Context mContext) {
            super(mContext);
            this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            this.setOutsideTouchable(true);
            this.setFocusable(true);
            // A fully transparent background, so only the popup's own layout is drawn over the
            // activity.
            this.setBackgroundDrawable(new ColorDrawable(0x00000000));   //设置背景

            //导入布局
            final View mViewMask = LayoutInflater.from(mContext).inflate(R.layout.pop_item_tixian_fangshi, null, false);
            // These fields belong to the activity, not to the popup, so each new popup replaces
            // the references held for the previous one.
            view = mViewMask.findViewById(R.id.view);
            tvCancel = mViewMask.findViewById(R.id.tv_cancel);
            tvSure = mViewMask.findViewById(R.id.tv_sure);
            tvZfb = mViewMask.findViewById(R.id.tv_zfb);
            tvYhk = mViewMask.findViewById(R.id.tv_yhk);
            tvCancel = mViewMask.findViewById(R.id.tv_cancel);
            tvWx = mViewMask.findViewById(R.id.tv_wx);
            //设置点击事件
            tvCancel.setOnClickListener(this);
            view.setOnClickListener(this);
            tvZfb.setOnClickListener(this);
            tvYhk.setOnClickListener(this);
            tvWx.setOnClickListener(this);

            this.setContentView(mViewMask);
        }


        @Override
        public void onClick(View v) {
            // Alipay and bank each set their own flag, clear the other one, and swap which input
            // panel is visible. WeChat only updates the label and clears both flags, leaving the
            // panels as they were.
            switch (v.getId()) {
                case R.id.tv_zfb:
                    tvFangshi.setText("支付宝");
                    isAli=true;
                    isBank=false;
                    llAli.setVisibility(View.VISIBLE);
                    llBankCard.setVisibility(View.GONE);
                    dismiss();
                    break;
                case R.id.tv_yhk:
                    tvFangshi.setText("银行卡");
                    isAli=false;
                    isBank=true;
                    llAli.setVisibility(View.GONE);
                    llBankCard.setVisibility(View.VISIBLE);
                    dismiss();
                    break;
                case R.id.tv_wx:
                    tvFangshi.setText("微信");
                    isAli=false;
                    isBank=false;
                    dismiss();
                    break;
                case R.id.tv_cancel:
                    dismiss();
                    break;
                case R.id.view:
                    dismiss();
                    break;
            }
        }
    }

    private CodeBean codeBean;
    /**
     * Reads the service_fee field rather than taking the fee as an argument, so the caller must
     * set the fee before calling. Each caller passes status "1" or "2" together with the matching
     * account fields.
     */
    private void withDrawMonty(String token, String money, String status,String ali_name
    ,String ali_account,String bank_name,String bank_account,String bank) {
        HttpUtils.build(this)
                .load("/api/user/withdraw")
                .param("token",token)
                .param("status",status)
                .param("money",money)
                .param("service_fee",service_fee)
                .param("ali_name",ali_name)
                .param("ali_account",ali_account)
                .param("bank_name",bank_name)
                .param("bank_account",bank_account)
                .param("bank",bank)
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("支付宝提现：" + e);
                        e.printStackTrace();
                        // The toast reports a network error and points the user to the withdrawal
                        // records instead of stating that the withdrawal failed.
                        Toast.makeText(TiXianActivity.this, "网络异常，请稍后查看提现记录", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("支付宝提现--：" + response);
                        codeBean = new Gson().fromJson(response, CodeBean.class);
                        // Code 1 counts as success: UpdataMoneyEvent goes to EventBus subscribers
                        // and this screen is replaced by CommitSucessActivity. Any other code
                        // shows the server's message and keeps the form open.
                        if (codeBean.getCode() == 1) {
                            EventBus.getDefault().post(new UpdataMoneyEvent());
                            startActivity(new Intent(TiXianActivity.this,CommitSucessActivity.class));
                            finish();
                        }else {
                            Toast.makeText(TiXianActivity.this, codeBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void addHeadColor() {

    }
}
