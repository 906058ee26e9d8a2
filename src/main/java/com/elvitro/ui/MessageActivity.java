/*
 * Shows the user's system messages as a paged list loaded from "/getMsg" for the stored uid, with
 * pull-to-refresh and load-more through XListView. initData wires the list and requests page 1 as
 * a refresh. onRefresh resets the page counter p to 1 and replaces the list, while onLoadMore
 * raises p and appends. Both callbacks stop the list's refresh and load-more indicators. They also
 * roll p back when a load-more fails, so the same page is asked for again. mList is the list the
 * adapter reads, so every change to it is followed by notifyDataSetChanged.
 */
package com.elvitro.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.adapter.MessageAdatper;
import com.elvitro.base.BaseActivity;
import com.elvitro.bean.MessageDateBean;
import com.elvitro.custview.xlistview.XListView;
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

public class MessageActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_fabu_need)
    ImageView imgFabuNeed;
    @BindView(R.id.linerar_title)
    LinearLayout linerarTitle;
    @BindView(R.id.xListView)
    XListView xListView;
    @BindView(R.id.relative)
    LinearLayout relative;
    private MessageAdatper messageAdatper;
    /**
     * Same instance handed to MessageAdatper; it is cleared and appended in place and never
     * reassigned.
     */
    private List<MessageDateBean.DataBean> mList = new ArrayList<>();
    /**
     * 1-based page number of the last page requested; load-more raises it before sending, and a
     * failed load-more lowers it again.
     */
    private int p = 1;


    @Override
    protected void initData() {
        initView();
    }

    private void initView() {
        imgBack.setOnClickListener(this);
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(true);
        xListView.setRefreshTime(getTime());
        xListView.setXListViewListener(this);
        messageAdatper = new MessageAdatper(this, mList);
        xListView.setAdapter(messageAdatper);
        // The first load counts as a refresh, so the list is cleared before page 1 is added.
        getMessageDate(SharedPreferenceUtil.getInfoFromShared(SPConstans.uid), p, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    private void getMessageDate(String uid, int page, boolean refresh) {
        HttpUtils.build(this)
                .load("/getMsg")
                .param("uid", uid)
                .param("p", page + "")
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("系统消息：" + e);
                        e.printStackTrace();
                        // Roll back only if p still names this request's page: a load-more that
                        // raised p to 3 and failed returns it to 2, but if a refresh has since
                        // reset p to 1, p differs from page and is left alone.
                        if (!refresh && p == page) {
                            p--;
                        }
                        stopRefreshAndLoadMore();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("系统消息：" + response);
                        // Scheduled before parsing, so the indicators stop even if fromJson below
                        // throws.
                        stopRefreshAndLoadMore();
                        MessageDateBean bean = new Gson().fromJson(response, MessageDateBean.class);
                        if (bean.getCode() == 1) {
                            xListView.setVisibility(View.VISIBLE);
                            if (refresh) {
                                mList.clear();
                            }
                            mList.addAll(bean.getData());
                            messageAdatper.notifyDataSetChanged();
                            // A page of 10 or more items keeps load-more on; a shorter page, e.g.
                            // 4 items, is treated as the last and turns it off.
                            if (bean.getData().size() >= 10) {
                                xListView.setPullLoadEnable(true);
                            } else {
                                xListView.setPullLoadEnable(false);
                            }
                        } else {
                            Toast.makeText(MessageActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                            // A failed refresh hides the list entirely, while a failed load-more
                            // keeps the shown items and undoes the page increment as in onError.
                            if (refresh) {
                                xListView.setVisibility(View.GONE);
                            } else if (p == page) {
                                p--;
                            }
                        }
                    }
                });
    }


    /**
     * Label for the pull header, month-day and hour:minute in the device's current time.
     */
    private String getTime() {
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        Date curDate = new Date(System.currentTimeMillis());//获取当前的系统时间。
        return mSimpleDateFormat.format(curDate);//使用SimpleDateFormat的format()方法可以将日期转换成指定的格式。
    }

    @Override
    public void onRefresh() {
        // Back to page 1 so the next load-more continues from page 2.
        p = 1;
        getMessageDate(SharedPreferenceUtil.getInfoFromShared(SPConstans.uid), p, true);
    }

    @Override
    public void onLoadMore() {
        System.out.println("----------------------" + p);
        // Raised before the request; the callbacks decrement it again if this page cannot be
        // loaded.
        p++;
        System.out.println("------------1----------" + p);
        getMessageDate(SharedPreferenceUtil.getInfoFromShared(SPConstans.uid), p, false);
    }

    private void stopRefreshAndLoadMore() {
        if (xListView != null) {
            // Stopping is posted 100 ms later on the view's queue rather than done at once; the
            // null check skips it when the binding has already cleared xListView.
            xListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    xListView.stopRefresh();
                    xListView.stopLoadMore();
                    // After any finished load, the header time becomes the fixed text "刚刚" (just
                    // now) instead of a timestamp.
                    xListView.setRefreshTime("刚刚");
                }
            }, 100);
        }
    }

    /**
     * Empty: this screen applies no header color.
     */
    @Override
    protected void addHeadColor() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_message;
    }

}
