/*
 * Shows two switchable lists of CircleBean entries, a recommend list and a same-city list, each
 * inside its own SpringView with pull-to-refresh and load-more. Both lists load page 1 when
 * processBusiness runs; each request posts the token and a page number and, on code 1, fills its
 * list and notifies its adapter. The two tabs share one page counter, while each tab's last loaded
 * page is kept in its own field and copied back into page when that tab is chosen or a request
 * fails. City-change events reload the same-city list.
 */
package com.elvitro.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.adapter.CircleFgmItemAdp;
import com.elvitro.adapter.CircleFgmItemAdp1;
import com.elvitro.base.MyBaseFragment;
import com.elvitro.bean.CircleBean;
import com.elvitro.event.ChangeCityEvent;
import com.elvitro.http.HttpUtils;
import com.elvitro.manage.LoginManager;
import com.elvitro.ui.LoginActivity;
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

import org.greenrobot.eventbus.Subscribe;

public class CircleFragment extends MyBaseFragment {

    private List<CircleBean.DataBean> localcityList;
    private List<CircleBean.DataBean> circleList;
    private CircleFgmItemAdp circleFgmItemAdp;
    private CircleFgmItemAdp1 circleFgmItemAdp1;
    /**
     * Page to request next, shared by both tabs; starts at 1 and is rolled back to the visible
     * tab's last loaded page when a request fails.
     */
    private int page = 1;
    /**
     * Last recommend page that loaded with code 1, or 1 after a -1 reply on page 1; stays 0 until
     * either happens.
     */
    private int temprecommendPage;
    private int templocalCitypage;

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_circle;
    }

    @Override
    protected void getNeedArguments(Bundle arguments) {

    }
    @BindView(R.id.view_line1)
    View viewLine1;
    @BindView(R.id.ll_title1)
    LinearLayout llTitle1;
    @BindView(R.id.view_line2)
    View viewLine2;
    @BindView(R.id.ll_title2)
    LinearLayout llTitle2;
    @BindView(R.id.spring)
    SpringView spring;
    @BindView(R.id.spring2)
    SpringView spring2;
    @BindView(R.id.recy_list1)
    RecyclerView recyList1;
    @BindView(R.id.recy_list2)
    RecyclerView recyList2;

    public static synchronized CircleFragment newInstance() {
        return new CircleFragment();
    }

    @Override
    protected void processBusiness() {
        // The lists are created before the adapters that take them, and both start loading at page
        // 1 before any listener is set.
        circleList = new ArrayList<>();
        localcityList = new ArrayList<>();
        spring.setFooter(new DefaultFooter(getContext()));
        spring.setHeader(new DefaultHeader(getContext()));
        spring2.setFooter(new DefaultFooter(getContext()));
        spring2.setHeader(new DefaultHeader(getContext()));
        circleFgmItemAdp = new CircleFgmItemAdp(circleList);
        circleFgmItemAdp1 = new CircleFgmItemAdp1(localcityList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recyList1.setLayoutManager(layoutManager);
        recyList2.setLayoutManager(layoutManager1);
        recyList1.setAdapter(circleFgmItemAdp);
        recyList2.setAdapter(circleFgmItemAdp1);

        getRecommend();
        getLocalCity();

        spring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getRecommend();
                // The finish signal is sent right after the request is issued rather than when the
                // reply arrives; a code 1 reply sends it again.
                spring.onFinishFreshAndLoad();
            }

            @Override
            public void onLoadmore() {
                // Load more raises the shared page first, so getRecommend captures the next
                // number; a failed reply puts it back.
                page++;
                getRecommend();
                spring.onFinishFreshAndLoad();
            }
        });
        spring2.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getLocalCity();
                spring2.onFinishFreshAndLoad();
            }

            @Override
            public void onLoadmore() {
                // Uses the same counter as the recommend tab, so it raises whatever value page was
                // given when this tab was chosen.
                page++;
                getLocalCity();
                spring2.onFinishFreshAndLoad();
            }
        });
    }

    @OnClick({R.id.ll_title1, R.id.ll_title2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title1:
                // Restoring the saved page makes load-more on this tab continue from its own last
                // loaded page instead of the other tab's.
                page = temprecommendPage;
                viewLine1.setVisibility(View.VISIBLE);
                viewLine2.setVisibility(View.GONE);
                spring.setVisibility(View.VISIBLE);
                spring2.setVisibility(View.GONE);
                break;
            case R.id.ll_title2:
                page = templocalCitypage;
                viewLine1.setVisibility(View.GONE);
                viewLine2.setVisibility(View.VISIBLE);
                spring.setVisibility(View.GONE);
                spring2.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 推荐数据
     */
    private void getRecommend() {

        // Captured now because page may change before the reply arrives, and the reply must be
        // matched to the page it actually asked for.
        final int reqPage = page;
        HttpUtils.build(getContext()).load("/api/newApp/recommend")
                .param("token", SharedPreferenceUtil.getInfoFromShared(SPConstans.token, "-1"))
                .param("page", reqPage + "")
                .post(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("动态推荐：" + e);
                        // Once the fragment's view is gone, the reply is dropped without touching
                        // any views.
                        if (getView() == null) return;
                        e.printStackTrace();
                        // Rolls back only if no newer load has moved page and this tab is on
                        // screen, so it never undoes the other tab's counter.
                        if (page == reqPage && spring.getVisibility() == View.VISIBLE) {
                            page = temprecommendPage;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("动态推荐：" + response);
                        if (getView() == null) return;
                        CircleBean bean = new Gson().fromJson(response, CircleBean.class);
                        if (bean.getCode() == 1) {
                            // A page 1 reply replaces the list while later pages append, so page 3
                            // after pages 1 and 2 adds its entries below theirs.
                            if (reqPage == 1) {
                                circleList.clear();
                            }
                            temprecommendPage = reqPage;
                            circleList.addAll(bean.getData());
                            circleFgmItemAdp.notifyDataSetChanged();
                            spring.onFinishFreshAndLoad();
                        } else if (bean.getCode() == -1) {
                            // A -1 code on page 1 empties the list; on later pages it leaves the
                            // list untouched.
                            if (reqPage == 1) {
                                circleList.clear();
                                temprecommendPage = reqPage;
                                circleFgmItemAdp.notifyDataSetChanged();
                                spring.onFinishFreshAndLoad();
                            }
                        }
                        // Example: last loaded page is 2, load more asks for 3 and gets -1; the
                        // list stays as it is and page goes back to 2, so the next load more asks
                        // for 3 again.
                        if (bean.getCode() != 1 && page == reqPage && spring.getVisibility() == View.VISIBLE) {
                            page = temprecommendPage;
                        }
                    }
                });
    }

    /**
     * 同城数据
     */
    private void getLocalCity() {

        // Sends the stored MY_CITY value, or an empty string when none is saved.
        String city = "".equals(SharedPreferenceUtil.getInfoFromShared(SPConstans.MY_CITY, "")) ? "" :
                SharedPreferenceUtil.getInfoFromShared(SPConstans.MY_CITY, "");

        final int reqPage = page;
        HttpUtils.build(getContext()).load("/api/newApp/local")
                .param("token", SharedPreferenceUtil.getInfoFromShared(SPConstans.token, "-1"))
                .param("city", city)
                .param("page", reqPage + "")
                .post(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("动态同城：" + e);
                        if (getView() == null) return;
                        e.printStackTrace();
                        // Same rollback rule as the recommend tab, checked against the same-city
                        // view and its saved page.
                        if (page == reqPage && spring2.getVisibility() == View.VISIBLE) {
                            page = templocalCitypage;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("动态同城：" + response);
                        if (getView() == null) return;
                        CircleBean bean = new Gson().fromJson(response, CircleBean.class);
                        // Handles codes exactly as the recommend list does, but on localcityList,
                        // its adapter and spring2.
                        if (bean.getCode() == 1) {
                            if (reqPage == 1) {
                                localcityList.clear();
                            }
                            templocalCitypage = reqPage;
                            localcityList.addAll(bean.getData());
                            circleFgmItemAdp1.notifyDataSetChanged();
                            spring2.onFinishFreshAndLoad();
                        } else if (bean.getCode() == -1) {
                            if (reqPage == 1) {
                                localcityList.clear();
                                templocalCitypage = reqPage;
                                circleFgmItemAdp1.notifyDataSetChanged();
                                spring2.onFinishFreshAndLoad();
                            }
                        }
                        if (bean.getCode() != 1 && page == reqPage && spring2.getVisibility() == View.VISIBLE) {
                            page = templocalCitypage;
                        }
                    }
                });
    }

    /**
     * 判断是否已经登陆了,如果登陆成功，就返回,false的话，就会执行登录activity
     */
    public boolean checkLogin() {
        // Opens LoginActivity when not logged in, then returns the login state as read again after
        // the launch.
        if (!LoginManager.getInstance().isLogined()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
        return LoginManager.getInstance().isLogined();
    }

    /**
     * A city change reloads the same-city list from page 1, keeping the recommend tab's page.
     */
    @Subscribe
    public void updateCity(ChangeCityEvent event){
        // getLocalCity reads page as soon as it is called, so page 1 is sent even though page is
        // changed back right after; if the same-city tab is the visible one, page stays 1 to match
        // the reloaded list.
        int current = page;
        page = 1;
        getLocalCity();
        if (spring.getVisibility() == View.VISIBLE) {
            page = current;
        }
    }
}
