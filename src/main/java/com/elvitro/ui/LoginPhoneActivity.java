/*
 * Phone-and-password login screen with a password visibility toggle, a link to password recovery,
 * and links that open the user agreement and privacy terms in WebViewActivity. Login requires a
 * non-empty phone, a non-empty password and a checked agreement box, then posts both to /login.
 * When the reply code is 1, the raw reply and each user field are written to shared preferences.
 * It then posts FinishEvent, a LoginSucessEvent carrying the typed phone, and UpdateServiceEvent
 * before finishing. The isShow flag keeps the eye icon and the password field's masking in step.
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
import com.elvitro.bean.RegistBean;
import com.elvitro.event.FinishEvent;
import com.elvitro.event.LoginSucessEvent;
import com.elvitro.event.UpdateServiceEvent;
import com.elvitro.http.HttpUtils;
import com.elvitro.http.ServiceUrlManager;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Every clickable view registered in initData is routed through this class's onClick by view id.
 */
public class LoginPhoneActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void addHeadColor() {
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_login_phone;
    }


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_fabu_need)
    ImageView imgFabuNeed;
    @BindView(R.id.linerar_title)
    LinearLayout linerarTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.img_eye)
    ImageView imgEye;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.tv_tiaokuan)
    TextView tvTiaokuan;

    /**
     * Invariant: true exactly when the password shows as plain text and the eye shows
     * icon_display; false means masked with icon_hide.
     */
    private boolean isShow = false;//输入框是否显示密码，刚开始不显示

    @Override
    protected void initData() {
        imgBack.setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        tvXieyi.setOnClickListener(this);
        tvTiaokuan.setOnClickListener(this);
        imgEye.setOnClickListener(this);

        // setFlags replaces the whole paint flag set with underline only, so anti-aliasing has to
        // be switched back on by the next line; the same pair repeats for the terms link.
        tvXieyi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvXieyi.getPaint().setAntiAlias(true);//抗锯齿
        tvTiaokuan.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvTiaokuan.getPaint().setAntiAlias(true);//抗锯齿

        //一开始默认不显示密码
        imgEye.setImageResource(R.mipmap.icon_hide);
        // Icon, transformation and isShow are set together so the toggle starts from a known
        // masked state.
        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        isShow = false;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_eye:
                // Each tap flips the state: when shown it masks again, otherwise it reveals,
                // updating icon, field and flag together.
                if (isShow) {
                    imgEye.setImageResource(R.mipmap.icon_hide);
                    //隐藏输入框密码
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isShow = false;
                } else {
                    imgEye.setImageResource(R.mipmap.icon_display);
                    //显示输入框密码
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isShow = true;
                }
                break;
            case R.id.tv_forget_password:
                startActivity(new Intent(this, LoginFind1Activity.class));
                break;
            case R.id.tv_next:
                // Checks run in order (phone, password, agreement box), and the first failure
                // toasts and stops; the phone format is not checked here.
                if (TextUtils.isEmpty(etPhone.getText())) {
                    Toast.makeText(this, "请先输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(etPassword.getText())) {
                    Toast.makeText(this, "请先输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!checkbox.isChecked()) {
                    Toast.makeText(this, "请同意协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                login(etPhone.getText().toString(), etPassword.getText().toString());
                break;
            case R.id.tv_xieyi:
                Intent intentx = new Intent(this, WebViewActivity.class);
                // Both links build their URL from the service base URL; type=6 opens the user
                // agreement and type=7 the privacy terms.
                intentx.putExtra("url", ServiceUrlManager.SERVICE_BASE_URL + "/getCompsByType?type=6");
                intentx.putExtra("title", "用户协议");
                startActivity(intentx);
                break;
            case R.id.tv_tiaokuan:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", ServiceUrlManager.SERVICE_BASE_URL + "/getCompsByType?type=7");
                intent.putExtra("title", "隐私条款");
                startActivity(intent);
                break;
        }
    }

    private void login(String phone, String password) {
        // Phone and password are sent as plain form parameters of a POST to /login.
        HttpUtils.build(this).load("/login")
                .param("phone", phone)
                .param("password", password)
                .postString(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is only logged; the user gets no toast and can retry.
                        Logger.i("登陆失败：" + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The reply is parsed before logging so that only the result code and
                        // message are written to the log.
                        RegistBean bean = new Gson().fromJson(response, RegistBean.class);
                        // 响应里带有 token，只记录结果码和提示
                        Logger.i("登陆：" + bean.getCode() + " " + bean.getMsg());
                        if (bean.getCode() == 1) {
                            Toast.makeText(LoginPhoneActivity.this, "登陆成功", Toast.LENGTH_SHORT).show();
                            // The whole raw reply is stored under uersInfo before the individual
                            // fields below are saved.
                            SharedPreferenceUtil.setInfoToShared(SPConstans.uersInfo, response);

                            // Each value is turned into text by concatenating it onto an empty
                            // string, so an object value that is null is stored as the text null
                            // rather than as nothing.
                            SharedPreferenceUtil.setInfoToShared(SPConstans.uid, "" + bean.getData().getUid());
                            SharedPreferenceUtil.setInfoToShared(SPConstans.token, "" + bean.getData().getToken());
                            SharedPreferenceUtil.setInfoToShared(SPConstans.current_uid, "" + bean.getData().getCurrent_uid());
                            SharedPreferenceUtil.setInfoToShared(SPConstans.city, "" + bean.getData().getCity());
                            SharedPreferenceUtil.setInfoToShared(SPConstans.headimg, "" + bean.getData().getHeadimg());
                            SharedPreferenceUtil.setInfoToShared(SPConstans.authed, "" + bean.getData().getAuthed());
                            SharedPreferenceUtil.setInfoToShared(SPConstans.employer, "" + bean.getData().getEmployer());
                            SharedPreferenceUtil.setInfoToShared(SPConstans.phone, "" + bean.getData().getPhone());
                            SharedPreferenceUtil.setInfoToShared(SPConstans.nickname, "" + bean.getData().getNickname());
                            SharedPreferenceUtil.setInfoToShared(SPConstans.sex, "" + bean.getData().getSex());
                            SharedPreferenceUtil.setInfoToShared(SPConstans.username, "" + bean.getData().getUsername());
                            SharedPreferenceUtil.setInfoToShared(SPConstans.user_type, "" + bean.getData().getUser_type());
                            SharedPreferenceUtil.setInfoToShared(SPConstans.vip_date, "" + bean.getData().getVip_date());
                            SharedPreferenceUtil.setInfoToShared(SPConstans.vip_level, "" + bean.getData().getVip_level());

                            // FinishEvent closes any open subscriber, such as the password
                            // recovery screen, before this screen finishes.
                            EventBus.getDefault().post(new FinishEvent());
                            LoginSucessEvent event = new LoginSucessEvent();
                            // The event carries the phone the user typed, not the phone returned
                            // in the reply data.
                            event.setPhone(phone);
                            EventBus.getDefault().post(event);
                            // UpdateServiceEvent is posted after the login data is stored, so its
                            // handlers can read the new values from shared preferences.
                            EventBus.getDefault().post(new UpdateServiceEvent());
                            finish();
                        } else {
                            // Any code other than 1 keeps the user here and shows the server's msg
                            // text.
                            Toast.makeText(LoginPhoneActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's window.
        ButterKnife.bind(this);
    }
}
