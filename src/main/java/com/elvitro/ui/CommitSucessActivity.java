/*
 * Shows the screen after a successful submission: it wires three clickable views, posts a
 * ChangeBanEvent on the default EventBus, and asks the server for the current user's info. Gson
 * parses the reply, and the authed and user_type values are written back to shared preferences, so
 * later reads of those keys see the refreshed state. Clicks either leave the screen or open
 * WebViewActivity, passing the page address and its title as the "url" and "title" extras.
 */
package com.elvitro.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.elvitro.R;
import com.elvitro.base.BaseActivity;
import com.elvitro.bean.UserInfoBean;
import com.elvitro.event.ChangeBanEvent;
import com.elvitro.http.HttpUtils;
import com.elvitro.http.ServiceUrlManager;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class CommitSucessActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_fabu_need)
    ImageView imgFabuNeed;
    @BindView(R.id.linerar_title)
    LinearLayout linerarTitle;
    @BindView(R.id.tv_guize)
    TextView tvGuize;
    @BindView(R.id.tv_shuoming)
    TextView tvShuoming;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.tv_make_money)
    TextView tvMakeMoney;

    @Override
    protected void initData() {
        initView();
        EventBus.getDefault().post(new ChangeBanEvent());
        isPass();
    }

    private void initView() {
        imgBack.setOnClickListener(this);
        tvShuoming.setOnClickListener(this);
        tvMakeMoney.setOnClickListener(this);
    }

    @Override
    protected void addHeadColor() {
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_commit_success;
    }

    @Override
    public void onClick(View v) {
        // Back runs the normal back handling, while tv_make_money only closes the screen. The
        // explanation link builds its page URL from SERVICE_BASE_URL with type=4.
        switch (v.getId()){
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_make_money:
                finish();
                break;
            case R.id.tv_shuoming:
                Intent intentDian = new Intent(this, WebViewActivity.class);
                intentDian.putExtra("url", ServiceUrlManager.SERVICE_BASE_URL + "/getCompsByType?type=4");
                intentDian.putExtra("title", "等级说明");
                startActivity(intentDian);
                break;

            default:break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens only after super.onCreate returns, so the annotated view fields stay
        // null until this line runs.
        ButterKnife.bind(this);
    }

    /**
     * Sends the user_id stored under current_uid. A failed request is only logged, and the
     * previously stored values stay as they were.
     */
    public void isPass() {
        HttpUtils.build(this).load("/api/reward/userInfo")
                .param("user_id", SharedPreferenceUtil.getInfoFromShared(SPConstans.current_uid))
                .post(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("用户信息：" + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("用户信息：" + response);
                        UserInfoBean userInfoBean;
                        try {
                            userInfoBean = new Gson().fromJson(response, UserInfoBean.class);
                        } catch (JsonParseException e) {
                            Logger.i("用户信息：" + e);
                            return;
                        }
                        // A body that Gson turns into null, or one without a data object, ends
                        // here and nothing is stored.
                        if (userInfoBean == null || userInfoBean.getData() == null) {
                            return;
                        }
                        // Concatenating with an empty string stores the value's text form, so an
                        // authed of 1 is saved as "1".
                        SharedPreferenceUtil.setInfoToShared(SPConstans.authed, "" + userInfoBean.getData().getAuthed());
                        SharedPreferenceUtil.setInfoToShared(SPConstans.user_type, "" + userInfoBean.getData().getUser_type());
                    }
                });
    }
}
