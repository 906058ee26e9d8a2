/*
 * Lists items from the /myHireCanceledPublish endpoint for the uid stored in shared preferences,
 * with pull-to-refresh enabled and load-more disabled. init connects the list view to an adapter
 * that shares mList and then requests the first page, and onRefresh repeats the request. When the
 * parsed response has code 1, mList is cleared and refilled and the adapter is notified. Success
 * and error both call stopRefreshAndLoadMore to end the refresh state.
 */
package com.elvitro.ui.fragment.wdbm;

import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.adapter.WDBMYQXAdatper;
import com.elvitro.bean.WDBMYQXBean;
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
 * 描述:我的报名-已取消
 */
public class WDBMYQXFragment extends BaseFragment implements XListView.IXListViewListener {

    /**
     * Left unassigned here and package-private so the generated view binding can set it from
     * R.id.xListView and clear it on unbind.
     */
    XListView xListView;

    private WDBMYQXAdatper wdbmdqrAdatper;
    /**
     * The adapter holds this exact list, so its contents are replaced in place rather than the
     * field being reassigned.
     */
    private List<WDBMYQXBean.DataBean> mList = new ArrayList<>();
    WDBMYQXBean wdbmyqxBean;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_wdbm_dqr;
    }


    @Override
    protected void init() {
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(false);
        xListView.setRefreshTime(getTime());
        xListView.setXListViewListener(this);
        wdbmdqrAdatper = new WDBMYQXAdatper(getActivity(), mList);
        xListView.setAdapter(wdbmdqrAdatper);

        // Called only after the adapter is set, so a response can safely call notifyDataSetChanged
        // on it.
        myHireCanceledPublish(SharedPreferenceUtil.getInfoFromShared(SPConstans.uid));

    }

    private void myHireCanceledPublish(String uid) {
        HttpUtils.build(getContext())
                .load("/myHireCanceledPublish")
                .param("uid", uid)
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("报名已取消：" + e);
                        stopRefreshAndLoadMore();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("报名已取消--：" + response);
                        stopRefreshAndLoadMore();
                        wdbmyqxBean = new Gson().fromJson(response, WDBMYQXBean.class);
                        // Any other code leaves the list from the last successful load unchanged.
                        if (wdbmyqxBean.getCode() == 1) {
                            mList.clear();
                            mList.addAll(wdbmyqxBean.getData());
                            wdbmdqrAdatper.notifyDataSetChanged();
                        }
                    }
                });
    }

    private String getTime() {
        // Builds a month-day hour-minute stamp, for example 11-20 09:45 for November 20 at 9:45
        // am, shown as the first refresh time.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date());
    }


    @Override
    public void onRefresh() {
        myHireCanceledPublish(SharedPreferenceUtil.getInfoFromShared(SPConstans.uid));
    }

    @Override
    public void onLoadMore() {

    }

    private void stopRefreshAndLoadMore() {
        if (xListView != null) {
            // The view is posted to only while the binding still holds it, and the header is
            // stopped 100 ms after the request finishes.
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
