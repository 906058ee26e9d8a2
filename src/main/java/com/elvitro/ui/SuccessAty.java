/*
 * Final confirmation screen: it hides the status bar's back arrow, divider line and service link,
 * and shows the "title" intent extra as the heading. The body text depends on whether that title
 * is the payment-success title. The tv_back button simply finishes the activity.
 */
package com.elvitro.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvitro.R;
import com.elvitro.base.BaseActivity;

public class SuccessAty extends BaseActivity {


    @BindView(R.id.img_status_bar_back)
    ImageView imgStatusBarBack;
    @BindView(R.id.tv_status_bar_title)
    TextView tvStatusBarTitle;
    @BindView(R.id.view_status_bar_line)
    View viewStatusBarLine;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_back)
    TextView tvBack;

    private String title;
    @Override
    protected void addHeadColor() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.aty_success;
    }

    @Override
    protected void initData() {
        imgStatusBarBack.setVisibility(View.GONE);
        viewStatusBarLine.setVisibility(View.GONE);
        tvKefu.setVisibility(View.GONE);
        // The title extra must be present, because the comparison below calls equals() on it and a
        // missing extra would throw.
        title = getIntent().getStringExtra("title");
        tvStatusBarTitle.setText(title);
        // Only the exact title "支付成功" shows the payment message; any other title gets the
        // submission message.
        if(title.equals("支付成功")){
            tvContent.setText("支付成功，等待客服与您联系");
        }else {
            tvContent.setText("提交成功，等待客服与您联系");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the fields and the tv_back handler; they stay null until this call.
        ButterKnife.bind(this);
    }


    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }
}
