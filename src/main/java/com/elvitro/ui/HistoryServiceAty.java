/*
 * Lists the user's past published services with pull-to-refresh and load-more paging. initData
 * sets up the RecyclerView with an adapter over dataBeanList and fetches page 1. The SpringView
 * listener sets page and calls myhistoryService, which posts the saved token and page number to
 * "/api/user/myHistoryPublish". The reply replaces the list for page 1 and appends for later
 * pages. An error or a non-1 code steps page back, so the same page is requested again.
 */
package com.elvitro.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.adapter.MyFragmentListAdp;
import com.elvitro.base.BaseActivity;
import com.elvitro.bean.ServiceBean;
import com.elvitro.http.HttpUtils;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 历史服务
 */
public class HistoryServiceAty extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.linerar_title)
    LinearLayout linerarTitle;
    @BindView(R.id.xListView)
    RecyclerView xListView;
    @BindView(R.id.spring)
    SpringView spring;
    @BindView(R.id.relative)
    LinearLayout relative;
    /**
     * The adapter holds this same list, so it is changed in place and then notifyDataSetChanged is
     * called.
     */
    private List<ServiceBean.DataBean> dataBeanList;
    /**
     * 1-based number of the page most recently requested.
     */
    private int page = 1;
    private MyFragmentListAdp myFragmentListAdp;

    @Override
    protected void initData() {
        // The header and footer give the SpringView its pull-down refresh and pull-up load-more
        // indicators.
        spring.setHeader(new DefaultHeader(this));
        spring.setFooter(new DefaultFooter(this));
        dataBeanList = new ArrayList<>();
        // 设置布局管理器
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xListView.setLayoutManager(mLinearLayoutManager);
        // 设置adapter
        myFragmentListAdp = new MyFragmentListAdp(dataBeanList);
        xListView.setAdapter(myFragmentListAdp);
        myhistoryService();

        spring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                myhistoryService();
                // Called as soon as the request is sent, so the refresh indicator closes before
                // the reply arrives.
                spring.onFinishFreshAndLoad();
            }

            @Override
            public void onLoadmore() {
                // The page counter moves before the request. A failed request moves it back.
                page++;
                myhistoryService();
                spring.onFinishFreshAndLoad();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void addHeadColor() {

    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        // Closes this screen and returns to the previous one.
        finish();
    }

    /**
     * description:历史服务
     */
    private void myhistoryService() {
        // Captured so the reply is judged by the page it asked for. If a refresh resets page to 1
        // while page 2 is in flight, the page-2 reply still appends.
        final int requestPage = page;
        // The page goes out as parameter "p" (for example "2"), alongside the token read from
        // shared preferences.
        HttpUtils.build(this).load("/api/user/myHistoryPublish").param("token", SharedPreferenceUtil.getInfoFromShared(SPConstans.token)).param("p", String.valueOf(page)).post(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.i("历史服务：" + e);
                e.printStackTrace();
                // Rolls back only a later page that is still the current one. A failed page 3 sets
                // page to 2, so the next load-more asks for 3 again, and page 1 is never lowered.
                if (requestPage > 1 && page == requestPage) page--;
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.i("历史服务：" + response);
                ServiceBean serviceBean = new Gson().fromJson(response, ServiceBean.class);
                // A code other than 1 gets the same rollback as a failed request.
                if (serviceBean.getCode() == 1) {
                    // The page is taken when the request is sent. Page 1 replaces the list and
                    // later pages append to it.
                    if (requestPage == 1) dataBeanList.clear();
                    dataBeanList.addAll(serviceBean.getData());
                    myFragmentListAdp.notifyDataSetChanged();

                } else if (requestPage > 1 && page == requestPage) page--;
            }
        });
    }

    @Override
    protected int getContentLayout() {
        // Layout id handed to the base class for this screen.
        return R.layout.aty_history_service;
    }
}
