/*
 * Home screen fragment that shows a promotional banner, the open-demand list, a grid of host
 * avatars, a headline count of available bridesmaids and groomsmen, and a join button that
 * reflects the user's verification state. processBusiness wires up the lists and click handlers,
 * then fires HTTP requests whose callbacks parse JSON with Gson and update the bound views. The
 * fields page, mList and imglist are shared by the request methods. The join button and the count
 * headline are redrawn through messages 1 to 3 on the handler. A second handler drives banner
 * auto-scrolling. City changes come back from CityActivity in onActivityResult, and EventBus
 * subscribers re-query the user's status after login or a verification change.
 */
package com.elvitro.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.adapter.BannerADAdapter;
import com.elvitro.adapter.HomeAdatper;
import com.elvitro.adapter.HostItemAdp;
import com.elvitro.base.MyBaseFragment;
import com.elvitro.bean.ADbean;
import com.elvitro.bean.CityListBean;
import com.elvitro.bean.MemberCountBean;
import com.elvitro.bean.NewMemberBean;
import com.elvitro.bean.UserInfoBean;
import com.elvitro.bean.XQGCbean;
import com.elvitro.event.ChangeBanEvent;
import com.elvitro.event.ChangeCityEvent;
import com.elvitro.event.LoginSucessEvent;
import com.elvitro.http.HttpUtils;
import com.elvitro.manage.LoginManager;
import com.elvitro.ui.AllPublishAty;
import com.elvitro.ui.ChangeLangOrNiangAty;
import com.elvitro.ui.CityActivity;
import com.elvitro.ui.LoginActivity;
import com.elvitro.ui.ReleaseDemandActivity;
import com.elvitro.ui.ShiMingActivity;
import com.elvitro.ui.WebViewActivity;
import com.elvitro.utils.Constant;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页
 */

public class HomeFragment extends MyBaseFragment {
    Unbinder unbinder;
    @BindView(R.id.iv_banner)
    RoundedImageView ivBanner;
    @BindView(R.id.xListView)
    RecyclerView xListView;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.spring)
    SpringView spring;
    @BindView(R.id.tv_to_push)
    TextView tvToPush;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.pointgroup)
    LinearLayout pointgroup;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.rl_need_all)
    RelativeLayout rlNeedAll;
    @BindView(R.id.tv_need_all)
    TextView tvNeedAll;
    /**
     * Head image URLs for the host grid adapter; getHomeHost fills it with at most four entries.
     */
    private List<String> imglist = new ArrayList<>();
    private HostItemAdp hostItemAdp;
    MemberCountBean memberCountBean;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    NewMemberBean newMemberBean;
    @BindView(R.id.recy_host)
    RecyclerView recyHost;
    private HomeAdatper homeAdatper;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.relative_title)
    RelativeLayout relativeTitle;
    XQGCbean xqgCbean;
    /**
     * Current page of the demand list, starting at 1. Pull-to-refresh resets it and load-more
     * increments it. getPublishes rolls it back when a page fails, and getHomeHost reads it to
     * decide whether to clear imglist.
     */
    private int page = 1;
    /**
     * Backing list of the demand adapter; getPublishes clears it for page 1 and appends for later
     * pages, and the adapter is notified afterwards.
     */
    private List<XQGCbean.DataBean> mList = new ArrayList<>();
    private View view;
    /**
     * Index of the highlighted banner dot, always kept in the range 0 to banner count minus 1 by
     * taking the page position modulo the list size.
     */
    private int lastPosition;
    private TextView tvFabu;
    private TextView tvJiedan;
    private TextView tvKefu;
    /**
     * Member count returned by getMemberCount, stored here so message 1 can render it after its
     * delay.
     */
    private int joinNumber;
    @BindView(R.id.tv_city_number)
    TextView tvCityNumber;
    CityListBean cityBean;
    ADbean aDbean;
    private static final int LOCATION_PERMISSION_REQUEST = 100;

    /**
     * UI发生变化
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Runs on the looper of the thread that built the fragment. Message 1 redraws the
            // count headline from joinNumber; messages 2 and 3 restyle tvJoin. isPass and
            // getMemberCount post these messages, and onDestroyView clears any still pending.
            switch (msg.what) {
                case 1:
                    //注册人数
                    if ("".equals(SharedPreferenceUtil.getInfoFromShared(SPConstans.MY_CITY, "")))
                        tvCity.setText(Html.fromHtml("全国有<font color='#EC656C'><big>" + joinNumber + "</big></font>位伴娘、伴郎可以选择"));
                    else
                        tvCity.setText(Html.fromHtml(SharedPreferenceUtil.getInfoFromShared(SPConstans.MY_CITY, "") + "有<font color='#EC656C'><big>" + joinNumber + "</big></font>位伴娘、伴郎可以选择"));
                    break;
                case 2:
                    //未加入
                    tvJoin.setVisibility(View.VISIBLE);
                    tvJoin.setBackgroundResource(R.drawable.drak_pink_yuan_bg);
                    tvJoin.setTextColor(getResources().getColor(R.color.white));
                    tvJoin.setText("立即认证伴娘伴郎");
                    // Lets the join click handler proceed to login or the join flow.
                    isJoinCilick = true;
                    break;
                case 3:
                    //审核中
                    tvJoin.setVisibility(View.VISIBLE);
                    tvJoin.setBackgroundResource(R.drawable.gray_quan_yuanjiao_bg);
                    tvJoin.setTextColor(getResources().getColor(R.color.gray));
                    tvJoin.setText("审核中");
                    // Makes the join click handler return immediately while the status is under
                    // review.
                    isJoinCilick = false;
                    break;
            }
        }
    };
    /**
     * City name last picked in CityActivity. getMemberCount treats any value containing 全国 as no
     * city filter, even if tvLocation shows something else.
     */
    private String cityName = "";
    /**
     * Gate read first by the tvJoin click listener; it starts true and only messages 2 and 3
     * change it.
     */
    private boolean isJoinCilick = true;

    /**
     * 我们定义了一个Handler对象，当我们的广告位正在滚动时，如果触摸广告位，广告位停止滚动；当手指抬起时，广告位继续滚动
     */
    private Handler mHandler = new Handler();
    /**
     * True while the user drags the banner (scroll state 1) and false once it is idle (state 0);
     * the auto-scroll runnable skips its advance while this is true.
     */
    private boolean isOnScroll = false;
    Runnable mRunnable;
    /**
     * Ensures renderBanner schedules the 2-second auto-scroll chain only once per view;
     * onDestroyView resets it so a recreated view starts its own chain.
     */
    private boolean isFirst = true;

    public static synchronized HomeFragment newInstance() {
        return new HomeFragment();
    }


    @Override
    protected int getLayoutView() {
        return R.layout.fragment_home;
    }

    @Override
    protected void getNeedArguments(Bundle bundle) {
    }

    /**
     * After a login, re-fetches the user's status and the list of enabled cities so the join
     * button and city count match the new account.
     */
    @Subscribe
    public void loginSucess(LoginSucessEvent event) {
        isPass();
        getAbledCity();
    }

    /**
     * Re-fetches the user's status, which restyles or hides tvJoin through the handler messages.
     */
    @Subscribe
    public void UpdataStatus(ChangeBanEvent event) {
        //我认证伴娘，
        isPass();
    }

    @Override
    protected void processBusiness() {
        // An empty saved city is shown as 全国. This must happen before getMemberCount further down,
        // which reads tvLocation's text to choose the city filter.
        if ("".equals(SharedPreferenceUtil.getInfoFromShared(SPConstans.MY_CITY, "")))
            tvLocation.setText("全国");
        else
            tvLocation.setText(SharedPreferenceUtil.getInfoFromShared(SPConstans.MY_CITY, ""));
        spring.setHeader(new DefaultHeader(getContext()));
        spring.setFooter(new DefaultFooter(getContext()));
        /**
         * 需求广场
         */
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xListView.setLayoutManager(manager);
        xListView.setNestedScrollingEnabled(false);
        // The adapter is attached before getPublishes runs, so the response can simply append to
        // mList and notify the adapter.
        homeAdatper = new HomeAdatper(mList, 1);
        xListView.setAdapter(homeAdatper);
        getAds();
        getAbledCity();
        getPublishes(SharedPreferenceUtil.getInfoFromShared(SPConstans.MY_CITY, ""));
        isPass();
        tvToPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // login is 0 until isPass answers, so only an explicit -1 from the server sends
                // the user straight to LoginActivity; 0 and 1 go through checkLogin.
                if (login == -1) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // Routes on the stored authed flag: "0" and "-1" open ShiMingActivity, "1"
                    // opens ReleaseDemandActivity, and "2" shows a review toast. Any other value
                    // does nothing.
                    if (checkLogin()) {
                        //认证
                        if (SharedPreferenceUtil.getInfoFromShared(SPConstans.authed).equals("0")) {
                            startActivity(new Intent(getContext(), ShiMingActivity.class));
                        } else if (SharedPreferenceUtil.getInfoFromShared(SPConstans.authed).equals("1")) {
                            startActivity(new Intent(getContext(), ReleaseDemandActivity.class));
                        } else if (SharedPreferenceUtil.getInfoFromShared(SPConstans.authed).equals("-1")) {
                            startActivity(new Intent(getContext(), ShiMingActivity.class));
                        } else if (SharedPreferenceUtil.getInfoFromShared(SPConstans.authed).equals("2")) {
                            Toast.makeText(getContext(), "实名认证正在审核中，审核通过后才能发布需求", Toast.LENGTH_SHORT).show();
                        }


                    }
                }
            }
        });
        tvJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while message 3 (under review) is in effect.
                if (!isJoinCilick) return;
                if (login == -1) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    if (checkLogin()) {
                        // Counts as already joined when user_type is "1", or when authed is "1"
                        // and user_type is "0"; every other combination opens
                        // ChangeLangOrNiangAty.
                        if ((SharedPreferenceUtil.getInfoFromShared(SPConstans.authed).equals("1") && SharedPreferenceUtil.getInfoFromShared(SPConstans.user_type).equals("0")) || SharedPreferenceUtil.getInfoFromShared(SPConstans.user_type).equals("1")) {
                            Toast.makeText(getContext(), "您已入驻成功", Toast.LENGTH_SHORT).show();
                        } else {
                            startActivity(new Intent(getContext(), ChangeLangOrNiangAty.class));
                        }
                    }
                }
            }
        });
        rlNeedAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), AllPublishAty.class));
            }
        });
        /**
         * 新婚主持
         */
        GridLayoutManager manager1 = new GridLayoutManager(getContext(), 2);
        // Two-column grid for the host avatars, which getHomeHost caps at four images.
        manager1.setOrientation(GridLayoutManager.VERTICAL);
        recyHost.setLayoutManager(manager1);
        hostItemAdp = new HostItemAdp(imglist);
        recyHost.setAdapter(hostItemAdp);
        // Both requests must come after the adapters and tvLocation are set, because their
        // callbacks notify hostItemAdp and read tvLocation.
        getMemberCount();
        getHomeHost();
        spring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page to 1 first makes getPublishes replace mList instead of appending,
                // and makes getHomeHost clear imglist.
                page = 1;
                getPublishes(SharedPreferenceUtil.getInfoFromShared(SPConstans.MY_CITY, ""));
                getMemberCount();
                getHomeHost();
                isPass();
                // Ends the refresh animation right away, without waiting for the responses;
                // getPublishes calls it again when its data arrives.
                spring.onFinishFreshAndLoad();
            }

            @Override
            public void onLoadmore() {
                // Increments page before the request. If the page fails, getPublishes steps page
                // back, so the next load-more asks for the same page again. For example, page goes
                // 2 to 3, the request fails, page returns to 2, and the next load-more requests 3
                // again.
                page++;
                getPublishes(SharedPreferenceUtil.getInfoFromShared(SPConstans.MY_CITY, ""));
                spring.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * ButterKnife click handler for the publish icon and the location label.
     */
    @OnClick({R.id.img_fabu_need, R.id.tv_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_fabu_need:
                XuQiuWindow window = new XuQiuWindow(getContext());
                // Shows the full-screen demand popup anchored to the root layout, at the right
                // edge with a 50-pixel vertical offset.
                window.showAtLocation(linear, Gravity.RIGHT, 0, 50);
                break;
            case R.id.tv_location:
                // Request code 1 is matched in onActivityResult, which reads the chosen city from
                // the result.
                startActivityForResult(new Intent(getContext(), CityActivity.class), 1);
                break;

        }
    }

    /**
     * Full-screen popup offering publishing a demand and a WeChat customer service chat. It writes
     * its inflated views into the fragment fields tvFabu, tvJiedan, tvKefu and view.
     */
    class XuQiuWindow extends PopupWindow implements View.OnClickListener {

        public XuQiuWindow(Context mContext) {
            super(mContext);
            this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            this.setOutsideTouchable(true);
            this.setFocusable(true);
            // 0x000000 has zero alpha, so the popup background is fully transparent while still
            // giving the window a background drawable.
            this.setBackgroundDrawable(new ColorDrawable(0x000000));

            View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_xuqiu, null, false);
            tvFabu = contentView.findViewById(R.id.tv_fabu);
            tvFabu.setOnClickListener(this);
            tvJiedan = contentView.findViewById(R.id.tv_jiedan);
            tvJiedan.setOnClickListener(this);
            tvKefu = contentView.findViewById(R.id.tv_zxkf);
            tvKefu.setOnClickListener(this);
            // Backdrop view of the popup layout; tapping it dismisses the popup.
            view = contentView.findViewById(R.id.view);
            view.setOnClickListener(this);
            this.setContentView(contentView);
        }

        @Override
        public void onClick(View v) {
            // Unlike tvToPush, the publish option does not check the login field first; it goes
            // straight to checkLogin.
            switch (v.getId()) {
                case R.id.tv_fabu:
                    // Same authed routing as tvToPush. The popup is dismissed whether or not the
                    // user was logged in.
                    if (checkLogin()) {
                        //认证
                        if (SharedPreferenceUtil.getInfoFromShared(SPConstans.authed).equals("0")) {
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
                case R.id.tv_zxkf:
                    // Creates a WeChat Open SDK API object with the app id and sends a customer
                    // service chat request built from the corp id and service URL in Constant. The
                    // popup stays open afterwards.
                    IWXAPI api = WXAPIFactory.createWXAPI(getContext(), Constant.appid);
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();

                    req.corpId = Constant.kfid;// 企业ID
                    req.url = Constant.kfurl; // 客服URL
                    api.sendReq(req);
                    break;
                // Tapping the transparent backdrop closes the popup.
                case R.id.view:
                    dismiss();
                    break;
            }
        }
    }

    /**
     * Requests one page of demands for a city name, where an empty name means no filter. A code 1
     * response fills mList, and a code -1 response for page 1 empties it.
     */
    private void getPublishes(String city_name) {
        // Captures the page this request is for, so the callbacks can tell whether a refresh or
        // another load-more has changed page since.
        final int requested = page;
        HttpUtils.build(getContext()).load("/api/project/havePublishes").param("city_name", city_name).param("p", requested + "").post(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.i("需求广场：" + e);
                e.printStackTrace();
                // Rolls back a failed load-more only if page still equals the requested value. A
                // refresh that reset page to 1 in the meantime is left alone, and page never drops
                // below 1.
                if (page == requested && page > 1) page--;
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.i("需求广场：" + response);
                // Skips the update if the fragment's view is already gone, because the bound views
                // and the spring layout would be unusable.
                if (getView() == null) return;
                xqgCbean = new Gson().fromJson(response, XQGCbean.class);
                // Any non-1 code on a load-more undoes the increment, in the same way as a network
                // error.
                if (xqgCbean.getCode() != 1 && page == requested && page > 1) page--;
                if (xqgCbean.getCode() == 1) {
                    // Page 1 replaces the list and later pages append. A non-1 code on a later
                    // page leaves the list as it was.
                    if (requested == 1) mList.clear();
                    mList.addAll(xqgCbean.getData());
                    homeAdatper.notifyDataSetChanged();
                    spring.onFinishFreshAndLoad();
                } else if (xqgCbean.getCode() == -1 && requested == 1) {
                    mList.clear();
                    homeAdatper.notifyDataSetChanged();
                    spring.onFinishFreshAndLoad();
                }
            }
        });
    }

    /**
     * Loads the banner ads and passes them to renderBanner only when the response code is 1.
     */
    private void getAds() {
        HttpUtils.build(getContext()).load("/getAds").get(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.i("广告banner：" + e);
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.i("广告banner：" + response);
                if (getView() == null) return;
                aDbean = new Gson().fromJson(response, ADbean.class);
                if (aDbean.getCode() == 1) {
                    // A null or empty data list makes renderBanner hide the whole banner
                    // container.
                    renderBanner(aDbean.getData());
                }
            }
        });
    }

    /**
     * Reads the city from tvLocation's text, so callers must set that label first. The city filter
     * is empty when either the picked city or the label contains 全国.
     */
    private void getMemberCount() {
        String city = tvLocation.getText().toString();
        // Example: after picking 全国 the label reads 全国, cityName contains it, and the request is
        // sent with an empty city_name, which means a count for the whole country.
        if (cityName.contains("全国")) {
            city = "";
        } else if (city.contains("全国")) {
            city = "";
        }
        Log.i("zy", "city:" + city);
        // Saves the displayed label text, including 全国, under SPConstans.city before the request
        // is sent.
        SharedPreferenceUtil.setInfoToShared(SPConstans.city, tvLocation.getText().toString());
        HttpUtils.build(getContext()).load("/api/project/getMemberCount").param("city_name", city).post(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.i("注册数量：" + e);
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.i("注册数量：" + response);
                if (getView() == null) return;
                memberCountBean = new Gson().fromJson(response, MemberCountBean.class);
                if (memberCountBean.getCode() == 1) {
                    joinNumber = memberCountBean.getData();
                    // The headline is drawn by message 1 after a 300 ms delay, using joinNumber
                    // and the saved MY_CITY value instead of the label.
                    handler.sendEmptyMessageDelayed(1, 300);
                }
            }
        });
    }

    /**
     * Loads new members and shows up to four of their head images in the host grid.
     */
    private void getHomeHost() {
        HttpUtils.build(getContext()).load("/api/reward/getNewMember").post(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.i("婚礼主持：" + e);
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.i("婚礼主持：" + response);
                newMemberBean = new Gson().fromJson(response, NewMemberBean.class);
                // Clears on page 1 even when the code is not 1, although the adapter is only
                // notified in the code 1 branch.
                if (page == 1) imglist.clear();
                if (newMemberBean.getCode() == 1) {
                    if (newMemberBean.getData() != null && newMemberBean.getData().size() > 0 ? true : false) {
                        // Stops at four images or at the end of the data list, whichever comes
                        // first. With three members, three images are shown.
                        for (int i = 0; i < 4 && i < newMemberBean.getData().size(); i++) {
                            imglist.add(newMemberBean.getData().get(i).getHeadimg());
                        }
                    }
                    hostItemAdp.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Builds the banner. An empty list hides the container, one item shows a static image, and
     * more items show the pager with one dot each. It also starts the auto-scroll chain and tracks
     * page changes to move the highlighted dot.
     */
    private void renderBanner(final List<ADbean.DataBean> mBannerList) {
        // Returns before any adapter or runnable is set up, so no auto-scroll is scheduled when
        // there are no ads.
        if (mBannerList == null || mBannerList.size() == 0) {
            relativeTitle.setVisibility(View.GONE);
            return;
        }
        // Resets the highlight to dot 0 to match the starting page chosen below.
        lastPosition = 0;//每次第一步从小圆点第一个开始
        /**
         * 监听页面滚动状态的改变
         *      state == 0时这是默认状态    当滑动开始时 改变状态为 1   当加载完成后（2）
         */
        mViewPager.setClipChildren(false);
        relativeTitle.setClipChildren(false);
        BannerADAdapter adapter = new BannerADAdapter(getContext(), mBannerList);
        mViewPager.setAdapter(adapter);
        // Starts on a multiple of the list size, so the position modulo the size is 0 and maps to
        // dot 0. For three ads it starts at item 300, and 300 % 3 = 0.
        mViewPager.setCurrentItem(mBannerList.size() * 100);

        //每次调用前，应该把之前的点去掉
        pointgroup.removeAllViews();

        // A single ad is shown as a static image that opens its URL in WebViewActivity; the pager
        // and dots are hidden.
        if (mBannerList.size() == 1) {
            mViewPager.setVisibility(View.GONE);
            pointgroup.setVisibility(View.GONE);
            ivBanner.setVisibility(View.VISIBLE);
            try {
                Glide.with(getContext())
                        .load(mBannerList.get(0).getLogo())
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.icon_pic_normal)
                                .fitCenter())
                        .into(ivBanner);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ivBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext(), WebViewActivity.class)
                            .putExtra("url", mBannerList.get(0).getUrl())
                    );
                }
            });
        } else {
            // One dot is created per ad. Only the dot at lastPosition (0 here) gets the selected
            // image, and all dots share the same size and left margin.
            mViewPager.setVisibility(View.VISIBLE);
            pointgroup.setVisibility(View.VISIBLE);
            ivBanner.setVisibility(View.GONE);
            for (int i = 0; i < mBannerList.size(); i++) {
                RoundedImageView point = new RoundedImageView(getContext());
                LinearLayout.LayoutParams params = null;
                int wh = getResources().getDimensionPixelSize(R.dimen.point_size_new);
                if (lastPosition == i) {
                    point.setImageResource(R.mipmap.banner_icon_picker_pre);
                    params = new LinearLayout.LayoutParams(wh, wh);
                } else {
                    point.setImageResource(R.mipmap.hm_banner_icon_picker_nor);
                    params = new LinearLayout.LayoutParams(wh, wh);
                }
                params.leftMargin = getResources().getDimensionPixelSize(R.dimen.point_size_new);
                point.setLayoutParams(params);
                pointgroup.addView(point);
            }
        }

        // Advances the pager one item unless the user is dragging, then re-posts itself every 2
        // seconds. The chain only stops when onDestroyView removes the callbacks.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                // Skipping the advance during a drag keeps the runnable from fighting the user's
                // swipe; the chain keeps running and resumes advancing once the state is idle.
                if (!isOnScroll) {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                }
                mHandler.postDelayed(this, 2000);//每隔2s执行一次runnable对象
            }
        };
        // Posts the chain only on the first render per view, so repeated renders do not stack
        // several 2-second timers.
        if (isFirst) {
            mHandler.postDelayed(mRunnable, 2000);
            isFirst = false;
        }

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // i is the raw pager position and lastPosition is a dot index, so the early return
                // only triggers when both values are equal.
                if (i == lastPosition) return;//不需要选中当前页
                // Maps the pager position to its dot. With three ads, position 301 gives dot 1,
                // and the previous dot 0 is turned off.
                RoundedImageView curImageView = (RoundedImageView) pointgroup.getChildAt(i % mBannerList.size());//当前页小圆点
                RoundedImageView lastImageView = (RoundedImageView) pointgroup.getChildAt(lastPosition);//上次选中的小圆点
                if (curImageView != null && lastImageView != null) {
                    curImageView.setImageResource(R.mipmap.banner_icon_picker_pre);
                    lastImageView.setImageResource(R.mipmap.hm_banner_icon_picker_nor);
                }
                //当前view 并不是每次只去增长1，有时候不连续变化2 -3 -4
                int wh = getResources().getDimensionPixelSize(R.dimen.point_size_new);
                LinearLayout.LayoutParams curParams = new LinearLayout.LayoutParams(wh, wh);
                curParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.point_size_new);
                LinearLayout.LayoutParams lastParams = new LinearLayout.LayoutParams(wh, wh);
                lastParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.point_size_new);
                if (curImageView != null && lastImageView != null) {
                    curImageView.setLayoutParams(curParams);
                    lastImageView.setLayoutParams(lastParams);
                }
                // Stores the wrapped index so the next page change finds the right dot to clear.
                // In that example it becomes 1.
                lastPosition = i % mBannerList.size();

            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // State 1 (dragging) pauses auto-advance and state 0 (idle) resumes it. State 2
                // (settling) leaves the flag as it is.
                switch (i) {
                    case 0:
                        isOnScroll = false;
                        break;
                    case 1:
                        isOnScroll = true;
                        break;
                }
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @BindView fields to the view created by the base class; the binding is
        // released in onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the banner auto-scroll chain and drops pending status messages, so neither runs
        // against views that are about to be unbound.
        mHandler.removeCallbacks(mRunnable);
        handler.removeCallbacksAndMessages(null);
        // Lets the next renderBanner on a recreated view start a fresh auto-scroll chain.
        isFirst = true;
        unbinder.unbind();
    }

    /**
     * 公共检查登录
     */
    public boolean checkLogin() {

        // Opens LoginActivity as a side effect when logged out. Callers only proceed when this
        // method returns true.
        if (!LoginManager.getInstance().isLogined()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }

        // Queries the login state again, so the result reflects LoginManager at return time.
        return LoginManager.getInstance().isLogined();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the CityActivity launch from onViewClicked. A null result, for example
        // when the user backs out, changes nothing.
        if (requestCode == 1) {
            if (data == null) {
                return;
            }
            // The picked city goes on the label first, because getMemberCount reads that label.
            cityName = data.getStringExtra("name");
            tvLocation.setText(cityName);
            getMemberCount();
            page = 1;
            // 全国 maps to an empty city filter, matching the rule in getMemberCount. page is reset
            // just before this, so the first page replaces mList.
            if (cityName.contains("全国")) {
                getPublishes("");
            } else {
                getPublishes(cityName);
            }
            ChangeCityEvent event = new ChangeCityEvent();
            // Posts a ChangeCityEvent so EventBus subscribers can react to the new city; the event
            // carries no city data.
            EventBus.getDefault().post(event);

        }
    }

    private AMapLocation mAMapLocation;

    /**
     * Below Android M, location permissions are granted at install, so location starts
     * immediately; on M and later they are checked at runtime first.
     */
    private void initPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getPermission();
        } else {
            locationConfig();
        }
    }

    public void getPermission() {
        // Both coarse and fine location must already be granted to start locating without asking.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationConfig();
        } else {
            // The answer arrives in onRequestPermissionsResult under LOCATION_PERMISSION_REQUEST.
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST);
        }
    }


    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;

    /**
     * Creates an AMap location client for a single, most recent, battery-saving fix with address
     * data and no cache, then starts it. The listener only logs failures.
     */
    private void locationConfig() {
        AMapLocationListener mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Successful fixes are received but not used here; only the error code and message
                // of a failed fix are logged.
                if (aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        };

        //初始化定位
        mLocationClient = new AMapLocationClient(getActivity().getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);

        //初始化AMapLocationClientOption对象
        AMapLocationClientOption mLocationOption = null;

        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);

        /**
         * 设置是否只定位一次
         */
        mLocationOption.setOnceLocation(true);
        /**
         * 单次定位时获取最近的定位结果
         */
        mLocationOption.setOnceLocationLatest(true);
        /**
         * 返回地址信息
         */
        mLocationOption.setNeedAddress(true);
        /**
         * 关闭定位缓存
         */
        mLocationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case LOCATION_PERMISSION_REQUEST:
                // Starts location only when the first requested permission, coarse location, was
                // granted; a denial or an empty result does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    locationConfig();
                }
                break;

        }
    }

    private boolean isFirstSearch = true;


    /**
     * Fetches the current user's info and updates the login field and the join button. It sends
     * the stored user id, or "-1" when none is saved. On success it also stores authed, user_type
     * and token for the click handlers to read.
     */
    public void isPass() {
        HttpUtils.build(getContext()).load("/api/reward/userInfo")
                .param("user_id", SharedPreferenceUtil.getInfoFromShared(SPConstans.current_uid, "-1"))
                .post(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("用户信息：" + e);
                        e.printStackTrace();
                        if (getView() == null) return;
                        // A network error is shown as not verified (message 2), which also
                        // re-enables the join button.
                        handler.sendEmptyMessageDelayed(2, 100);//无认证
                    }

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("zy", "登录成功刷新用户信息");
                        if (getView() == null) return;
                        Log.i("zy", "user_id：" + SharedPreferenceUtil.getInfoFromShared(SPConstans.current_uid));
                        UserInfoBean userInfoBean = new Gson().fromJson(response, UserInfoBean.class);
                        // Code 1 marks the user as logged in. Any code other than 1 or -1 changes
                        // nothing.
                        if (userInfoBean.getCode() == 1) {
                            login = 1;
                            if (userInfoBean.getData() != null) {
                                SharedPreferenceUtil.setInfoToShared(SPConstans.authed, userInfoBean.getData().getAuthed() + "");
                                SharedPreferenceUtil.setInfoToShared(SPConstans.user_type, userInfoBean.getData().getUser_type() + "");
                                SharedPreferenceUtil.setInfoToShared(SPConstans.token, userInfoBean.getData().getToken());
                                // user_type 0 or 1 hides the join button entirely, -1 or 3 shows
                                // the unverified style (message 2), and any other value shows the
                                // under-review style (message 3).
                                if (userInfoBean.getData().getUser_type() == 1 || userInfoBean.getData().getUser_type() == 0) {
                                    tvJoin.setVisibility(View.GONE);
                                    Logger.i("判断状态1：GONE");
                                } else if (userInfoBean.getData().getUser_type() == -1 || userInfoBean.getData().getUser_type() == 3) {
                                    handler.sendEmptyMessageDelayed(2, 100);//无认证
                                } else {
                                    // Message 3 also disables taps on tvJoin through isJoinCilick.
                                    handler.sendEmptyMessageDelayed(3, 100);//审核中
                                }
                            } else {
                                handler.sendEmptyMessageDelayed(2, 100);//无认证
                            }
                        } else if (userInfoBean.getCode() == -1) {
                            Logger.i("判断状态1：-1");
                            // A -1 code makes the push and join buttons send the user straight to
                            // LoginActivity.
                            login = -1;
                            handler.sendEmptyMessageDelayed(2, 100);//无认证
                        }
                    }
                });
    }

    /**
     * Loads the enabled cities and shows how many there are. Example: a data list of 12 entries
     * shows 已覆盖全国12座城市.
     */
    private void getAbledCity() {
        HttpUtils.build(getContext()).load("/getAbledCity").get(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.i("获取开通城市：" + e);
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.i("获取开通城市：" + response);
                if (getView() == null) return;
                cityBean = new Gson().fromJson(response, CityListBean.class);
                if (cityBean.getCode() == 1) {
                    // Only the size of the data list is used, not the city names.
                    tvCityNumber.setText("已覆盖全国" + cityBean.getData().size() + "座城市");
                }
            }
        });
    }

    /**
     * Login state from the last isPass response: 0 until it answers, then 1 (code 1) or -1 (code
     * -1). Only -1 short-circuits the tvToPush and tvJoin clicks to LoginActivity.
     */
    private int login;
}
