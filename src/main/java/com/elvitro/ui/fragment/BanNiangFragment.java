/*
 * Shows a list that loads page by page from /getWomenList for the city stored under MY_CITY, with
 * pull-to-refresh, plus a popup offering to publish a demand, take orders or open online support.
 * processBusiness connects the XListView to this fragment and the adapter, then loads page 1.
 * onRefresh, onLoadMore and a ChangeCityEvent each set the page counter p and call getWomenList,
 * whose callback replaces or appends to mList and steps p back when a load-more fails. The popup's
 * choices check login through checkLogin, call isPass to refresh the cached authed and user_type
 * values, and then route on those cached strings.
 */
package com.elvitro.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.adapter.BanNiangAdatper;
import com.elvitro.bean.BanniangListBean;
import com.elvitro.bean.UserInfoBean;
import com.elvitro.event.ChangeCityEvent;
import com.elvitro.http.HttpUtils;
import com.elvitro.manage.LoginManager;
import com.elvitro.ui.LoginActivity;
import com.elvitro.ui.ReleaseDemandActivity;
import com.elvitro.ui.SelectShenFenActivity;
import com.elvitro.ui.ShiMingActivity;
import com.elvitro.ui.WebViewActivity;
import com.elvitro.base.MyBaseFragment;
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

import org.greenrobot.eventbus.Subscribe;

public class BanNiangFragment extends MyBaseFragment implements XListView.IXListViewListener {

    // Bound by BanNiangFragment_ViewBinding
    ImageView imgFabuNeed;
    XListView xListView;
    LinearLayout linear;
    /**
     * The same list instance is handed to the adapter in processBusiness, so the callbacks change
     * it in place and then call notifyDataSetChanged instead of building a new adapter.
     */
    private List<BanniangListBean.DataBean> mList = new ArrayList<>();
    private BanNiangAdatper banNiangAdatper;
    /**
     * Holds the last parsed /getWomenList reply and is overwritten by each response.
     */
    BanniangListBean banniangListBean;
    /**
     * 1-based number of the last requested page. onLoadMore advances it before its request, and
     * the callbacks step it back when that page fails.
     */
    private int p = 1;
    /**
     * Assigned in each XuQiuWindow constructor, so these refer to the most recently built popup.
     */
    private TextView tvFabu, tvJiedan, kefu;
    private View view;

    public static synchronized BanNiangFragment newInstance(){
        return new BanNiangFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_ban_niang;
    }

    @Override
    protected void getNeedArguments(Bundle bundle) {
    }

    @Override
    protected void processBusiness() {
        xListView.setPullRefreshEnable(true); //设置可进行刷新
        xListView.setPullLoadEnable(true);
        // Seeds the header's last-refresh label with the current time from getTime.
        xListView.setRefreshTime(getTime());

        xListView.setXListViewListener(BanNiangFragment.this);
        banNiangAdatper = new BanNiangAdatper(getActivity(), mList);
        xListView.setAdapter(banNiangAdatper);

        // The first load is flagged as a refresh, so a successful reply clears mList before adding
        // the page.
        getWomenList(p + "", SharedPreferenceUtil.getInfoFromShared(SPConstans.MY_CITY, ""), true);
    }

    /**
     * Called by the binding's click listener on img_fabu_need. Each click builds a new XuQiuWindow
     * rather than reusing one.
     */
    public void onViewClicked() {
        XuQiuWindow xuQiuWindow = new XuQiuWindow(getContext());
        // Anchored to linear's window with right gravity and shifted 50 pixels down. Because the
        // popup is MATCH_PARENT in both directions, it spans the whole window.
        xuQiuWindow.showAtLocation(linear, Gravity.RIGHT, 0, 50);
    }


    /**
     * A full-size transparent popup with three actions and a backdrop view. Every onClick branch
     * except the support entry dismisses it.
     */
    class XuQiuWindow extends PopupWindow implements View.OnClickListener {

        public XuQiuWindow(Context context) {
            super(context);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setOutsideTouchable(true);
            setFocusable(true);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //关联pop_xuqiu布局
            View v = LayoutInflater.from(context).inflate(R.layout.pop_xuqiu, null, false);
            tvFabu = v.findViewById(R.id.tv_fabu);
            tvFabu.setOnClickListener(this);

            tvJiedan = v.findViewById(R.id.tv_jiedan);
            tvJiedan.setOnClickListener(this);

            kefu = v.findViewById(R.id.tv_zxkf);
            kefu.setOnClickListener(this);

            // The backdrop area around the menu; tapping it only dismisses the popup.
            view = v.findViewById(R.id.view);
            view.setOnClickListener(this);

            setContentView(v);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_fabu:
                    // checkLogin starts LoginActivity when the user is not logged in, and the
                    // branch is then skipped. The popup is still dismissed below.
                    if (checkLogin()) {
                        if (!SharedPreferenceUtil.getInfoFromShared(SPConstans.authed).equals("1")) {
                            // isPass only writes the cache when its reply arrives, so the checks
                            // below read the authed value already stored.
                            isPass();
                        }
                        // Routes on the cached authed string: "0" or "-1" opens ShiMingActivity,
                        // "1" opens ReleaseDemandActivity, "2" shows the under-review toast, and
                        // any other value does nothing.
                        if (SharedPreferenceUtil.getInfoFromShared(SPConstans.authed).equals("0")) {
                            startActivity(new Intent(getContext(), ShiMingActivity.class));
                        } else if (SharedPreferenceUtil.getInfoFromShared(SPConstans.authed).equals("1")) {
                            startActivity(new Intent(getContext(), ReleaseDemandActivity.class));
                        } else if (SharedPreferenceUtil.getInfoFromShared(SPConstans.authed).equals("-1")) {
                            startActivity(new Intent(getContext(), ShiMingActivity.class));
                        } else if (SharedPreferenceUtil.getInfoFromShared(SPConstans.authed).equals("2")) {
                            Toast.makeText(getActivity(), "实名认证正在审核中，审核通过后才能发布需求", Toast.LENGTH_SHORT).show();
                        }
                    }
                    dismiss();
                    break;
                case R.id.tv_jiedan:
                    if (checkLogin()) {
                        if (!SharedPreferenceUtil.getInfoFromShared(SPConstans.user_type).equals("1") || !SharedPreferenceUtil.getInfoFromShared(SPConstans.user_type).equals("0")) {
                            isPass();
                        }
                        // Routes on the cached user_type: "1" and "0" report that orders can
                        // already be taken, "-2" reports a pending review, and "-1" or any other
                        // value opens SelectShenFenActivity.
                        if (SharedPreferenceUtil.getInfoFromShared(SPConstans.user_type).equals("1")) {
                            Toast.makeText(getActivity(), "你已经成为伴郎，可以接单赚钱了", Toast.LENGTH_SHORT).show();
                        } else if (SharedPreferenceUtil.getInfoFromShared(SPConstans.user_type).equals("0")) {
                            Toast.makeText(getActivity(), "你已经成为伴娘，可以接单赚钱了", Toast.LENGTH_SHORT).show();
                        } else if (SharedPreferenceUtil.getInfoFromShared(SPConstans.user_type).equals("-1")) {
                            startActivity(new Intent(getContext(), SelectShenFenActivity.class));
                        } else if (SharedPreferenceUtil.getInfoFromShared(SPConstans.user_type).equals("-2")) {
                            Toast.makeText(getActivity(), "认证结果正在审核中，审核通过后才能接单赚钱", Toast.LENGTH_SHORT).show();
                        } else {
                            startActivity(new Intent(getContext(), SelectShenFenActivity.class));
                        }
                    }
                    dismiss();
                    break;
                // Opens the support page in WebViewActivity with a fixed title and URL. Unlike the
                // other entries, this branch leaves the popup open.
                case R.id.tv_zxkf:
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("title", "在线客服");
                    intent.putExtra("url", "http://kefu.service.example/index/index/home?visiter_id=&visiter_name=&avatar=&business_id=1&groupid=0");
                    startActivity(intent);
                    break;
                case R.id.view:
                    dismiss();
                    break;
            }
        }
    }


    /**
     * Requests one page for a city. isRefresh decides whether a success replaces mList or appends
     * to it. currentPage is later compared with p to tell whether the counter still belongs to
     * this request.
     */
    private void getWomenList(String currentPage, String cityname, final boolean isRefresh) {
        HttpUtils.build(getContext())
                .load("/getWomenList")
                .param("p", currentPage)
                .param("city_name", cityname)
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("伴娘列表：" + e);
                        e.printStackTrace();
                        // Rolls back a failed load-more only while p still equals the requested
                        // page. For example, if onLoadMore advanced p to 3 and page "3" fails, p
                        // returns to 2, so the next pull asks for page 3 again. If a refresh reset
                        // p to 1 in the meantime, "3" no longer matches and p is left alone.
                        if (!isRefresh && currentPage.equals(p + "")) {
                            p = p - 1;
                        }
                        stopRefreshAndLoadMore();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Returns before touching any views once the fragment's view is gone. In
                        // that case this callback does not stop the refresh and load-more
                        // indicators.
                        if (getView() == null) return;
                        Logger.i("伴娘列表：" + response);
                        stopRefreshAndLoadMore();
                        banniangListBean = new Gson().fromJson(response, BanniangListBean.class);
                        // Only code 1 is handled as a page of data; any other code goes to the
                        // else branch.
                        if (banniangListBean.getCode() == 1) {
                            if (isRefresh) {
                                mList.clear();
                            }
                            mList.addAll(banniangListBean.getData());
                            banNiangAdatper.notifyDataSetChanged();
                            // A page of at least 10 items keeps load-more enabled. A shorter page,
                            // for example 7 items, is taken as the last one and disables it.
                            if (banniangListBean.getData().size() >= 10) {
                                xListView.setPullLoadEnable(true);
                            } else {
                                xListView.setPullLoadEnable(false);
                            }
                        } else {
                            // A refresh with a non-1 code empties the list. A load-more with a
                            // non-1 code rolls p back under the same matching rule as onError.
                            if (isRefresh) {
                                mList.clear();
                                banNiangAdatper.notifyDataSetChanged();
                            } else if (currentPage.equals(p + "")) {
                                p = p - 1;
                            }
                        }
                    }
                });
    }


    /**
     * Formats the current time as month-day hour:minute using the China locale.
     */
    private String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date());
    }

    @Override
    public void onRefresh() {
        // Restarts paging at page 1. Because isRefresh is true, the response clears mList before
        // adding the new page.
        p = 1;
        getWomenList(p + "", SharedPreferenceUtil.getInfoFromShared(SPConstans.MY_CITY, ""), true);
    }

    @Override
    public void onLoadMore() {
        // Advances p before the request, so the callbacks can compare it with the requested page
        // and undo the step on failure.
        p = p + 1;
        getWomenList(p + "", SharedPreferenceUtil.getInfoFromShared(SPConstans.MY_CITY, ""), false);
    }

    private void stopRefreshAndLoadMore() {
        if (xListView != null) {
            // Stops both indicators one second later rather than immediately. xListView is checked
            // again inside the Runnable because unbind may have nulled it during the delay.
            xListView.postDelayed(new Runnable() {
                @Override
                public void run() {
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

    /**
     * Starts LoginActivity when the user is not logged in, then returns the login state read again
     * after that launch. Callers continue only on true.
     */
    public boolean checkLogin() {
        if (!LoginManager.getInstance().isLogined()) {
            //还没有登录
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
        return LoginManager.getInstance().isLogined();
    }

    @Subscribe
    public void finishActivity(ChangeCityEvent changeCityEvent) {
        p = 1;
        getWomenList(p + "", SharedPreferenceUtil.getInfoFromShared(SPConstans.MY_CITY, ""), true);
    }


    /**
     * Posts current_uid to /api/reward/userInfo and caches authed and user_type as strings. On
     * error or a reply without data the cached values stay unchanged.
     */
    public void isPass() {
        HttpUtils.build(getContext())
                .load("/api/reward/userInfo")
                .param("user_id", SharedPreferenceUtil.getInfoFromShared(SPConstans.current_uid))
                .post(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("用户信息：" + e);
                        e.printStackTrace();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("用户信息：" + response);
                        UserInfoBean userInfoBean = new Gson().fromJson(response, UserInfoBean.class);
                        if (userInfoBean.getData() == null) return;
                        // String concatenation stores the values as text, which is the form
                        // onClick compares against, such as "1" or "-2".
                        SharedPreferenceUtil.setInfoToShared(SPConstans.authed, userInfoBean.getData().getAuthed() + "");
                        SharedPreferenceUtil.setInfoToShared(SPConstans.user_type, userInfoBean.getData().getUser_type() + "");

                    }
                });


    }

}
