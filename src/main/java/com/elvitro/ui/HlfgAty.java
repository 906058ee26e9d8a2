/*
 * Shows a paged list of wedding styles under a status-bar title. initData configures the title
 * bar, the RecyclerView with an adapter over dataBeanList and the SpringView, then fetches page 1.
 * Refresh resets page to 1, and load-more increments it before calling getWendding. getWendding
 * posts the page to "/api/reward/moreWedding". It replaces the list for page 1 and appends for
 * later pages, and it steps page back when a later page fails or returns a code other than 1.
 */
package com.elvitro.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.adapter.HlfgAdp2;
import com.elvitro.base.BaseActivity;
import com.elvitro.bean.HomeWenddingBean;
import com.elvitro.http.HttpUtils;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 婚礼风格
 */
public class HlfgAty extends BaseActivity {


    @BindView(R.id.img_status_bar_back)
    ImageView imgStatusBarBack;
    @BindView(R.id.view_status_bar_line)
    View viewStatusBarLine;
    @BindView(R.id.tv_status_bar_title)
    TextView tvStatusBarTitle;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.xListView)
    RecyclerView xListView;
    @BindView(R.id.spring)
    SpringView spring;
    private HlfgAdp2 hlfgAdp2;
    /**
     * 1-based number of the page most recently requested.
     */
    private int page = 1;
    /**
     * Shared with the adapter, so it is changed in place and the adapter is then notified.
     */
    List<HomeWenddingBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Last parsed reply. It is null until the first response.
     */
    HomeWenddingBean wenddingBean;

    @Override
    public void initData() {
        // This screen shows the back icon and the title but hides the divider line and the service
        // text view.
        imgStatusBarBack.setVisibility(View.VISIBLE);
        viewStatusBarLine.setVisibility(View.GONE);
        tvKefu.setVisibility(View.GONE);
        tvStatusBarTitle.setText("婚礼风格");

        // 设置布局管理器
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xListView.setLayoutManager(mLinearLayoutManager);

        spring.setHeader(new DefaultHeader(this));
        spring.setFooter(new DefaultFooter(this));

        //设置adapter
        hlfgAdp2 = new HlfgAdp2(dataBeanList);
        xListView.setAdapter(hlfgAdp2);

        // Initial load of page 1, started before the refresh listener is attached.
        getWendding();

        //监听刷新加载
        spring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {//下拉刷新
                page = 1;
                getWendding();
                // Ends the refresh animation right away rather than when the reply arrives.
                spring.onFinishFreshAndLoad();
            }

            @Override
            public void onLoadmore() {//上拉加载
                // The counter moves before the request, and a failed request moves it back.
                page++;
                getWendding();
                spring.onFinishFreshAndLoad();
            }
        });

    }

    @Override
    protected void addHeadColor() {

    }

    @Override
    protected void onDestroy() {
        // Only calls the base class. No state of this screen is released here.
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.img_status_bar_back)
    public void onViewClicked() {
        // Closes this screen and returns to the previous one.
        finish();
    }

    /**
     * @description：获取婚礼风格
     */
    private void getWendding() {
        // Frozen at send time so a slow reply is applied to the page it asked for, even if refresh
        // or load-more has changed page since.
        final int reqPage = page;
        // Sent as parameter "page", so the third load sends "3".
        HttpUtils.build(this).load("/api/reward/moreWedding").param("page",""+reqPage).post(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors are printed and a failed later page is requested again next time. The list
                // keeps what it already shows.
                e.printStackTrace();
                // Only a later page that is still current is rolled back: if page 3 fails, page
                // becomes 2. Page 1 is never lowered.
                if (reqPage > 1 && page == reqPage)
                    page--;
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.i("婚礼风格：" + response);

                wenddingBean = new Gson().fromJson(response, HomeWenddingBean.class);
                // Code 1 is success. Any other code on a later page rolls page back the same way
                // as onError.
                if (wenddingBean.getCode() == 1) {
                    // The page that was requested is checked. Page 1 clears the old items
                    // and later pages append.
                    if (reqPage ==1)
                       dataBeanList.clear();
                    dataBeanList.addAll(wenddingBean.getData());
                    hlfgAdp2.notifyDataSetChanged();
                } else if (reqPage > 1 && page == reqPage)
                    page--;
            }
        });
    }
    @Override
    protected int getContentLayout() {
        // Layout id handed to the base class for this screen.
        return R.layout.aty_hlfg;
    }
}
