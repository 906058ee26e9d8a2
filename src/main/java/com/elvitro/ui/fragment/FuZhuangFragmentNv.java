/*
 * Does the same as the type-1 costume list, but asks /costumeList for type 0 and inflates its own
 * layout. The page counter p records the last page requested. The first load, pull-down refresh
 * and a ChangeCityEvent reset p to 1 and replace mList, while pull-up increments p and appends. A
 * failed or rejected load-more steps p back, and pull-up loading is kept only while a page brings
 * 10 or more entries. Both loading indicators are stopped one second after every response.
 */
package com.elvitro.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.adapter.FuZhuangItemAdatper;
import com.elvitro.base.BaseFragment;
import com.elvitro.bean.FuzhuangListBean;
import com.elvitro.custview.xlistview.XListView;
import com.elvitro.event.ChangeCityEvent;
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

import org.greenrobot.eventbus.Subscribe;

public class FuZhuangFragmentNv extends BaseFragment implements XListView.IXListViewListener {

    @BindView(R.id.xListView)
    XListView xListView;

    Unbinder unbinder;
    private FuZhuangItemAdatper fuzZhuangAdatper;
    /**
     * The adapter was built over this exact list, so it is only ever cleared or appended, never
     * replaced.
     */
    private List<FuzhuangListBean.DataBean> mList = new ArrayList<>();
    /**
     * Keeps the last parsed response only.
     */
    FuzhuangListBean fuzhuangListBean;
    /* 当前页数 */
    int p = 1;

    public static synchronized FuZhuangFragmentNv newInstance() {
        return new FuZhuangFragmentNv();
    }

    @Override
    protected void init() {
        xListView.setPullRefreshEnable(true);// enable or disable pull down refresh feature.
        xListView.setPullLoadEnable(true);// enable or disable pull up load more feature.
        // The header's refresh label starts at the current time as formatted by getTime.
        xListView.setRefreshTime(getTime());
        // Makes this fragment the receiver of the list's refresh and load-more callbacks.
        xListView.setXListViewListener(this);

        fuzZhuangAdatper = new FuZhuangItemAdatper(getActivity(), mList);
        xListView.setAdapter(fuzZhuangAdatper);
        // The first load requests page 1 with refresh true, so the list is replaced rather than
        // appended.
        getCostumeList(p, SharedPreferenceUtil.getInfoFromShared(SPConstans.MY_CITY, ""), true);
    }

    /**
     * 获取女方服装列表（联网获取）
     *
     * @param page   页数
     * @param cityName   城市名
     * @param refresh true：刷新or筛选 false：加载data
     */
    private void getCostumeList(int page, String cityName, boolean refresh) {

        // Sends the page, type 0 and the saved city name as string query parameters.
        HttpUtils.build(getContext())
                .load("/costumeList")
                .param("p", page + "")
                .param("type", 0 + "")
                .param("city_name", cityName)
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("服装列表-女：" + e);
                        e.printStackTrace();
                        // Only a load-more whose page is still the current p is rolled back. With
                        // p at 4, a failed load-more for page 5 sets p to 4 again. A failed
                        // refresh leaves p at 1.
                        if (!refresh && p == page) {
                            p--;
                        }
                        stopRefreshAndLoadMore();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("服装列表-女：" + response);
                        fuzhuangListBean = new Gson().fromJson(response, FuzhuangListBean.class);
                        // Indicators are scheduled to stop whatever code came back.
                        stopRefreshAndLoadMore();
                        if (fuzhuangListBean.getCode() == 1) {
                            if (refresh) {
                                // refresh true replaces the list (refresh, city change, first load);
                                // false appends the next page.
                                mList.clear();
                            }
                            // getData is dereferenced here, so a code-1 response must carry a data
                            // list.
                            mList.addAll(fuzhuangListBean.getData());
                            fuzZhuangAdatper.notifyDataSetChanged();
                            // Guards against the view having been unbound before the response
                            // arrived.
                            if (xListView != null) {
                                /* 设置不显示Pull Up */
                                if (fuzhuangListBean.getData().size() >= 10) {
                                    // 10 or more entries suggest more pages exist; fewer, say 3,
                                    // disables pull-up.
                                    xListView.setPullLoadEnable(true);
                                } else {
                                    xListView.setPullLoadEnable(false);
                                }
                            }
                        } else if (!refresh && p == page) {
                            // A non-1 code on load-more undoes the increment so the page can be
                            // requested again.
                            p--;
                        }
                    }
                });
    }


    private String getTime() {
        // Month-day and hour:minute, used only for the first refresh label.
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
                .format(new Date());
    }

    @Override
    public void onRefresh() {
        // Resets paging so the refresh replaces the list with page 1.
        p = 1;
        getCostumeList(p, SharedPreferenceUtil.getInfoFromShared(SPConstans.MY_CITY, ""), true);
    }

    @Override
    public void onLoadMore() {
        // Incremented ahead of the request and undone by getCostumeList if that page fails.
        p++;
        getCostumeList(p, SharedPreferenceUtil.getInfoFromShared(SPConstans.MY_CITY, ""), false);
    }

    private void stopRefreshAndLoadMore() {
        if (xListView != null) {
            // Stops both indicators after one second rather than immediately.
            xListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The one-second delay can outlive the bound view, so it is checked again
                    // here.
                    if (xListView == null) {
                        return;
                    }
                    xListView.stopRefresh();
                    xListView.stopLoadMore();
                    xListView.setRefreshTime("刚刚");

                }
            }, 1000);
        }
    }

    @Override
    public int getContentLayout() {
        // Must contain the xListView id bound by ButterKnife.
        return R.layout.fragment_fu_zhuang_nv;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The bound xListView is used by init and by the response callbacks until onDestroyView
        // unbinds it.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /* 关注城市改变后 */
    @Subscribe
    public void finishActivity(ChangeCityEvent event) {
        // Triggered by a ChangeCityEvent; starts again at page 1 for the newly saved city.
        p = 1;
        getCostumeList(p, SharedPreferenceUtil.getInfoFromShared(SPConstans.MY_CITY, ""), true);
    }

}
