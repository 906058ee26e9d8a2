/*
 * Shows a paged two-column list of HomeHostBean.DataBean entries fetched from
 * /api/reward/moreHost, with pull-to-refresh and load-more on a SpringView. An add button asks
 * /api/reward/isHost for the logged-in user's status and acts on it. initData builds the list and
 * requests the first page; refresh resets page to 1 and load-more increments it before calling
 * getMoreHostBean. Each request captures its page number, and the callback uses it to choose
 * between replacing and appending rows and to roll page back on failure. dataBeanList is shared
 * with the adapter, so it is changed in place and followed by notifyDataSetChanged.
 */
package com.elvitro.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.adapter.HlsyAdp2;
import com.elvitro.base.BaseActivity;
import com.elvitro.bean.BooleanHostBean;
import com.elvitro.bean.HomeHostBean;
import com.elvitro.http.HttpUtils;
import com.elvitro.manage.LoginManager;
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

public class HlsyAty extends BaseActivity {

    @BindView(R.id.img_status_bar_back)
    ImageView imgStatusBarBack;
    @BindView(R.id.tv_status_bar_title)
    TextView tvStatusBarTitle;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    /**
     * Holds the last parsed response from getMoreHostBean and is overwritten on every reply.
     */
    HomeHostBean hostBean;
    @BindView(R.id.xListView)
    RecyclerView xListView;
    @BindView(R.id.spring)
    SpringView spring;
    private HlsyAdp2 hlsyAdp2;
    /**
     * Next page to request, starting at 1; only refresh, load-more and failed-request rollbacks
     * change it.
     */
    private int page = 1;
    /**
     * Owned here and handed to the adapter by reference, so rows appear only after this list is
     * mutated and the adapter is notified.
     */
    List<HomeHostBean.DataBean> dataBeanList = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.aty_hlsy;
    }

    @Override
    public void initData() {
        imgStatusBarBack.setVisibility(View.VISIBLE);
        tvStatusBarTitle.setText("婚礼主持人");
        spring.setFooter(new DefaultFooter(this));
        spring.setHeader(new DefaultHeader(this));
        // Two columns, scrolling vertically.
        GridLayoutManager instance = new GridLayoutManager(this, 2);
        instance.setOrientation(RecyclerView.VERTICAL);
        xListView.setLayoutManager(instance);
        hlsyAdp2 = new HlsyAdp2(dataBeanList);
        xListView.setAdapter(hlsyAdp2);
        hlsyAdp2.setEnableLoadMore(true);
        // Loads page 1 as soon as the list is set up, before any user gesture.
        getMoreHostBean();
        spring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getMoreHostBean();
                spring.onFinishFreshAndLoad();
            }

            @Override
            public void onLoadmore() {
                // Advances page before the request so getMoreHostBean sends the next page; a
                // failed request rolls it back.
                page++;
                getMoreHostBean();
                spring.onFinishFreshAndLoad();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void addHeadColor() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks up HlsyAty_ViewBinding, which fills the @BindView fields and
        // wires the @OnClick handler.
        ButterKnife.bind(this);
    }

    private void getMoreHostBean() {
        // Snapshot of page at send time. Another refresh or load-more may change page before this
        // reply arrives, so the callbacks compare against this value instead of reading page.
        final int requestPage = page;
        HttpUtils
                .build(this)
                .load("/api/reward/moreHost")
                .param("page", requestPage + "")
                .post(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // Rolls back only a load-more that is still the latest. For example, page
                        // 2 becomes 3 on load-more, the request for 3 fails, and page returns to 2
                        // so the next load-more asks for 3 again. If a refresh reset page to 1
                        // meanwhile, page != 3 and nothing changes, and page 1 is never
                        // decremented to 0.
                        if (requestPage > 1 && page == requestPage) {
                            page--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("婚礼司仪：" + response);
                        hostBean = new Gson().fromJson(response, HomeHostBean.class);
                        // Code 1 is treated as success; any other code takes the same rollback as
                        // a network error.
                        if (hostBean.getCode() == 1) {
                            // The page is the one captured when the request was sent.
                            if (requestPage == 1) {
                                // Page 1 replaces the list, which covers both the initial load and
                                // a refresh; later pages append to it.
                                dataBeanList.clear();
                            }
                            dataBeanList.addAll(hostBean.getData());
                            hlsyAdp2.notifyDataSetChanged();
                        } else if (requestPage > 1 && page == requestPage) {
                            page--;
                        }
                    }
                });
    }

    @OnClick({R.id.img_status_bar_back, R.id.img_add})
    public void onViewClicked(View view) {
        // One handler serves both bound ids and dispatches on the clicked view's id.
        switch (view.getId()) {
            case R.id.img_status_bar_back:
                finish();
                break;
            case R.id.img_add:
                // If the user is not logged in, checkLogin opens the login screen and the status
                // request is not sent.
                if (checkLogin()) {
                    getBooleanHost();
                }
                break;
        }
    }

    private void getBooleanHost() {
        HttpUtils
                .build(this)
                .load("/api/reward/isHost")
                .param("user_id", SharedPreferenceUtil.getInfoFromShared(SPConstans.current_uid))
                .post(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Only code 1 responses are acted on; other codes and network errors show
                        // nothing to the user.
                        BooleanHostBean bean = new Gson().fromJson(response, BooleanHostBean.class);
                        if (bean.getCode() == 1) {
                            // Status -1 opens HostCenterAty, 0 shows one toast, and any other
                            // value shows a different toast.
                            if (bean.getData().getStatus() == -1) {
                                Intent intent = new Intent(HlsyAty.this, HostCenterAty.class);
                                startActivity(intent);
                            } else if (bean.getData().getStatus() == 0) {
                                Toast.makeText(HlsyAty.this, "认证审核中", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(HlsyAty.this, "您已入驻主持人", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * Starts LoginActivity when the user is not logged in, then returns the login state read
     * again. startActivity does not wait for the login screen, so a logged-out user normally gets
     * false here.
     */
    public boolean checkLogin() {
        if (!LoginManager.getInstance().isLogined()) {
            startActivity(new Intent(this, LoginActivity.class));
        }
        return LoginManager.getInstance().isLogined();
    }

}
