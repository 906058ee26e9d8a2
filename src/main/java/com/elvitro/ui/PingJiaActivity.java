/*
 * Collects a text review for the booking whose id arrives as the "book_id" intent extra, and
 * submits it. initView reads the id and wires the back and submit buttons. Submit checks the text
 * and then calls hireCommentBook, which sends both values to the server and opens
 * PingJiaSuccessActivity when the server returns a success code.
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

import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.bean.CodeBean;
import com.elvitro.http.HttpUtils;
import com.elvitro.base.BaseActivity;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 评价
 */
public class PingJiaActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_fabu_need)
    ImageView imgFabuNeed;
    @BindView(R.id.linerar_title)
    LinearLayout linerarTitle;
    @BindView(R.id.ed_pingjia)
    EditText edPingjia;
    @BindView(R.id.tv_tijiao)
    TextView tvTijiao;
    @BindView(R.id.relative)
    RelativeLayout relative;
    CodeBean codeBean;
    private String book_id;

    @Override
    protected void initData() {
        initView();

    }

    private void initView() {
        // Read once when the views are set up, then sent unchanged with every submit.
        book_id = getIntent().getStringExtra("book_id");
        imgBack.setOnClickListener(this);
        tvTijiao.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_tijiao:
                // TextUtils.isEmpty is true only for null or zero-length text, so a review made
                // only of spaces still goes through.
                if (TextUtils.isEmpty(edPingjia.getText())) {
                    Toast.makeText(this, "请输入您的评价", Toast.LENGTH_SHORT).show();
                    return ;
                }

                hireCommentBook(book_id, edPingjia.getText().toString());
                break;
        }

    }

    /**
     * 评价
     */
    private void hireCommentBook(String bookId, String pingjia) {
        // Sends a GET to /hireCommentBook with book_id and comment as parameters. onError only
        // logs and shows the user nothing.
        HttpUtils.build(this).load("/hireCommentBook")
                .param("book_id", bookId)
                .param("comment", pingjia)
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Logger.i("评价预约：" + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String json, int i) {
                        Logger.i("评价预约--：" + json);
                        codeBean = new Gson().fromJson(json, CodeBean.class);
                        // Code 1 means the review was accepted, and the success screen opens. Any
                        // other code toasts the server's msg and leaves the text in place for
                        // another try.
                        if (codeBean.getCode() == 1) {
                            startActivity(new Intent(PingJiaActivity.this, PingJiaSuccessActivity.class));
                        } else {
                            Toast.makeText(PingJiaActivity.this, codeBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields through PingJiaActivity_ViewBinding, using the window's decor
        // view as the root.
        ButterKnife.bind(this);
    }


    @Override
    protected void addHeadColor() {
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_pingjia;
    }
}
