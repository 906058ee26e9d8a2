/*
 * Login screen offering phone, QQ and WeChat sign-in, plus links to registration and two agreement
 * pages. QQ and WeChat start only when the agreement checkbox is ticked. The QQ result comes back
 * through onActivityResult, is handed to the Tencent SDK and reaches listener. listener reads the
 * openid and calls third_login, which posts it to "/third_login". On code 1 the user data is
 * written to shared preferences, a FinishEvent is posted and the screen closes. Any other code
 * opens RegistActivity with the third-party type and id, then closes this screen. WeChat sign-in
 * only sends an auth request from here.
 */
package com.elvitro.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.base.BaseActivity;
import com.elvitro.bean.RegistBean;
import com.elvitro.event.FinishEvent;
import com.elvitro.http.HttpUtils;
import com.elvitro.http.ServiceUrlManager;
import com.elvitro.utils.Constant;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_s)
    TextView tvS;
    @BindView(R.id.v_01)
    View v01;
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.linear_login_phone)
    LinearLayout linearLoginPhone;
    @BindView(R.id.linear_login_qq)
    LinearLayout linearLoginQq;
    @BindView(R.id.linear_login_wx)
    LinearLayout linearLoginWx;
    @BindView(R.id.btn_phone_login)
    TextView btnPhoneLogin;
    @BindView(R.id.btn_wx_login)
    TextView btnWxLogin;
    @BindView(R.id.btn_qq_login)
    TextView btnQqLogin;
    @BindView(R.id.tv_tiaokuan)
    TextView tvTiaokuan;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;

    /**
     * Created and registered with Constant.appid in initData before any request is sent through
     * it.
     */
    private IWXAPI iwxapi;
    /**
     * Handles the QQ login flow; built with the application context.
     */
    private Tencent mTencent;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        // registerApp is called right after creation so that the later sendReq goes out under this
        // app id.
        iwxapi = WXAPIFactory.createWXAPI(this, Constant.appid);
        iwxapi.registerApp(Constant.appid);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        initView();
    }

    /**
     * Every clickable view here is routed to this activity's onClick.
     */
    private void initView() {
        rlBack.setOnClickListener(this);
        tvS.setOnClickListener(this);
        linearLoginPhone.setOnClickListener(this);
        linearLoginQq.setOnClickListener(this);
        linearLoginWx.setOnClickListener(this);
        tvXieyi.setOnClickListener(this);
        tvTiaokuan.setOnClickListener(this);
        // setFlags replaces every paint flag, which is why anti-aliasing is switched back on in
        // the next line.
        tvS.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvS.getPaint().setAntiAlias(true);//抗锯齿
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_login_phone:
                startActivity(new Intent(this, LoginPhoneActivity.class));
                break;
            case R.id.linear_login_qq:
                // The agreement checkbox gates only the QQ and WeChat paths; phone login and
                // registration open without it.
                if (!checkbox.isChecked()) {
                    Toast.makeText(this, "请同意协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Asks for the "get_user_info" scope; the outcome reaches listener through
                // onActivityResult.
                mTencent.login(this, "get_user_info", listener);
                break;
            case R.id.linear_login_wx:
                if (!checkbox.isChecked()) {
                    Toast.makeText(this, "请同意协议", Toast.LENGTH_SHORT).show();
                    return;
                }

                final SendAuth.Req req = new SendAuth.Req();
                // The state string is sent with the request and comes back with the WeChat
                // response.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                iwxapi.sendReq(req);
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_s:
                startActivity(new Intent(this, RegistActivity.class));
                break;
            case R.id.tv_tiaokuan:
                Intent intent = new Intent(this, WebViewActivity.class);
                // Both agreement pages open in WebViewActivity; they differ only in the type query
                // value and the title.
                intent.putExtra("url", ServiceUrlManager.SERVICE_BASE_URL + "/getCompsByType?type=7");
                intent.putExtra("title", "隐私条款");
                startActivity(intent);
                break;
            case R.id.tv_xieyi:
                Intent intent1 = new Intent(this, WebViewActivity.class);
                intent1.putExtra("url", ServiceUrlManager.SERVICE_BASE_URL + "/getCompsByType?type=6");
                intent1.putExtra("title", "用户协议");
                startActivity(intent1);
                break;
        }
    }

    /**
     * Posts the third-party type and id; on failure it only logs, and the user stays on this
     * screen.
     */
    private void third_login(String third_type, String appid) {
        HttpUtils.build(this).load("/third_login")
                .param("third_type", third_type)
                .param("appid", appid)
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("登陆失败：" + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("登陆");
                        RegistBean bean = new Gson().fromJson(response, RegistBean.class);
                        // A code of 1 means the account exists and the user is logged in; any
                        // other code goes to registration.
                        if (bean.getCode() == 1) {
                            Toast.makeText(LoginActivity.this, "登陆成功", Toast.LENGTH_SHORT).show();

                            //将用户信息存入到SharedPreferenceUtil里面
                            SharedPreferenceUtil.setInfoToShared(SPConstans.uersInfo, response);
                            // The full raw response is stored above under uersInfo; each field
                            // below is concatenated with "", so a null value is stored as the text
                            // "null".
                            SharedPreferenceUtil.setInfoToShared(SPConstans.token, "" + bean.getData().getToken());
                            SharedPreferenceUtil.setInfoToShared(SPConstans.uid, "" + bean.getData().getUid());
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
                            // Lets other subscribed screens close; this activity also handles the
                            // event in finishActivity before finishing itself.
                            EventBus.getDefault().post(new FinishEvent());
                            finish();

                        } else {
                            // The same type and id are passed on, so RegistActivity receives the
                            // third-party identity that failed to log in.
                            Intent intent = new Intent(LoginActivity.this, RegistActivity.class);
                            intent.putExtra("third_type", third_type);
                            intent.putExtra("appid", appid);
                            startActivity(intent);
                            finish();

                        }
                    }
                });
    }


    /**
     * Closes this screen when a FinishEvent arrives, including the one third_login posts.
     */
    @Subscribe
    public void finishActivity(FinishEvent event) {
        finish();
    }

    @Override
    public void onEvent(Object finishevent) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields to this activity's views after super.onCreate.
        ButterKnife.bind(this);
    }


    /**
     * Receives the QQ login result; only onComplete continues the login, and errors are only
     * logged.
     */
    IUiListener listener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            // The SDK result is cast to JSONObject; the fields read below come from it.
            JSONObject object = (JSONObject) response;

            String openId;
            try {
                // getString throws if a field is missing, so the login is only attempted with a complete response
                object.getString("access_token");
                object.getString("expires_in");
                // The QQ openid is sent as the "appid" parameter, with "qq_appid" as the
                // third-party type.
                openId = object.getString("openid");
                third_login("qq_appid", openId);
                System.out.println("----------------------11-------------"+openId);
            } catch (Exception e) {
            }

            Log.e("TAG", "onComplete");
        }

        @Override
        public void onError(UiError e) {
            Log.e("TAG", "onError: " + e.errorCode + e.errorMessage);

        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onWarning(int i) {
        }
    };

    @Override
    protected void addHeadColor() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only these two request codes are handed to the Tencent SDK, which parses the result and
        // calls listener.
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, listener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


}
