/*
 * Shows a paged, pull-to-refresh list of people for the city stored in shared preferences, and
 * offers a full-screen menu popup. processBusiness sets up the XListView and loads page 1.
 * onRefresh, onLoadMore and a delivered ChangeCityEvent all call getManList. In getManList the
 * shared field p tracks the last requested page: refreshes replace mList and load-more appends to
 * it. The popup's buttons check login, then cached verification flags in shared preferences, and
 * isPass refreshes those flags from the server in the background.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.adapter.BanLangAdatper;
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

public class BanLangFragment extends MyBaseFragment implements XListView.IXListViewListener {

    ImageView imgFabuNeed;

    XListView xListView;

    LinearLayout linear;


    private TextView tvFabu;//发布需求；
    private TextView tvJiedan;//我要接单；
    private TextView kefu;//在线客服；

    /**
     * Backdrop area of the popup layout; tapping it dismisses the popup. It is reassigned each
     * time a XuQiuWindow is built.
     */
    private View view;//隐藏布局；

    private BanLangAdatper banLangAdatper;

    /**
     * Backing list shared with banLangAdatper; responses change it in place and then notify the
     * adapter, so it must not be swapped for a new list.
     */
    private List<BanniangListBean.DataBean> mList = new ArrayList<>();

    BanniangListBean banniangListBean;
    /**
     * Page number of the latest request, starting at 1; refresh resets it to 1, load-more raises
     * it before requesting, and a failed load-more rolls it back.
     */
    private int p = 1;

    public static synchronized BanLangFragment newInstance() {
        return new BanLangFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_ban_lang;
    }

    @Override
    protected void getNeedArguments(Bundle bundle) {
    }

    @Override
    protected void processBusiness() {

        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(true);
        xListView.setRefreshTime(getTime());
        xListView.setXListViewListener(this);
        banLangAdatper = new BanLangAdatper(getActivity(), mList);

        xListView.setAdapter(banLangAdatper);

        // Initial load of page 1 for the city saved in shared preferences, with an empty string
        // when none is saved.
        getManList(p + "", SharedPreferenceUtil.getInfoFromShared(SPConstans.MY_CITY, ""), true);
    }

    //发布需求
    public void onViewClicked() {
        // Opens the menu popup; linear only supplies the window to attach to, and with a
        // match-parent size the popup covers the screen.
        new XuQiuWindow(getContext()).showAtLocation(linear, Gravity.RIGHT, 0, 50);

    }

    /**
     * refresh true replaces the list with the response (first page); refresh false appends to it.
     */
    private void getManList(String p, String city_name, boolean refresh) {
        HttpUtils.build(getContext())
                .load("/getManList")
                .param("p", p)
                .param("city_name", city_name)
                .get(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("伴娘列表：" + e);
                        e.printStackTrace();

                        stopRefreshAndLoadMore();
                        // Rolls back a failed load-more so the next pull asks for the same page
                        // again, e.g. page 3 fails, p returns to 2 and the next onLoadMore
                        // requests 3. The string comparison skips the rollback if a refresh has
                        // already reset p in the meantime.
                        if (!refresh && p.equals(BanLangFragment.this.p + "")) {
                            BanLangFragment.this.p--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The fragment's view may be gone by the time the response arrives; this
                        // return keeps the list and adapter updates off a detached UI.
                        if (getView() == null) return;
                        Logger.i("伴娘列表：" + response);
                        banniangListBean = new Gson().fromJson(response, BanniangListBean.class);

                        stopRefreshAndLoadMore();
                        // A code of 1 marks success; any other code is handled below like a
                        // failure.
                        if (banniangListBean.getCode() == 1) {
                            if (refresh) {
                                mList.clear();
                            }
                            mList.addAll(banniangListBean.getData());
                            banLangAdatper.notifyDataSetChanged();

                            // A full page of at least 10 items suggests more exist; a shorter
                            // page, e.g. 7 items, turns load-more off until a later response
                            // brings 10 or more.
                            if (banniangListBean.getData().size() >= 10) {
                                xListView.setPullLoadEnable(true);
                            } else {
                                xListView.setPullLoadEnable(false);
                            }

                        } else {
                            // A failed refresh empties the list rather than keep rows from the
                            // earlier query; a failed load-more rolls p back, as in onError.
                            if (refresh) {
                                mList.clear();

                                banLangAdatper.notifyDataSetChanged();

                            } else if (p.equals(BanLangFragment.this.p + "")) {
                                BanLangFragment.this.p--;
                            }
                        }

                    }
                });
    }

    private String getTime() {
        // Formats the current time as month-day hour:minute for the pull-to-refresh header.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date());
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always restarts at page 1 and replaces the list.
        p = 1;
        getManList(p + "", SharedPreferenceUtil.getInfoFromShared(SPConstans.MY_CITY, ""), true);

    }

    @Override
    public void onLoadMore() {
        // Advances p before the request so that page's response is appended; onError and a
        // non-success code undo this step.
        p = p + 1;

        getManList(p + "", SharedPreferenceUtil.getInfoFromShared(SPConstans.MY_CITY, ""), false);
    }

    private void stopRefreshAndLoadMore() {
        if (xListView != null) {
            // The one-second delay keeps the refresh and load-more headers visible briefly even
            // when the response is fast.
            xListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the runnable because unbinding may have set xListView
                    // to null during the delay.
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


    //首先判断是否登陆
    public boolean checkLogin() {
        // Opens the login screen when not logged in; that screen finishes later, so the returned
        // state lets callers go on only for a user who was already logged in.
        if (LoginManager.getInstance().isLogined()) {
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
        return LoginManager.getInstance().isLogined();
    }

    @Subscribe
    public void finishActivity(ChangeCityEvent changeCityEvent) {
        // A city change restarts paging at page 1 and replaces the list with that city's results.
        p = 1;
        getManList(p + "", SharedPreferenceUtil.getInfoFromShared(SPConstans.MY_CITY, ""), true);
    }

    //点发布时获取下用户信息
    public void isPass() {
        // Refreshes the cached authed and user_type flags from the server. The request is
        // asynchronous, so the popup checks right after the call still read the old values, and
        // the new ones apply on a later tap.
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
                        // A response without data leaves both cached flags unchanged.
                        if (userInfoBean.getData() == null) return;

                        // Stored as strings because the popup compares them with equals against
                        // values such as "0", "1" and "-1".
                        SharedPreferenceUtil.setInfoToShared(SPConstans.authed, String.valueOf(userInfoBean.getData().getAuthed()));

                        SharedPreferenceUtil.setInfoToShared(SPConstans.user_type, String.valueOf(userInfoBean.getData().getUser_type()));
                    }
                });
    }

    class XuQiuWindow extends PopupWindow implements View.OnClickListener {

        public XuQiuWindow(Context context) {
            super(context);
            // A match-parent size with a transparent background makes the popup cover the screen.
            // The background lets outside touches dismiss it, and focus lets the back key close
            // it.
            setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
            setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
            setOutsideTouchable(true);
            setFocusable(true);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            View view = LayoutInflater.from(context).inflate(R.layout.pop_xuqiu, null, false);
            // The text views go into the outer fragment's fields, so each new popup replaces the
            // references kept from the previous one.
            tvFabu = view.findViewById(R.id.tv_fabu);//发布需求；
            tvFabu.setOnClickListener(this);
            tvJiedan = view.findViewById(R.id.tv_jiedan);//我要接单；
            tvJiedan.setOnClickListener(this);
            kefu = view.findViewById(R.id.tv_zxkf);//在线客服；
            kefu.setOnClickListener(this);
            BanLangFragment.this.view = view.findViewById(R.id.view);//隐藏布局；
            BanLangFragment.this.view.setOnClickListener(this);
            setContentView(view);

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_fabu:
                    // Only logged-in users go further; the popup is dismissed either way.
                    if (checkLogin()) {
                        // Any cached authed value other than 1 starts a server refresh, but the
                        // branches below act on the value read now.
                        if (!SharedPreferenceUtil.getInfoFromShared(SPConstans.authed).equals("1")) {
                            isPass();
                        }

                        // authed 0 or -1 opens real-name verification, 1 opens the demand form, 2
                        // shows an under-review notice, and any other value does nothing.
                        if (SharedPreferenceUtil.getInfoFromShared(SPConstans.authed).equals("0")) {
                            //去实名
                            startActivity(new Intent(getContext(), ShiMingActivity.class));
                        } else if (SharedPreferenceUtil.getInfoFromShared(SPConstans.authed).equals("1")) {
                            startActivity(new Intent(getContext(), ReleaseDemandActivity.class));
                        } else if (SharedPreferenceUtil.getInfoFromShared(SPConstans.authed).equals("-1")) {
                            startActivity(new Intent(getContext(), ShiMingActivity.class));
                        } else if (SharedPreferenceUtil.getInfoFromShared(SPConstans.authed).equals("2")) {
                            Toast.makeText(getContext(), "实名认证正在审核中，审核通过后才能发布需求", Toast.LENGTH_SHORT).show();
                        }
                    }
                    dismiss();
                    break;
                case R.id.tv_jiedan:
                    if (checkLogin()) {

                        // Any user_type other than 1 or 0 starts a server refresh before the
                        // checks below.
                        if (!SharedPreferenceUtil.getInfoFromShared(SPConstans.user_type).equals("1") && !SharedPreferenceUtil.getInfoFromShared(SPConstans.user_type).equals("0")) {
                            isPass();
                        }

                        // user_type 1 and 0 count as already approved roles and only show a toast;
                        // -2 shows an under-review toast; -1 and any other value open the role
                        // selection screen.
                        if (SharedPreferenceUtil.getInfoFromShared(SPConstans.user_type).equals("1")) {
                            Toast.makeText(getContext(), "你已经成为伴郎，可以接单赚钱了", Toast.LENGTH_SHORT).show();
                        } else if (SharedPreferenceUtil.getInfoFromShared(SPConstans.user_type).equals("0")) {
                            Toast.makeText(getContext(), "你已经成为伴娘，可以接单赚钱了", Toast.LENGTH_SHORT).show();

                        } else if (SharedPreferenceUtil.getInfoFromShared(SPConstans.user_type).equals("-1")) {
                            startActivity(new Intent(getContext(), SelectShenFenActivity.class));
                        } else if (SharedPreferenceUtil.getInfoFromShared(SPConstans.user_type).equals("-2")) {
                            Toast.makeText(getContext(), "认证结果正在审核中，审核通过后才能接单赚钱", Toast.LENGTH_SHORT).show();
                        } else {
                            startActivity(new Intent(getContext(), SelectShenFenActivity.class));

                        }
                    }
                    // Unlike tv_fabu, this branch and tv_zxkf leave the popup open.
                    break;
                case R.id.tv_zxkf:
                    //在线客服；
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    // The web view screen receives its heading and page address as the title and
                    // url extras.
                    intent.putExtra("title", "在线客服");
                    intent.putExtra("url", "http://service.example/index/index/home?visiter_id=&visiter_name=&avatar=&business_id=1&groupid=0");

                    startActivity(intent);
                    break;

                case R.id.view:
                    // Tapping the backdrop closes the popup.
                    dismiss();
                    break;
            }
        }


    }

}
