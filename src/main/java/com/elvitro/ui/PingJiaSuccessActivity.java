/*
 * Confirmation shown after a review is submitted. Back leaves through onBackPressed, and the
 * tv_tiao button opens MainActivity and finishes this screen.
 */
package com.elvitro.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvitro.R;
import com.elvitro.base.BaseActivity;

/**
 * 功能:评价成功界面
 */
public class PingJiaSuccessActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by PingJiaSuccessActivity_ViewBinding when ButterKnife.bind runs in onCreate; only
     * imgBack and tvTiao get listeners.
     */
    ImageView imgBack;
    ImageView imgFabuNeed;
    LinearLayout linerarTitle;
    TextView tvTiao;
    LinearLayout relative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void addHeadColor() {
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_pingjia_success;
    }

    @Override
    protected void initData() {
        initView();
    }

    private void initView() {
        imgBack.setOnClickListener(this);
        tvTiao.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_tiao:
                // finish removes the confirmation so it is not kept under MainActivity.
                startActivity(new Intent(PingJiaSuccessActivity.this, MainActivity.class));
                finish();
                break;
        }
    }
}
