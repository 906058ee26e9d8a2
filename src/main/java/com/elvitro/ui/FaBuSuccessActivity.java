/*
 * Both bound views share one click handler, and the activity finishes on either click, so it is
 * not left on the back stack behind AllPublishAty.
 */
package com.elvitro.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvitro.R;
import com.elvitro.base.BaseActivity;

/**
 * Shown after a demand's publishing fee is paid: back closes it, and tv_chakan opens the published
 * demands (AllPublishAty).
 */
public class FaBuSuccessActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_chakan)
    TextView tvChakan;

    @Override
    protected void initData() {
        // The @BindView fields must be bound before initData runs, or these calls throw.
        imgBack.setOnClickListener(this);
        tvChakan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_chakan:
                startActivity(new Intent(this, AllPublishAty.class));
                finish();
                break;
        }
    }

    /**
     * Left empty, so this screen applies nothing in that step.
     */
    @Override
    protected void addHeadColor() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_fabu_success;
    }
}
