/*
 * Shows a pull-to-refresh list of items fetched from the /allToCompleteSign endpoint for the uid
 * stored in shared preferences. init attaches an adapter over mList to the list view and sends the
 * first request, and each pull-to-refresh sends the same request again. A response with code 1
 * replaces mList's contents in place and notifies the adapter. Both the success and error paths
 * end the refresh indicator through stopRefreshAndLoadMore.
 */
package com.elvitro.ui.fragment.wdbm;

import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.adapter.WDBMDWCAdatper;
import com.elvitro.bean.WDBMDWCbean;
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
 * 描述:报名待完成
 */
public class WDBMDWCFragment extends BaseFragment implements XListView.IXListViewListener {

    /**
     * Package-private and never initialized here because the generated view binding assigns it
     * from R.id.xListView and sets it back to null on unbind.
     */
    XListView xListView;

    private WDBMDWCAdatper wdbmdwcAdatper;
    /**
     * The adapter is built over this same list instance, so the list is changed in place with
     * clear and addAll rather than replaced.
     */
    private List<WDBMDWCbean.DataBean> mList = new ArrayList<>();
    WDBMDWCbean wdbmdwCbean;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_wdbm_dwc;
    }


    @Override
    protected void init() {
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(false);
        xListView.setRefreshTime(getTime());
        xListView.setXListViewListener(this);
        wdbmdwcAdatper = new WDBMDWCAdatper(getActivity(), mList);
        xListView.setAdapter(wdbmdwcAdatper);
        // Runs after the adapter is attached, so the response callback always has an adapter to
        // notify.
        myToComplete(SharedPreferenceUtil.getInfoFromShared(SPConstans.uid));

    }

    private void myToComplete(String uid) {
        HttpUtils.build(getContext())
                .load("/allToCompleteSign")
                .param("uid", uid)
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("报名待完成：" + e);
                        e.printStackTrace();
                        stopRefreshAndLoadMore();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("报名待完成--：" + response);
                        stopRefreshAndLoadMore();
                        wdbmdwCbean = new Gson().fromJson(response, WDBMDWCbean.class);
                        // Any other code keeps the rows from the previous load on screen.
                        if (wdbmdwCbean.getCode() == 1) {
                            mList.clear();
                            mList.addAll(wdbmdwCbean.getData());
                            wdbmdwcAdatper.notifyDataSetChanged();
                        }
                    }
                });
    }

    private String getTime() {
        // Formats the current time as a short stamp, for example 03-05 14:07 on March 5 at 2:07
        // pm, used as the initial refresh time.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date());
    }


    @Override
    public void onRefresh() {
        myToComplete(SharedPreferenceUtil.getInfoFromShared(SPConstans.uid));
    }

    @Override
    public void onLoadMore() {

    }

    private void stopRefreshAndLoadMore() {
        if (xListView != null) {
            // The null check skips this once unbind has cleared the field, and the stop calls run
            // 100 ms after a response or error.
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
