/*
 * First step of password recovery: the user enters a phone number and a verification code, then
 * moves on to LoginFind2Activity. Requesting a code checks that the phone is non-empty and passes
 * IsPhoneUtils, starts a 60-second countdown on the get-code button, and asks CodeManager for a
 * code with purpose "find". Going to the next step only checks that both fields are non-empty and
 * passes phone and code as intent extras. The screen closes itself when a FinishEvent reaches
 * finishActivity, which LoginFind2Activity posts after a successful reset.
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
import com.elvitro.bean.CodeBean;
import com.elvitro.event.FinishEvent;
import com.elvitro.manage.CodeManager;
import com.elvitro.utils.CountDownTimerUtils;
import com.elvitro.utils.IsPhoneUtils;

import org.greenrobot.eventbus.Subscribe;

//找回密码第一步
public class LoginFind1Activity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_fabu_need)
    ImageView imgFabuNeed;
    @BindView(R.id.linerar_title)
    LinearLayout linerarTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_next)
    TextView tvNext;

    @Override
    protected void addHeadColor() {
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_login_find1;
    }

    @Override
    protected void initData() {
        // All three clickable views share this activity's onClick, which switches on the view id.
        imgBack.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_next:
                // Only emptiness is checked here; the phone format and the code itself are not
                // checked before step two, which sends the code to the server.
                if (TextUtils.isEmpty(etPhone.getText())) {
                    Toast.makeText(this, "请先输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText())) {
                    Toast.makeText(this, "请先输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The extra keys "phone" and "code" must match the getStringExtra calls in
                // LoginFind2Activity.initData.
                startActivity(new Intent(this, LoginFind2Activity.class).putExtra("phone", etPhone.getText().toString())
                        .putExtra("code", etCode.getText().toString()));
                break;
            case R.id.tv_get_code:
                getCode();
                break;
        }
    }

    private void getCode() {
        if (TextUtils.isEmpty(etPhone.getText())) {
            Toast.makeText(this, "请先输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // The format check runs only when requesting a code, not when pressing next.
        if (!IsPhoneUtils.isPhone(etPhone.getText().toString())) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        // The countdown starts before any reply arrives, so the button counts down even if the
        // request fails: 60000 ms at 1000 ms per tick gives 60 ticks.
        new CountDownTimerUtils(tvGetCode, 60000, 1000).start();
        CodeManager.getInstance().requestCode(this, etPhone.getText().toString(), "find", new CodeManager.Callback() {
            @Override
            public void onSuccess(String str) {
                // A result code of 1 means the code was sent; any other code shows the server's
                // msg text instead.
                CodeBean bean = new Gson().fromJson(str, CodeBean.class);
                if (bean.getCode() == 1) {
                    Toast.makeText(LoginFind1Activity.this, "发送成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(LoginFind1Activity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            // A failed request shows nothing; only the countdown on the button changes.
            @Override
            public void onFail() {

            }
        });
    }

    /**
     * Delivered FinishEvents close this screen, so after the reset in step two the user does not
     * come back to step one.
     */
    @Subscribe
    public void finishActivity(FinishEvent event) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's window through
        // LoginFind1Activity_ViewBinding.
        ButterKnife.bind(this);
    }

    private void initView() {
    }
}
