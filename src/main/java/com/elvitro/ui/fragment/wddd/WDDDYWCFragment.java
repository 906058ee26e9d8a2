/*
 * Shows a pull-to-refresh list of the user's completed bookings from the /completedBook endpoint.
 * init sets up the list, the adapter and the refresh listener, then sends the first request;
 * onRefresh repeats it. The callback parses the JSON into YYYWCBean and, only when its code is 1,
 * replaces the contents of mList and notifies the adapter. Both callbacks end the refresh
 * animation through stopRefreshAndLoadMore.
 */
package com.elvitro.ui.fragment.wddd;

import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.adapter.WDDDYWCAdatper;
import com.elvitro.bean.YYYWCBean;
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
 * 已完成Fragment
 */

public class WDDDYWCFragment extends BaseFragment implements XListView.IXListViewListener {


    @BindView(R.id.xListView)
    XListView xListView;
    /**
     * The same instance is held by the adapter and is refilled in place.
     */
    private List<YYYWCBean.DataBean> mList = new ArrayList<>();
    private WDDDYWCAdatper wdddywcAdatper;
    YYYWCBean yyywcBean;

    @Override
    protected void init() {
        xListView.setPullRefreshEnable(true);
        // Paging is switched off, so the list is only replaced whole.
        xListView.setPullLoadEnable(false);
        xListView.setRefreshTime(getTime());
        xListView.setXListViewListener(this);

        // This must be assigned before the request, because onResponse notifies it.
        wdddywcAdatper = new WDDDYWCAdatper(getActivity(), mList);
        xListView.setAdapter(wdddywcAdatper);
        // The uid is looked up again on every call, including each refresh.
        completedBook(SharedPreferenceUtil.getInfoFromShared(SPConstans.uid));
    }

    private void completedBook(String uid) {
        HttpUtils.build(getContext())
                .load("/completedBook")
                .param("uid", uid)
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("预约已完成：" + e);
                        e.printStackTrace();
                        // On failure the old rows stay and only the spinner stops.
                        stopRefreshAndLoadMore();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("预约已完成--：" + response);
                        // The spinner is stopped before parsing, so it ends even for a non-1 code.
                        stopRefreshAndLoadMore();
                        yyywcBean = new Gson().fromJson(response, YYYWCBean.class);
                        // Other codes leave the rows unchanged and show no message.
                        if (yyywcBean.getCode() == 1) {
                            mList.clear();
                            mList.addAll(yyywcBean.getData());
                            wdddywcAdatper.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Header label: a two-digit month and day plus the time on a 24-hour clock, shown until the
     * first response.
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
        completedBook(SharedPreferenceUtil.getInfoFromShared(SPConstans.uid));
    }

    @Override
    public void onLoadMore() {


    }

    /**
     * The null check covers a response that arrives after unbind has nulled xListView; the stop
     * calls and the 刚刚 label run 100 ms later.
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
        // This layout is shared with WDDDDWCFragment; it must hold an XListView with id xListView.
        return R.layout.fragment_wdyy_daipingjia;
    }
}
