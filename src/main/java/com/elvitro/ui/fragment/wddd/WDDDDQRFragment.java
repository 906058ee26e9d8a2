/*
 * Shows a pull-to-refresh list of the current user's bookings from the /toConfirmBook endpoint.
 * init sets up the list, its adapter and this fragment as refresh listener, then sends the first
 * request; onRefresh sends the same request again. The callback parses the JSON into YYDRQBean
 * and, only when its code is 1, replaces the contents of mList and notifies the adapter. Both the
 * success and the error callback end the refresh animation through stopRefreshAndLoadMore.
 */
package com.elvitro.ui.fragment.wddd;

import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.adapter.WDDDDQRAdatper;
import com.elvitro.bean.YYDRQBean;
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
 * 待确认Fragment
 */

public class WDDDDQRFragment extends BaseFragment implements XListView.IXListViewListener {


    @BindView(R.id.xListView)
    XListView xListView;
    /**
     * The adapter receives this same list instance; it is only cleared and refilled, never
     * reassigned, so the adapter's reference stays valid.
     */
    private List<YYDRQBean.DataBean> mList = new ArrayList<>();
    private WDDDDQRAdatper wdyydpjAdatper;
    YYDRQBean yydrqBean;

    @Override
    protected void init() {
        xListView.setPullRefreshEnable(true);
        // Paging is off, so the list is only ever replaced whole by a refresh.
        xListView.setPullLoadEnable(false);
        xListView.setRefreshTime(getTime());
        xListView.setXListViewListener(this);

        // The adapter must exist before the request below, because onResponse calls
        // notifyDataSetChanged on it.
        wdyydpjAdatper = new WDDDDQRAdatper(getActivity(), mList);
        xListView.setAdapter(wdyydpjAdatper);
        // The uid is read from shared preferences on every call, so a refresh uses whatever value
        // is stored at that moment.
        toConfirmBook(SharedPreferenceUtil.getInfoFromShared(SPConstans.uid));
    }

    private void toConfirmBook(String uid) {
        HttpUtils.build(getContext())
                .load("/toConfirmBook")
                .param("uid", uid)
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("预约待确认：" + e);
                        e.printStackTrace();
                        // A failed request leaves the previous rows in place and only stops the
                        // spinner.
                        stopRefreshAndLoadMore();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("预约待确认--：" + response);
                        // The spinner is stopped before parsing, so it ends even when the code is
                        // not 1.
                        stopRefreshAndLoadMore();
                        yydrqBean = new Gson().fromJson(response, YYDRQBean.class);
                        // Any other code leaves mList and the screen unchanged and shows no
                        // message.
                        if (yydrqBean.getCode() == 1) {
                            mList.clear();
                            mList.addAll(yydrqBean.getData());
                            wdyydpjAdatper.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Builds the header label as a two-digit month and day, then the time on a 24-hour clock; the
     * first stopRefreshAndLoadMore replaces it.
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
        toConfirmBook(SharedPreferenceUtil.getInfoFromShared(SPConstans.uid));
    }

    @Override
    public void onLoadMore() {


    }

    /**
     * xListView becomes null once the binding's unbind has run, so a late response skips the UI
     * work. Otherwise the work is posted to run 100 ms later, and it relabels the header with 刚刚
     * ("just now").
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
            }, 100L);

        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_wddd_dqr;
    }
}
