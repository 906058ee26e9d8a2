/*
 * Success screen whose two views are wired to one handler that closes it, whichever is clicked.
 */
package com.elvitro.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvitro.R;
import com.elvitro.base.BaseActivity;

//投诉建议提交成功
public class TousuSuccessActivity extends BaseActivity implements View.OnClickListener {
    ImageView imgBack;
    TextView tvChakan;

    @Override
    protected void initData() {
        // Both fields must be assigned before initData runs, or these calls throw.
        imgBack.setOnClickListener(this);
        tvChakan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void addHeadColor() {
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_tousu_success;
    }
}
