/*
 * Sends an account cancellation request with a text reason to /api/reward/cancellation. Both
 * clicks go to onViewClicked: back finishes the screen, while next first requires non-empty text
 * and then posts the stored token with that text. On code 1 the server message is shown,
 * LoginManager clears the login data, a FinishUpEvent is posted and the screen closes.
 */
package com.elvitro.ui;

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
import butterknife.OnClick;

import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.base.BaseActivity;
import com.elvitro.bean.RegistBean;
import com.elvitro.event.FinishUpEvent;
import com.elvitro.http.HttpUtils;
import com.elvitro.manage.LoginManager;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class ComfirmDeleteAty extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.linerar_title)
    LinearLayout linerarTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @Override
    protected void initData() {
        // A View holds a single OnClickListener, so whichever of these and the @OnClick binding is
        // set last is the one that runs; both lead to onViewClicked.
        imgBack.setOnClickListener(this::onViewClicked);
        tvNext.setOnClickListener(this::onViewClicked);
    }

    @Override
    protected void addHeadColor() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.aty_comfirm_delete;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_back, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_next:
                // isEmpty checks only the length, so text made of spaces passes this check.
                if (TextUtils.isEmpty(etContent.getText().toString())){
                    Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                removeAccount();
                break;
        }
    }
    //注销账户
    private void removeAccount() {
        // The token is read from shared preferences when the request is built, and the text is
        // read a second time here, so it is the content at send time.
        HttpUtils.build(this).load("/api/reward/cancellation")
                .param("token", SharedPreferenceUtil.getInfoFromShared(SPConstans.token))
                .param("content",etContent.getText().toString())
                .post(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("账号注销："+e);
                        e.printStackTrace();
                        // On a network failure the user stays on this screen and can press next
                        // again.
                        Toast.makeText(ComfirmDeleteAty.this, "注销失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("账号注销："+response);
                        RegistBean bean=new Gson().fromJson(response,RegistBean.class);
                        // Any other code leaves the user on this screen
                        // with nothing shown; the outcome is only logged.
                        if (bean.getCode()==1){
                            Toast.makeText(ComfirmDeleteAty.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                            // Login data is cleared before the event is posted, so subscribers to
                            // FinishUpEvent already see the user logged out.
                            LoginManager.getInstance().clearLoginInfo();
                            EventBus.getDefault().post(new FinishUpEvent());
                            finish();
                        }
                    }
                });
    }
}
