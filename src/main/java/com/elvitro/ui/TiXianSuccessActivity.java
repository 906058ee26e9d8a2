/*
 * Shows the screen that both payout activities open when their request returns code 1. One click
 * listener serves both views: the back icon returns to the previous screen, and tvChakan opens
 * MyQianBaoActivity.
 */
package com.elvitro.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvitro.R;
import com.elvitro.base.BaseActivity;

public class TiXianSuccessActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_chakan)
    TextView tvChakan;

    @Override
    protected void initData() {
        initView();
    }

    private void initView() {
        imgBack.setOnClickListener(this);
        tvChakan.setOnClickListener(this);

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_chakan:
                // This screen is not finished here, so going back from MyQianBaoActivity returns
                // to it.
                startActivity(new Intent(TiXianSuccessActivity.this, MyQianBaoActivity.class));
                break;

        }
    }

    @Override
    protected void addHeadColor() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_tixian_success;
    }
}
