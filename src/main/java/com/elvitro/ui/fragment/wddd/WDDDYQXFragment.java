/*
 * Shows a pull-to-refresh list of the user's cancelled bookings from the /canceledBook endpoint.
 * init sets up the list, the adapter and the refresh listener, then sends the first request;
 * onRefresh repeats it. The callback parses the JSON into YYYQXBean and, only when its code is 1,
 * replaces the contents of mList and notifies the adapter. Both callbacks end the refresh
 * animation; the delay here is 50 ms rather than 100.
 */
package com.elvitro.ui.fragment.wddd;

import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.adapter.WDDDYQXAdatper;
import com.elvitro.bean.YYYQXBean;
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

import butterknife.BindView;
import okhttp3.Call;

/**
 * 已取消Fragment
 */

public class WDDDYQXFragment extends BaseFragment implements XListView.IXListViewListener {


    @BindView(R.id.xListView)
    XListView xListView;
    /**
     * The adapter keeps this instance, so it is only cleared and refilled, never reassigned.
     */
    private List<YYYQXBean.DataBean> mList = new ArrayList<>();
    private WDDDYQXAdatper wdddyqxAdatper;
    YYYQXBean yyyqxBean;

    @Override
    protected void init() {
        xListView.setPullRefreshEnable(true);
        // Load-more is disabled, so each refresh replaces the whole list.
        xListView.setPullLoadEnable(false);
        xListView.setRefreshTime(getTime());
        xListView.setXListViewListener(this);

        // This is built before the request, because onResponse notifies it.
        wdddyqxAdatper = new WDDDYQXAdatper(getActivity(), mList);
        xListView.setAdapter(wdddyqxAdatper);
        // The uid is read from shared preferences on every call.
        canceledBook(SharedPreferenceUtil.getInfoFromShared(SPConstans.uid));
    }

    private void canceledBook(String uid) {
        HttpUtils.build(getContext())
                .load("/canceledBook")
                .param("uid", uid)
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("预约已取消：" + e);
                        e.printStackTrace();
                        // An error keeps the current rows and only ends the spinner.
                        stopRefreshAndLoadMore();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("预约已取消--：" + response);
                        // The spinner ends before parsing, so it stops whatever the code is.
                        stopRefreshAndLoadMore();
                        yyyqxBean = new Gson().fromJson(response, YYYQXBean.class);
                        // A code other than 1 leaves the list untouched and shows no message.
                        if (yyyqxBean.getCode() == 1) {
                            mList.clear();
                            mList.addAll(yyyqxBean.getData());
                            wdddyqxAdatper.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Initial header label: a two-digit month and day plus the time on a 24-hour clock.
     */
    private String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date());
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        canceledBook(SharedPreferenceUtil.getInfoFromShared(SPConstans.uid));
    }

    @Override
    public void onLoadMore() {


    }

    /**
     * The null check covers responses that arrive after unbind has cleared xListView; the stop
     * calls and the 刚刚 label are posted to run 50 ms later.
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
            }, 50);

        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_wddd_yqx;
    }
}
