/*
 * Second step of password recovery: it takes the phone and code from the intent extras set by
 * LoginFind1Activity, checks that both password fields are filled and equal, then posts phone,
 * code and new password to /findPassword. A reply code of 1 shows a success toast, posts a
 * FinishEvent so the first step closes, and finishes this screen. Any other code shows the
 * server's msg, and a network error is only logged.
 */
package com.elvitro.ui;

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
import com.elvitro.http.HttpUtils;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

//找回密码第二步
public class LoginFind2Activity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_fabu_need)
    ImageView imgFabuNeed;
    @BindView(R.id.linerar_title)
    LinearLayout linerarTitle;
    @BindView(R.id.et_password1)
    EditText etPassword1;
    @BindView(R.id.et_password2)
    EditText etPassword2;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    @Override
    protected void addHeadColor() {
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_login_find2;
    }

    @Override
    protected void initData() {
        // The extras are read once here and kept in fields for findPassword.
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        imgBack.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        initView();
    }

    /**
     * Phone number entered in step one, sent as the phone parameter.
     */
    private String phone;
    //上一步输入的验证码，由服务器核对
    private String code;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_sure:
                // Checks run in order (first password, confirmation, match), and the first failure
                // shows its toast and stops.
                if (TextUtils.isEmpty(etPassword1.getText())) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(etPassword2.getText())) {
                    Toast.makeText(this, "请输入确认密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Exact string comparison, so case and spaces must match in both fields.
                if (!etPassword1.getText().toString().equals(etPassword2.getText().toString())) {
                    Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only phone and password are passed in; findPassword reads code from its field.
                findPassword(phone, etPassword1.getText().toString());
                break;
        }
    }

    private void findPassword(String phone, String password) {
        // The server checks the code together with the phone, since this screen never validates
        // it.
        HttpUtils.build(this).load("/findPassword")
                .param("phone", phone)
                .param("code", code)
                .param("password", password)
                .postString(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // An error is only logged, so the user sees no message and can press the
                        // button again.
                        Logger.i("找回密码失败：" + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("找回密码：" + response);
                        // A reply code of 1 means success; otherwise the server's msg is shown and
                        // the user stays on this screen.
                        CodeBean bean = new Gson().fromJson(response, CodeBean.class);
                        if (bean.getCode() == 1) {
                            Toast.makeText(LoginFind2Activity.this, "找回密码成功", Toast.LENGTH_SHORT).show();
                            // Subscribers such as LoginFind1Activity.finishActivity close
                            // themselves, so both recovery screens are gone after finish.
                            EventBus.getDefault().post(new FinishEvent());
                            finish();
                        } else {
                            Toast.makeText(LoginFind2Activity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's window through
        // LoginFind2Activity_ViewBinding.
        ButterKnife.bind(this);
    }

    private void initView() {
    }
}
