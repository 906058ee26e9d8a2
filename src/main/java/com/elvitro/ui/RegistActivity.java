/*
 * Drives the first registration screen: it checks a phone number, asks CodeManager to send a "reg"
 * verification code and keeps the code the server returns. It then checks the entered code, a
 * password of at least six characters and the agreement checkbox. When all pass, it hands the
 * phone, the password and the incoming third_type and appid extras to Regist2Activity. Every
 * clickable view goes through the single onClick switch, which reads the widgets filled by
 * ButterKnife in onCreate and the code field filled by the request callback. The password masking
 * and the eye icon are kept in step through the isShow flag.
 */
package com.elvitro.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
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
import com.elvitro.http.ServiceUrlManager;
import com.elvitro.manage.CodeManager;
import com.elvitro.utils.CountDownTimerUtils;
import com.elvitro.utils.IsPhoneUtils;

import org.greenrobot.eventbus.Subscribe;

public class RegistActivity extends BaseActivity implements View.OnClickListener {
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
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.img_eye)
    ImageView imgEye;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.relative)
    LinearLayout relative;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.tv_tiaokuan)
    TextView tvTiaokuan;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    /**
     * True while the password is shown as plain text; onClick assumes this flag, the eye icon and
     * the transformation method always agree, so change all three together.
     */
    private boolean isShow = false;
    //获取验证码按钮的倒计时
    private CountDownTimerUtils mCountDownTimerUtils;

    /**
     * 返回布局
     *
     * @return 布局资源id
     */
    @Override
    protected int getContentLayout() {
        return R.layout.activity_regist;
    }

    /**
     * 获取数据
     */
    @Override
    protected void initData() {
        initView();
    }

    /**
     * Reads the launch extras, wires the click listeners and sets the initial hidden-password
     * state; it uses the bound views, so ButterKnife.bind must already have filled them.
     */
    private void initView() {
        // getStringExtra gives null when the caller passed no such extra; both values are only
        // forwarded to Regist2Activity, null included.
        third_type = getIntent().getStringExtra("third_type");
        appid = getIntent().getStringExtra("appid");

        imgBack.setOnClickListener(this);

        tvNext.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        tvXieyi.setOnClickListener(this);
        tvTiaokuan.setOnClickListener(this);
        imgEye.setOnClickListener(this);

        //默认的密码显示图片
        imgEye.setImageResource(R.mipmap.icon_hide);
        //默认隐藏密码
        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Resetting the flag here keeps it matching the hidden state just applied, so the first
        // eye tap switches to visible.
        isShow = false;

        // setFlags replaces all of the paint's flags rather than adding one, which is why
        // anti-aliasing is switched on again on the next line.
        tvXieyi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvXieyi.getPaint().setAntiAlias(true);//抗锯齿

        tvTiaokuan.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvTiaokuan.getPaint().setAntiAlias(true);//抗锯齿

        //初始化工具类
        mCountDownTimerUtils = new CountDownTimerUtils(tvGetCode, 60000, 1000);
    }

    /**
     * Values received from the launching screen and passed on unchanged to the next step.
     */
    private String third_type;
    private String appid;

    @Override
    public void onClick(View v) {
        // One listener serves all six clickable views and the view id chooses the action; an id
        // not listed here does nothing.
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_eye:
                // Swaps between the masked and the plain transformation and switches the icon to
                // match; e.g. with isShow false the password becomes readable, the display icon is
                // set and isShow turns true.
                if (isShow) {
                    //显示的变隐藏
                    imgEye.setImageResource(R.mipmap.icon_hide);
                    //隐藏密码
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isShow = false;
                } else {
                    //隐藏的变显示
                    imgEye.setImageResource(R.mipmap.icon_display);
                    //显示密码
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isShow = true;
                }
                break;
            case R.id.tv_get_code:
                // Checks run in order and the first failure shows a toast and stops: empty input,
                // then fewer than 11 characters (e.g. "1380013", 7 characters), then the
                // IsPhoneUtils format check. Only a number that passes all three starts the
                // request.
                if (TextUtils.isEmpty(etPhone.getText())) {
                    Toast.makeText(this, "请先输入手机号", Toast.LENGTH_SHORT).show();
                } else if (etPhone.getText().length() < 11) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else if (!IsPhoneUtils.isPhone(etPhone.getText().toString())) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else {
                    //开启计时器
                    mCountDownTimerUtils.start();
                    // The get-code timer, given 60000 and 1000 when built, starts before the
                    // request whatever the server later answers. The reply arrives as a JSON
                    // string: code 1 means success and its data becomes the expected value, while
                    // any other code shows the server's msg.
                    CodeManager.getInstance()
                            .requestCode(this, etPhone.getText().toString(), "reg", new CodeManager.Callback() {
                                @Override
                                public void onSuccess(String msg) {
                                    Gson gson = new Gson();
                                    CodeBean codeBean = gson.fromJson(msg, CodeBean.class);
                                    if (codeBean.getCode() == 1) {
                                        // Kept for the next-step comparison; it holds the last
                                        // successfully received value, so a later request that
                                        // fails does not clear it.
                                        code = codeBean.getData();
                                        Toast.makeText(RegistActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(RegistActivity.this, codeBean.getMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFail() {
                                }
                            });
                }
                break;
            case R.id.tv_next:
                // The order matters: the code is compared only once both the entry and a received
                // code exist, and the length is checked only for a non-empty password. E.g. an
                // entry of "1234" against a received "1235" shows the wrong-code toast.
                if (TextUtils.isEmpty(etPhone.getText())) {
                    Toast.makeText(this, "请先输入手机号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etCode.getText())) {
                    Toast.makeText(this, "请先输入验证码", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(code) || code.isEmpty()) {
                    Toast.makeText(this, "请先获取验证码", Toast.LENGTH_SHORT).show();
                } else if (!code.equals(etCode.getText().toString())) {
                    Toast.makeText(this, "请输入正确验证码", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etPassword.getText())) {
                    Toast.makeText(this, "请先输入密码", Toast.LENGTH_SHORT).show();
                } else if (etPassword.getText().length() < 6) {
                    Toast.makeText(this, "请至少输入6位密码", Toast.LENGTH_SHORT).show();
                } else if (!checkbox.isChecked()) {
                    Toast.makeText(this, "请同意协议", Toast.LENGTH_SHORT).show();
                } else {
                    // Reached only when every check above passes; it carries the phone, the
                    // password and the forwarded extras.
                    Intent intent = new Intent(this, Regist2Activity.class);
                    intent.putExtra("phone", etPhone.getText().toString());
                    intent.putExtra("password", etPassword.getText().toString());
                    intent.putExtra("third_type", third_type);
                    intent.putExtra("appid", appid);
                    startActivity(intent);
                }
                break;
            case R.id.tv_xieyi://用户协议
                // Both agreement links open WebViewActivity with the service base URL plus a
                // getCompsByType query; only the type parameter and the title differ between them.
                Intent intent1 = new Intent(this, WebViewActivity.class);
                intent1.putExtra("url", ServiceUrlManager.SERVICE_BASE_URL + "/getCompsByType?type=6");
                intent1.putExtra("title", "用户协议");
                startActivity(intent1);
                break;
            case R.id.tv_tiaokuan://隐私条款
                Intent intent2 = new Intent(this, WebViewActivity.class);
                intent2.putExtra("url", ServiceUrlManager.SERVICE_BASE_URL + "/getCompsByType?type=7");
                intent2.putExtra("title", "隐私条款");
                startActivity(intent2);
                break;
        }
    }

    /**
     * Null until a successful code reply arrives; the request callback writes it and the next-step
     * check reads it.
     */
    private String code;

    /**
     * 关闭界面
     *
     * @param event
     */
    @Subscribe
    public void finishActivity(FinishEvent event) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the current content view; they stay null until this
        // call.
        ButterKnife.bind(this);
    }

    @Override
    protected void addHeadColor() {

    }
}
