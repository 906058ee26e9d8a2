/*
 * Lets the user change their nickname. Tapping tv_change rejects empty input, then sends uid and
 * the entered value to "/changeProfile". On code 1 the new nickname is saved to shared preferences
 * and handed back to the launching activity under the extra "nickname" with RESULT_OK, and the
 * screen closes. Other codes show the server's message, while network errors are only logged and
 * leave the screen open.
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
import com.elvitro.http.HttpUtils;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ModifyActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.linerar_title)
    LinearLayout linerarTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_change)
    TextView tvChange;

    @Override
    protected void initData() {
        initView();
    }

    private void initView() {
        imgBack.setOnClickListener(this);
        tvChange.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_change:
                // Only an empty box is rejected; text of spaces alone passes and is sent.
                if (TextUtils.isEmpty(etName.getText())) {
                    Toast.makeText(this, "请输入昵称", Toast.LENGTH_SHORT).show();
                    return;
                }
                changeUserInfo(SharedPreferenceUtil.getInfoFromShared(SPConstans.uid), "nickname", etName.getText().toString());
                break;
        }
    }

    private void changeUserInfo(String uid, String field, String value) {
        HttpUtils.build(this)
                .load("/changeProfile")
                .param("uid", uid)
                .param("field", "nickname")
                .param("value", value)
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("修改失败：" + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("修改：" + response);
                        CodeBean bean = new Gson().fromJson(response, CodeBean.class);
                        if (bean.getCode() == 1) {
                            Toast.makeText(ModifyActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                            // Both the stored nickname and the result extra read etName now, at
                            // response time, not the value captured when the request was sent.
                            SharedPreferenceUtil.setInfoToShared(SPConstans.nickname, etName.getText().toString());
                            Intent intent = new Intent();
                            intent.putExtra("nickname", etName.getText().toString());
                            // Set before finish so the result is delivered when this activity
                            // closes.
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            Toast.makeText(ModifyActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through ModifyActivity_ViewBinding, whose lookups throw if an
        // id is missing from the current layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void addHeadColor() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_modify;
    }
}
