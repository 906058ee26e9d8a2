/*
 * Displays a pull-to-refresh list loaded from the /myComplete endpoint for the uid stored in
 * shared preferences. init sets up the list view and an adapter over mList, then issues the first
 * request, and onRefresh issues the same request again. A parsed response with code 1 replaces
 * mList's contents and notifies the adapter. Both callbacks end the refresh state through
 * stopRefreshAndLoadMore.
 */
package com.elvitro.ui.fragment.wdbm;

import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.adapter.WDBMYWCAdatper;
import com.elvitro.bean.WDBMYWCbean;
import com.elvitro.http.HttpUtils;
import com.elvitro.base.BaseFragment;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.elvitro.custview.xlistview.XListView;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

/**
 * 描述:我的报名-已完成
 */
public class WDBMYWCFragment extends BaseFragment implements XListView.IXListViewListener {

    /**
     * No initializer because the generated view binding fills it from R.id.xListView and resets it
     * to null on unbind, which is why it is package-private.
     */
    XListView xListView;

    private WDBMYWCAdatper wdbmywcAdatper;
    /**
     * Shared by reference with the adapter, so updates clear and refill this list instead of
     * assigning a new one.
     */
    private List<WDBMYWCbean.DataBean> mList = new ArrayList<>();
    WDBMYWCbean wdbmywCbean;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_wdbm_ywc;
    }


    @Override
    protected void init() {
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(false);
        xListView.setRefreshTime(getTime());
        xListView.setXListViewListener(this);
        wdbmywcAdatper = new WDBMYWCAdatper(getActivity(), mList);
        xListView.setAdapter(wdbmywcAdatper);
        // Sent after setAdapter, so the response callback can notify an adapter that already
        // exists.
        myComplete(SharedPreferenceUtil.getInfoFromShared(SPConstans.uid));

    }

    private void myComplete(String uid) {
        HttpUtils.build(getContext())
                .load("/myComplete")
                .param("uid", uid)
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("报名待确认：" + e);
                        e.printStackTrace();
                        stopRefreshAndLoadMore();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("报名待确认--：" + response);
                        stopRefreshAndLoadMore();
                        wdbmywCbean = new Gson().fromJson(response, WDBMYWCbean.class);
                        // Other codes keep whatever rows were loaded before.
                        if (wdbmywCbean.getCode() == 1) {
                            mList.clear();
                            mList.addAll(wdbmywCbean.getData());
                            wdbmywcAdatper.notifyDataSetChanged();
                        }
                    }
                });
    }

    private String getTime() {
        // Returns the current time as a short stamp such as 07-01 18:30 for July 1 at 6:30 pm,
        // used as the initial refresh time.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date());
    }


    @Override
    public void onRefresh() {
        myComplete(SharedPreferenceUtil.getInfoFromShared(SPConstans.uid));
    }

    @Override
    public void onLoadMore() {
    }

    private void stopRefreshAndLoadMore() {
        if (xListView != null) {
            // Skipped when unbind has already nulled the view, and otherwise it stops refresh and
            // load-more 100 ms after the request ends.
            xListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    xListView.stopRefresh();
                    xListView.stopLoadMore();
                    xListView.setRefreshTime("刚刚");
                }
            }, 100);
        }
    }

}
