/*
 * Three views share one handler, which finishes this screen on every click. Unless the click came
 * from img_back, it first starts ChengweiBanNiangActivity.
 */
package com.elvitro.ui;

import android.content.Intent;
import android.view.View;

import com.elvitro.R;
import com.elvitro.base.BaseActivity;

/**
 * Choice between becoming a bridesmaid (auth_user_type "0") or a groomsman ("1"); the choice
 * opens the first of the three ChengweiBanNiang steps.
 */
public class SelectShenFenActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getContentLayout() {
        return R.layout.activity_select_shenfen;
    }

    @Override
    protected void initData() {
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.tv_banniang).setOnClickListener(this);
        findViewById(R.id.tv_banlang).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.img_back) {
            Intent intent = new Intent(this, ChengweiBanNiangActivity.class);
            // Only tv_banniang yields "0"; tv_banlang, or any other non-back view, yields "1".
            intent.putExtra("auth_user_type", v.getId() == R.id.tv_banniang ? "0" : "1");
            startActivity(intent);
        }
        // Because this screen finishes here, back from the next screen skips this choice.
        finish();
    }
}
