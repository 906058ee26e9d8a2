/*
 * Shows the user's wallet detail records in a list. initData turns off pull-to-refresh and
 * load-more, attaches QianbaoAdatper over mList, and makes a single request with the stored token.
 * A reply with code 1 replaces mList's contents and redraws the list. Either outcome ends any
 * refresh indicators after a delay.
 */
package com.elvitro.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.adapter.QianbaoAdatper;
import com.elvitro.base.BaseActivity;
import com.elvitro.bean.MoneyDetialBean;
import com.elvitro.custview.xlistview.XListView;
import com.elvitro.http.HttpUtils;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

/**
 * description : 钱包详情
 */
public class QianBaoDetailAty extends BaseActivity implements XListView.IXListViewListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_fabu_need)
    ImageView imgFabuNeed;
    @BindView(R.id.linerar_title)
    LinearLayout linerarTitle;
    @BindView(R.id.xListView)
    XListView xListView;
    /**
     * The last parsed response, kept after each successful request.
     */
    MoneyDetialBean moneyDetialBean;
    QianbaoAdatper qianbaoAdatper;
    private int p = 1;
    /**
     * The same list instance is handed to the adapter, so it is refilled in place rather than
     * replaced.
     */
    private List<MoneyDetialBean.DataBean> mList=new ArrayList<>();
    @Override
    protected void addHeadColor() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.aty_qianbao_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {
        // With both gestures off, the list loads only once here, from initData.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(false);

        qianbaoAdatper=new QianbaoAdatper(this,mList);
        xListView.setAdapter(qianbaoAdatper);

        moneyDetail();
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    private void moneyDetail() {
        HttpUtils.build(this)
                .load("api/user/moneyDetail")
                .param("token", SharedPreferenceUtil.getInfoFromShared(SPConstans.token))
                .post(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("钱包详情：" + e);
                        e.printStackTrace();
                        Toast.makeText(QianBaoDetailAty.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                        // Network errors show a toast and leave the current list as it is.
                        stopRefreshAndLoadMore();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("钱包详情--：" + response);
                        // Indicators are stopped before parsing, so they stop even when the code
                        // is not 1.
                        stopRefreshAndLoadMore();
                        moneyDetialBean = new Gson().fromJson(response, MoneyDetialBean.class);
                        // Any code other than 1 leaves the list unchanged and shows nothing.
                        if(moneyDetialBean.getCode()==1){
                            // Clearing before addAll replaces the records rather than appending to
                            // them, so repeated loads do not duplicate rows.
                            mList.clear();
                            mList.addAll(moneyDetialBean.getData());
                            qianbaoAdatper.notifyDataSetChanged();
                        }
                    }
                });
    }

    private String getTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return sdf.format(new Date());
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Stops both indicators and sets the refresh label after a 1000 ms delay. The null check
     * covers a list view already cleared by unbind.
     */
    private void stopRefreshAndLoadMore() {
        if (xListView != null) {
            xListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    xListView.stopRefresh();
                    xListView.stopLoadMore();
                    xListView.setRefreshTime("刚刚");


                }
            }, 1000);
        }
    }
}
