/*
 * Change-password screen. tv_sure checks that the old and new passwords are filled and that the
 * new one matches its repeat, then sends uid, old and new password as one JSON request. A response
 * code of 1 closes the screen, any other code shows the server message, and request failures show
 * a network toast. tv_forget opens LoginFind1Activity.
 */
package com.elvitro.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.base.BaseActivity;
import com.elvitro.bean.CodeBean;
import com.elvitro.http.HttpUtils;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

//修改密码
public class ChangePassWordActivity extends BaseActivity implements View.OnClickListener {
    ImageView imgBack;
    ImageView imgFabuNeed;
    LinearLayout linerarTitle;
    EditText edOld;
    TextView tvForget;
    EditText edNew;
    EditText edNew1;
    TextView tvSure;
    LinearLayout relative;

    @Override
    protected void addHeadColor() {
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initData() {
        // These views must already be assigned when initData runs, or these calls throw.
        imgBack.setOnClickListener(this);
        tvForget.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_forget:
                startActivity(new Intent(this, LoginFind1Activity.class));
                break;
            case R.id.tv_sure:
                // TextUtils.isEmpty rejects only null or zero length, so a password of spaces
                // passes.
                if (TextUtils.isEmpty(edOld.getText())) {
                    Toast.makeText(this, "请输入原密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(edNew.getText())) {
                    Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Exact string comparison, so "abc" and "abc " differ; the old password is never
                // compared with the new one.
                if (!edNew.getText().toString().equals(edNew1.getText().toString())) {
                    Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The uid comes from shared preferences; a null value is sent as an empty string
                // by param.
                changePassword(SharedPreferenceUtil.getInfoFromShared(SPConstans.uid), edOld.getText().toString(), edNew.getText().toString());
                break;
        }
    }

    private void changePassword(String uid, String oldPassword, String password) {
        // Sent as a JSON body in parameter order, e.g.
        // {"uid":"7","old_password":"a","password":"b"}.
        HttpUtils.build(this).load("/changePassword")
                .param("uid", uid)
                .param("old_password", oldPassword)
                .param("password", password)
                .postString(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("修改密码失败：" + e);
                        e.printStackTrace();
                        // Also reached for non-2xx statuses, so server errors show this network
                        // message too.
                        Toast.makeText(ChangePassWordActivity.this, "修改密码失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("修改密码：" + response);
                        // A body that is not valid JSON makes fromJson throw here, on the main
                        // thread.
                        CodeBean bean = new Gson().fromJson(response, CodeBean.class);
                        // Only code 1 counts as success; for any other code the screen stays open,
                        // so the user can retry.
                        if (bean.getCode() == 1) {
                            Toast.makeText(ChangePassWordActivity.this, "修改密码成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(ChangePassWordActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
