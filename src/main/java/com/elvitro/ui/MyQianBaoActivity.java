/*
 * Shows the logged-in user's wallet balances and opens the withdrawal and history screens.
 * initView makes this activity the click handler for back, withdraw and detail, then calls
 * getMyMoney. The reply fills three amounts and is kept in mymoneyBean. The withdraw screen gets
 * its amount from that stored reply, and an UpdataMoneyEvent, when delivered, runs the same
 * request again.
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

import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.base.BaseActivity;
import com.elvitro.bean.MymoneyBean;
import com.elvitro.event.UpdataMoneyEvent;
import com.elvitro.http.HttpUtils;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

public class MyQianBaoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.linerar_title)
    LinearLayout linerarTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_tixian)
    TextView tvTixian;
    @BindView(R.id.img_fabu_need)
    ImageView imgFabuNeed;
    @BindView(R.id.money_detail)
    TextView moneyDetail;
    @BindView(R.id.tv_loading_tixian)
    TextView tvLoadingTixian;
    @BindView(R.id.tv_ready_tixian)
    TextView tvReadyTixian;
    @BindView(R.id.relative)
    LinearLayout relative;
    /**
     * Last parsed balance reply. It is null until a reply arrives, and any later reply replaces it
     * whatever its code.
     */
    private MymoneyBean mymoneyBean;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_qianbao;
    }

    @Override
    protected void addHeadColor() {

    }

    @Override
    protected void initData() {
        initView();

    }

    private void initView() {

        // Click handlers are attached in code here, since this class uses no @OnClick.
        imgBack.setOnClickListener(this);
        tvTixian.setOnClickListener(this);
        moneyDetail.setOnClickListener(this);
        getMyMoney();
    }

    /**
     * Each delivered event reloads all three amounts from the server.
     */
    @Subscribe
    public void updataMoney(UpdataMoneyEvent event) {
        getMyMoney();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_tixian:
                // Withdraw does nothing until a reply with data has been received.
                if (mymoneyBean == null || mymoneyBean.getData() == null) {
                    return;
                } else {
                    Intent intent1 = new Intent(this, TiXianActivity.class);
                    // The withdrawable amount is passed to the withdrawal screen as a String extra
                    // named "money".
                    intent1.putExtra("money", String.valueOf(mymoneyBean.getData().getWithdraw()));
                    startActivity(intent1);
                }
                break;
            case R.id.money_detail:
                startActivity(new Intent(this, QianBaoDetailAty.class));
                break;
        }
    }

    private void getMyMoney() {
        HttpUtils.build(this)
                .load("api/user/getMyMoney")
                .param("token", SharedPreferenceUtil.getInfoFromShared(SPConstans.token))
                .post(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is only logged, and the screen keeps the amounts
                        // already shown.
                        Logger.i("我的余额：" + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("我的余额--：" + response);
                        mymoneyBean = new Gson().fromJson(response, MymoneyBean.class);
                        // Only code 1 updates the text. With any other code the views stay as they
                        // were, but mymoneyBean still holds the new reply.
                        if (mymoneyBean.getCode() == 1) {
                            // Prefixing an empty string turns each amount into text for setText.
                            tvMoney.setText("" +
                                    mymoneyBean.getData().getMoney());
                            tvLoadingTixian.setText("" +
                                    mymoneyBean.getData().getMoney_to_get());
                            tvReadyTixian.setText("" +
                                    mymoneyBean.getData().getWithdraw());
                        }
                    }
                });
    }
}
