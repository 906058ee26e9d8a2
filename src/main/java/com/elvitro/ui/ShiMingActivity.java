/*
 * Collects a name and an ID card number behind an agreement checkbox and submits them for
 * real-name verification. The submit request sends the value stored under SPConstans.uid. When the
 * reply has code 1, isPass fetches the user info for the value under SPConstans.current_uid. It
 * stores the authed and user_type values from that reply and moves on to ReleaseDemandActivity.
 * Validation, the agreement toggle and the two requests run in that order, and each step starts
 * only when the one before it succeeds.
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
import butterknife.OnClick;

import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.base.BaseActivity;
import com.elvitro.bean.MessageDateBean;
import com.elvitro.bean.UserInfoBean;
import com.elvitro.http.HttpUtils;
import com.elvitro.http.ServiceUrlManager;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ShiMingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_fabu_need)
    ImageView imgFabuNeed;
    @BindView(R.id.linerar_title)
    LinearLayout linerarTitle;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_card)
    EditText etCard;
    @BindView(R.id.img_xieyi)
    ImageView imgXieyi;
    @BindView(R.id.tv_xieyi1)
    TextView tvXieyi1;
    @BindView(R.id.tv_xieyi2)
    TextView tvXieyi2;
    @BindView(R.id.tv_tijiao)
    TextView tvTijiao;
    /**
     * Starts false and changes only through clicks on img_xieyi; submission is refused while it is
     * false.
     */
    private boolean xieyiSelect = false;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_shiming;
    }

    @Override
    protected void initData() {
        initView();
    }

    private void initView() {
        imgBack.setOnClickListener(this);
        tvTijiao.setOnClickListener(this);
    }

    @Override
    protected void addHeadColor() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_tijiao:
                // Checks run in order: name, then card, then agreement. The first one that fails
                // shows its toast and stops. TextUtils.isEmpty rejects only zero-length text, so a
                // name of a single space passes.
                if (TextUtils.isEmpty(etName.getText())) {
                    Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(etCard.getText())) {
                    Toast.makeText(this, "请输入身份证号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!xieyiSelect) {
                    Toast.makeText(this, "请勾选协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The field texts are sent exactly as typed, without trimming.
                authSubmit(SharedPreferenceUtil.getInfoFromShared(SPConstans.uid),etName.getText().toString(),etCard.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }




    @OnClick({R.id.img_xieyi, R.id.tv_xieyi1, R.id.tv_xieyi2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_xieyi:
                // The flag and the checkbox image are always switched together, so the picture
                // matches the state used by the submit check.
                if (xieyiSelect) {
                    xieyiSelect = false;
                    imgXieyi.setImageResource(R.mipmap.img_select_normal);
                } else {
                    imgXieyi.setImageResource(R.mipmap.img_selected);
                    xieyiSelect = true;
                }
                break;
            case R.id.tv_xieyi1:
                Intent intent = new Intent(this, WebViewActivity.class);
                // Opens the agreement page in WebViewActivity with type 2; the second text opens
                // type 6 with the same "url" and "title" extras.
                intent.putExtra("url", ServiceUrlManager.SERVICE_BASE_URL + "/getCompsByType?type=2");
                intent.putExtra("title", "雇佣协议");
                startActivity(intent);
                break;
            case R.id.tv_xieyi2:
                Intent intent1 = new Intent(this, WebViewActivity.class);
                intent1.putExtra("url", ServiceUrlManager.SERVICE_BASE_URL + "/getCompsByType?type=6");
                intent1.putExtra("title", "用户协议");
                startActivity(intent1);
                break;
        }
    }


    /**
     * Posts uid, username and id_card with postString. Only a reply whose code is 1 leads on to
     * isPass.
     */
    private void authSubmit(String uid, String username, String id_card) {
        HttpUtils.build(this)
                .load("/api/reward/authSubmit")
                .param("uid", uid)
                .param("username", username)
                .param("id_card", id_card)
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("实名认证：" + e);
                        e.printStackTrace();
                        // A network failure leaves the form filled in, so the user can submit
                        // again.
                        Toast.makeText(ShiMingActivity.this, "提交失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("实名认证：" + response);
                        MessageDateBean bean = new Gson().fromJson(response, MessageDateBean.class);
                        if (bean.getCode() == 1) {
                            // The server's msg is shown on success and on failure alike; on
                            // success the user-info request follows.
                            Toast.makeText(ShiMingActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                            isPass();
                        } else {
                            Toast.makeText(ShiMingActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    /**
     * 判断是否认证
     */
    public void isPass() {
        // Looks up the user under SPConstans.current_uid. Any reply that parses opens
        // ReleaseDemandActivity, whatever the stored authed value is.
        HttpUtils.build(this)
                .load("/api/reward/userInfo")
                .param("user_id", SharedPreferenceUtil.getInfoFromShared(SPConstans.current_uid))
                .post(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On error the failure is only logged; the activity stays open and nothing
                        // is stored.
                        Logger.i("用户信息：" + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("用户信息：" + response);
                        UserInfoBean bean = new Gson().fromJson(response, UserInfoBean.class);
                        // Values are appended to "" so they are stored as strings, for example
                        // authed 1 is stored as "1". A reply without data stores nothing.
                        if (bean.getData() != null) {
                            SharedPreferenceUtil.setInfoToShared(SPConstans.authed, bean.getData().getAuthed() + "");
                            SharedPreferenceUtil.setInfoToShared(SPConstans.user_type, bean.getData().getUser_type() + "");
                        }
                        // Finishing removes this form from the back stack, so pressing back from
                        // the next screen does not return here.
                        startActivity(new Intent(ShiMingActivity.this,ReleaseDemandActivity.class));
                        finish();
                    }
                });

    }
}
