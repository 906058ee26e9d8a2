/*
 * Shows a pull-to-refresh list of the user's bookings from the /allToCompleteBook endpoint. init
 * sets up the list, the adapter and the refresh listener, then sends the first request; onRefresh
 * repeats it. A response with code 1 replaces the contents of mList and notifies the adapter. Any
 * other code leaves the rows as they are and shows the server's msg as a toast. Both callbacks end
 * the refresh animation through stopRefreshAndLoadMore.
 */
package com.elvitro.ui.fragment.wddd;

import android.widget.Toast;

import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.adapter.WDDDDWCAdatper;
import com.elvitro.bean.YYDWCBean;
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

public class WDDDDWCFragment extends BaseFragment implements XListView.IXListViewListener {


    @BindView(R.id.xListView)
    XListView xListView;
    /**
     * Shared by reference with the adapter; it is refilled in place so that the adapter sees the
     * new rows.
     */
    private List<YYDWCBean.DataBean> mList = new ArrayList<>();
    private WDDDDWCAdatper wddddwcAdatper;
    YYDWCBean yydwcBean;

    @Override
    protected void init() {
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(false);
        xListView.setRefreshTime(getTime());
        xListView.setXListViewListener(this);

        // This is created before the request, because onResponse notifies this adapter.
        wddddwcAdatper = new WDDDDWCAdatper(getActivity(), mList);
        xListView.setAdapter(wddddwcAdatper);
        // The uid is looked up again on every request.
        toCompleteBook(SharedPreferenceUtil.getInfoFromShared(SPConstans.uid));
    }

    private void toCompleteBook(String uid) {
        HttpUtils.build(getContext())
                .load("/allToCompleteBook")
                .param("uid", uid)
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("预约待确认：" + e);
                        e.printStackTrace();
                        // On a network error the old rows stay on screen and only the spinner
                        // stops.
                        stopRefreshAndLoadMore();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("预约待确认--：" + response);
                        // The spinner stops before parsing, whatever code comes back.
                        stopRefreshAndLoadMore();
                        yydwcBean = new Gson().fromJson(response, YYDWCBean.class);
                        if (yydwcBean.getCode() == 1) {
                            mList.clear();
                            mList.addAll(yydwcBean.getData());
                            wddddwcAdatper.notifyDataSetChanged();
                        } else {
                            // The toast needs an attached activity; a response that arrives after
                            // the fragment detaches shows nothing.
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), yydwcBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                });
    }

    /**
     * Header label: a two-digit month and day plus the time on a 24-hour clock, replaced by 刚刚
     * after the first response.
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
        toCompleteBook(SharedPreferenceUtil.getInfoFromShared(SPConstans.uid));
    }

    @Override
    public void onLoadMore() {


    }

    /**
     * The null check covers a response that arrives after unbind has cleared xListView. The stop
     * calls and the 刚刚 label run 100 ms later on the view's message queue.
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
        // This layout is shared with WDDDYWCFragment, and the binding needs an XListView with id
        // xListView in it.
        return R.layout.fragment_wdyy_daipingjia;
    }
}
