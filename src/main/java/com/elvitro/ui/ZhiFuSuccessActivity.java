/*
 * Shows the activity_zhifu_success layout with two actions: the back icon closes the screen, and
 * the tv_make_money text opens MainActivity and closes this screen.
 */
package com.elvitro.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvitro.R;
import com.elvitro.base.BaseActivity;

public class ZhiFuSuccessActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_fabu_need)
    ImageView imgFabuNeed;
    @BindView(R.id.linerar_title)
    LinearLayout linerarTitle;
    @BindView(R.id.tv_make_money)
    TextView tvMakeMoney;
    @BindView(R.id.relative)
    LinearLayout relative;

    /**
     * Overrides the base hook with no action, so this screen does nothing at that step.
     */
    @Override
    protected void addHeadColor() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_zhifu_success;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the bound ids must already be in the window's view tree by
        // this point.
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {

        initView();
    }

    private void initView() {

    }


    @OnClick({R.id.img_back, R.id.tv_make_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_make_money:
                startActivity(new Intent(this, MainActivity.class));
                // Finishing right after the start removes this screen, so going back from
                // MainActivity does not return here.
                finish();
                break;
        }
    }
}
