/*
 * Home screen fragment that shows a city label, an ad banner, a paged demand list with
 * pull-to-refresh and load-more, a registered-member count, the newest members' avatars and a grid
 * of hosts. Each section is filled by its own HTTP request whose JSON reply is parsed with Gson
 * and used only when its code is 1. processBusiness wires layout managers and adapters over the
 * shared lists, which the response callbacks then change before notifying the adapters. The page
 * field is shared by getPublishes, the refresh listener and the avatar and host callbacks, which
 * clear their lists while page is 1. Banner auto-advance runs on a self-reposting Handler Runnable
 * posted once per view and removed in onDestroyView, which also shuts down the location client and
 * unbinds the views bound in onCreateView. The buttons send the user to login, identity or
 * destination screens based on the stored authed and user_type values, which isPass refreshes from
 * the server asynchronously.
 */
package com.elvitro.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.adapter.BannerADAdapter;
import com.elvitro.adapter.HomeAdatper1;
import com.elvitro.adapter.HostItemAdp;
import com.elvitro.adapter.JoinIconAdp;
import com.elvitro.bean.ADbean;
import com.elvitro.bean.HostItemBean;
import com.elvitro.bean.MemberCountBean;
import com.elvitro.bean.NewMemberBean;
import com.elvitro.bean.UserInfoBean;
import com.elvitro.bean.XQGCbean;
import com.elvitro.event.ChangeCityEvent;
import com.elvitro.http.HttpUtils;
import com.elvitro.manage.LoginManager;
import com.elvitro.ui.CityActivity1;
import com.elvitro.ui.HlsyAty;
import com.elvitro.ui.LoginActivity;
import com.elvitro.ui.ReleaseDemandActivity;
import com.elvitro.ui.SelectShenFenActivity;
import com.elvitro.ui.ShiMingActivity;
import com.elvitro.ui.WebViewActivity;
import com.elvitro.base.MyBaseFragment;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment1 extends MyBaseFragment {
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_order)
    TextView tvOrder;//婚礼司仪
    @BindView(R.id.tv_to_push)
    TextView tvToPush;//发布需求
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.pointGroup)
    LinearLayout pointgroup;
    @BindView(R.id.Linear)
    LinearLayout linear;
    @BindView(R.id.relative_title)
    RelativeLayout relativeTitle;
    @BindView(R.id.img_fabu_need)
    ImageView imgFabuNeed;
    @BindView(R.id.tv_number)
    TextView tvNumber;//总注册人数
    @BindView(R.id.recy_icon)
    RecyclerView recyIcon;//最新加入
    @BindView(R.id.tv_join)
    TextView tvJoin;//加入兄弟
    @BindView(R.id.tv_new_join)
    TextView tvNewJoin;//最新加入
    @BindView(R.id.spring)
    SpringView spring;
    @BindView(R.id.xListView)
    RecyclerView xListView;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;//渲染单条广告Banner
    @BindView(R.id.recy_host)
    RecyclerView recyHost;//婚礼主持
    @BindView(R.id.tv_hunlizhuchi)
    TextView tvHunlizhuchi;

    /**
     * The callbacks change mList, imglist and hostlist and then call notifyDataSetChanged on the
     * adapter that was built from each list.
     */
    private HomeAdatper1 homeAdatper;
    private JoinIconAdp joinIconAdp;
    private HostItemAdp hostItemAdp;
    ADbean aDbean;//广告
    NewMemberBean newMemberBean;//成员
    MemberCountBean memberCountBean;//总人数
    XQGCbean xqgCbean;//需求广场数据
    private List<String> imglist = new ArrayList<>();
    private List<String> hostlist = new ArrayList<>();
    /**
     * Backs homeAdatper. A successful page 1 reply replaces its contents and any later page is
     * appended.
     */
    private List<XQGCbean.DataBean> mList = new ArrayList<>();
    /**
     * Reset to 1 on refresh and on a city change, raised by load-more, and stepped back by one
     * when a load-more request fails while page still holds the number it asked for.
     */
    private int page = 1;//需求广场页码
    /**
     * Rebuilt on every banner render. onDestroyView removes whichever instance the field holds at
     * that time.
     */
    Runnable mRunnable;
    /**
     * After the first page change this holds a dot index from 0 to size-1, while the pager reports
     * raw item positions.
     */
    private int lastPosition;//viewpager上次选中点位置
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * the banner Runnable runs on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * True only while the user drags the pager. The timer skips its advance during that time.
     */
    private boolean isOnScroll = false;
    HostItemBean hostItemBean;//婚礼主持
    /**
     * This stays true until the first banner render of each view posts the auto-advance timer.
     */
    private boolean isFirst = true;//标记定时器是否应该第一次执行
    /**
     * Matched in onRequestPermissionsResult to start location once the permissions are granted.
     */
    private final static int LOCATION_PERMISSION_REQUEST = 100;//定位权限请求
    /**
     * Created in locationConfig and stopped, destroyed and nulled in onDestroyView.
     */
    public AMapLocationClient mLocationClient = null;//初始化定位
    private AMapLocation mAMapLocation;//定位数据
    private boolean isFirstSearch = true;

    /**
     * Assigned by the XuQiuWindow constructor, so each new popup overwrites these references.
     */
    private TextView tvFabu;
    private TextView tvJiedan;
    private TextView tvKefu;
    private View view;


    /**
     * Returns a fresh fragment with no arguments. getNeedArguments ignores its bundle anyway.
     */
    public static synchronized HomeFragment1 newInstance() {
        return new HomeFragment1();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_home1;
    }

    @Override
    protected void getNeedArguments(Bundle shuttle) {
    }

    @Override
    protected void processBusiness() {
        // An empty stored city only changes the label. The raw stored value, empty or not, is
        // still what getPublishes sends as city_name below.
        if ("".equals(SharedPreferenceUtil.getInfoFromShared(SPConstans.MY_CITY, ""))) {
            tvLocation.setText("全国");
        } else {
            tvLocation.setText(SharedPreferenceUtil.getInfoFromShared(SPConstans.MY_CITY, ""));
        }
        spring.setHeader(new DefaultHeader(getContext()));
        spring.setFooter(new DefaultFooter(getContext()));
        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        xListView.setLayoutManager(manager1);
        xListView.setNestedScrollingEnabled(false);//禁止嵌套滑动
        // Location starts right away only before Android 6 or when both location permissions are
        // already held. Otherwise it waits for the permission callback.
        initPermissions();
        // The adapter wraps the still-empty mList, so the list stays blank until the first
        // successful getPublishes reply.
        homeAdatper = new HomeAdatper1(mList);
        xListView.setAdapter(homeAdatper);
        // These requests run concurrently, so their replies can arrive in any order.
        getAds();//广告
        getPublishes(SharedPreferenceUtil.getInfoFromShared(SPConstans.MY_CITY, ""));
        tvOrder.setOnClickListener(new View.OnClickListener() {//婚礼司仪
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), HlsyAty.class));
            }
        });
        tvToPush.setOnClickListener(new View.OnClickListener() {//发布需求
            @Override
            public void onClick(View view) {
                if (checkLogin()) {
                    // The isPass reply arrives later, so the branch below reads the value stored
                    // before this click. Values: "1" opens the release screen, "0" and "-1" open
                    // real-name verification, "2" shows a pending toast, and any other value does
                    // nothing.
                    if (!SharedPreferenceUtil.getInfoFromShared(SPConstans.authed).equals("1")) {
                        isPass();
                    }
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
        });
        tvJoin.setOnClickListener(new View.OnClickListener() {//加入兄弟
            @Override
            public void onClick(View view) {
                if (checkLogin()) {
                    if (!SharedPreferenceUtil.getInfoFromShared(SPConstans.user_type).equals("1") || !SharedPreferenceUtil.getInfoFromShared(SPConstans.user_type).equals("0")) {
                        isPass();
                    }
                    // user_type values: "1" does nothing, "0" shows a toast, "-2" shows a
                    // pending-review toast, and "-1" or any unknown value opens identity
                    // selection.
                    if (SharedPreferenceUtil.getInfoFromShared(SPConstans.user_type).equals("1")) {
                        //已是伴郎，不做处理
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
            }
        });
        // Horizontal row for the newest members' avatars, backed by imglist.
        LinearLayoutManager manager2 = new LinearLayoutManager(getContext());
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyIcon.setLayoutManager(manager2);//最新加入头像
        joinIconAdp = new JoinIconAdp(imglist);
        recyIcon.setAdapter(joinIconAdp);

        // Two-column vertical grid of host images, backed by hostlist.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyHost.setLayoutManager(gridLayoutManager);//婚礼主持
        hostItemAdp = new HostItemAdp(hostlist);//婚礼主持
        recyHost.setAdapter(hostItemAdp);

        getMemberCount();//注册人数
        getNewMember();//最新加入
        getHomeHost();//婚礼主持
        // Refresh sets page to 1 before reloading the four sections. While page stays 1, the
        // avatar and host callbacks clear their lists before adding.
        spring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getPublishes(SharedPreferenceUtil.getInfoFromShared(SPConstans.MY_CITY, ""));
                getMemberCount();//注册人数
                getNewMember();//最新加入
                getHomeHost();//婚礼主持
                // Ends the spring animation as soon as the requests are sent, without waiting for
                // replies. A successful getPublishes reply calls it again.
                spring.onFinishFreshAndLoad();
            }

            @Override
            public void onLoadmore() {
                // The page number goes up before the request, which sends it as "p". The response
                // handler appends because the page it asked for is not 1.
                page++;
                getPublishes(SharedPreferenceUtil.getInfoFromShared(SPConstans.MY_CITY, ""));
                spring.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * ButterKnife wires these three ids to this method in onCreateView. The host label case has no
     * action.
     */
    @OnClick({R.id.img_fabu_need, R.id.tv_location, R.id.tv_hunlizhuchi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_fabu_need://弹出需求菜单
                XuQiuWindow xuQiuWindow = new XuQiuWindow(getContext());
                // Shows the full-screen menu popup over the linear container, with right gravity
                // and a 50-pixel y offset.
                xuQiuWindow.showAtLocation(linear, Gravity.RIGHT, 0, 50);
                break;
            case R.id.tv_location:
                // Request code 1 is handled in onActivityResult, which updates the label and
                // reloads the list.
                startActivityForResult(new Intent(getContext(), CityActivity1.class), 1);
                break;
            case R.id.tv_hunlizhuchi://婚礼主持
                break;
        }
    }

    //需求广场列表数据
    private void getPublishes(String cityName) {
        // Captures the page at send time so the callbacks can tell whether page has moved since.
        // Example: load-more sets page to 2 and requested is 2. If that request fails while page
        // is still 2, page goes back to 1. If a refresh has already set page to 1, page is left
        // alone.
        final int requested = page;
        HttpUtils.build(getContext()).load("/getPublishes")
                .param("city_name", cityName)
                .param("p", (requested + ""))
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("需求广场：" + e);
                        e.printStackTrace();
                        // Steps back only when no other call has changed page and the failed
                        // request was beyond the first page.
                        if (page == requested && page > 1) page--;
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        Logger.i("需求广场：" + s);
                        // A null view means the fragment's view is gone, so the reply is dropped
                        // before any bound view or adapter is touched.
                        if (getView() == null) return;
                        xqgCbean = new Gson().fromJson(s, XQGCbean.class);
                        // Only code 1 counts as success. Any other code leaves the list and the
                        // indicator as they are, and steps a load-more page back.
                        if (xqgCbean.getCode() != 1 && page == requested && page > 1) page--;
                        if (xqgCbean.getCode() == 1) {
                            // The page this request asked for decides: page 1 replaces the list
                            // and later pages append.
                            if (requested == 1) {
                                mList.clear();
                            }
                            mList.addAll(xqgCbean.getData());
                            homeAdatper.notifyDataSetChanged();
                            // Also ends the spring animation here, in case it was restarted while
                            // the request was in flight.
                            spring.onFinishFreshAndLoad();
                        }
                    }
                });
    }

    //广告
    private void getAds() {
        HttpUtils.build(getContext()).load("/getAds").get(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.i("广告banner：" + e);
                e.printStackTrace();
            }

            @Override
            public void onResponse(String s, int id) {
                Logger.i("广告banner：" + s);
                // Skips rendering once the view is destroyed, because renderBanner uses the bound
                // views.
                if (getView() == null) return;
                aDbean = new Gson().fromJson(s, ADbean.class);
                if (aDbean.getCode() == 1) {
                    // Only code 1 renders. Any other code leaves the banner area as the layout
                    // defined it.
                    renderBanner(aDbean.getData());
                }

            }
        });
    }

    //注册总人数
    private void getMemberCount() {
        HttpUtils.build(getContext()).load("/api/reward/getMemberCount")
                .post(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("注册数量：" + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        Logger.i("注册数量：" + s);
                        memberCountBean = new Gson().fromJson(s, MemberCountBean.class);
                        // ButterKnife's unbind nulls the bound fields, so the null check skips the
                        // update after the view is gone.
                        if (memberCountBean.getCode() == 1 && tvNumber != null) {
                            tvNumber.setText(memberCountBean.getData() + "");
                        }

                    }
                });
    }

    //最新加入
    private void getNewMember() {
        HttpUtils.build(getContext()).load("/api/reward/getNewMember")

                .post(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("最新加入：" + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        Logger.i("最新加入：" + s);
                        newMemberBean = new Gson().fromJson(s, NewMemberBean.class);
                        // The clear depends on the shared page, not on this request. If load-more
                        // has raised page before this reply arrives, the avatars are appended to
                        // the ones already shown.
                        if (page == 1) {
                            imglist.clear();
                        }
                        if (newMemberBean.getCode() == 1) {
                            // Adds one avatar per data item, in reply order.
                            for (int i = 0; i < newMemberBean.getData().size(); i++) {
                                imglist.add(newMemberBean.getData().get(i).getHeadimg());
                            }
                            joinIconAdp.notifyDataSetChanged();
                        }

                    }
                });
    }

    //婚礼主持
    private void getHomeHost() {
        HttpUtils.build(getContext()).load("/api/reward/getHost")

                .post(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("婚礼主持：" + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        Logger.i("婚礼主持：" + s);
                        hostItemBean = new Gson().fromJson(s, HostItemBean.class);
                        // Same rule as the avatar list: hostlist is cleared only while page is 1,
                        // otherwise the new entries are appended.
                        if (page == 1) {
                            hostlist.clear();
                        }
                        if (hostItemBean.getCode() == 1) {
                            for (int i = 0; i < hostItemBean.getData().size(); i++) {
                                hostlist.add(hostItemBean.getData().get(i).getHead_image());
                            }
                            hostItemAdp.notifyDataSetChanged();
                        }

                    }
                });
    }

    /**
     * @param mBannerList 渲染广告banner
     */
    private void renderBanner(final List<ADbean.DataBean> mBannerList) {
        // A null or empty list hides the whole banner block and returns before the timer is set
        // up, so nothing auto-advances.
        if (mBannerList == null || mBannerList.size() == 0) {
            relativeTitle.setVisibility(View.GONE);
            return;
        }
        // Resets the selected dot to the first ad for this render.
        lastPosition = 0;
        mViewPager.setClipChildren(false);
        relativeTitle.setClipChildren(false);
        BannerADAdapter mAdapter = new BannerADAdapter(getContext(), mBannerList);
        mViewPager.setAdapter(mAdapter);
        // Starts on a multiple of the ad count so that position % size is 0 and matches
        // lastPosition. Example: 3 ads start at item 300, and 300 % 3 = 0.
        mViewPager.setCurrentItem(mBannerList.size() * 100);

        //变换点
        pointgroup.removeAllViews();
        // A single ad hides the pager and dots and shows one static image that opens its URL in
        // WebViewActivity. The dot row stays empty because it was cleared above.
        if (mBannerList.size() == 1) {
            mViewPager.setVisibility(View.GONE);
            pointgroup.setVisibility(View.GONE);
            ivBanner.setVisibility(View.VISIBLE);
            ADbean.DataBean adBean = mBannerList.get(0);
            try {
                // Load errors thrown by the Picasso call are caught and printed so rendering goes
                // on.
                Picasso.with(getContext()).load(adBean.getLogo()).placeholder(R.mipmap.icon_pic_normal).fit().into(ivBanner);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ivBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = mBannerList.get(0).getUrl();
                    startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("url", url));
                }
            });
        } else {
            mViewPager.setVisibility(View.VISIBLE);
            pointgroup.setVisibility(View.VISIBLE);
            ivBanner.setVisibility(View.GONE);
            // Builds one dot per ad. The dot at lastPosition (0 here) gets the selected image.
            // Every dot has the same square size and a left margin equal to that size.
            for (int i = 0; i < mBannerList.size(); i++) {
                ImageView point = new ImageView(getContext());//创建一个点
                LinearLayout.LayoutParams params;
                int width = getResources().getDimensionPixelSize(R.dimen.point_size_new);
                if (lastPosition == i) {
                    point.setImageResource(R.mipmap.banner_icon_picker_pre);
                    //设置宽和高
                    params = new LinearLayout.LayoutParams(width, width);

                } else {
                    point.setImageResource(R.mipmap.hm_banner_icon_picker_nor);
                    params = new LinearLayout.LayoutParams(width, width);
                }
                params.leftMargin = getResources().getDimensionPixelSize(R.dimen.point_size_new);
                //设置左边距

                point.setLayoutParams(params);

                //添加到容器里面
                pointgroup.addView(point);
            }
        }
        // Advances one item unless the user is dragging, then reposts itself every 2000 ms. It
        // keeps running until removed from mHandler.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isOnScroll) {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                }
                //保证循环播放
                mHandler.postDelayed(this, 2000);
            }
        };
        // Only the first render after each view creation posts the timer, so later renders in the
        // same view never start a second timer. onDestroyView sets the flag back.
        if (isFirst) {
            mHandler.postDelayed(mRunnable, 2000);
            isFirst = false;
        }
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Compares the raw pager position with a dot index. Example with 3 ads: the first
                // advance goes from 300 to 301. 301 differs from 0, so dot 1 is selected, dot 0 is
                // cleared, and lastPosition becomes 1.
                if (position == lastPosition) {//与上次选中位置相同
                    return;
                }
                // The modulo maps the raw item position onto the dot row.
                ImageView childAt = (ImageView) pointgroup.getChildAt(position % mBannerList.size());
                ImageView childAt1 = (ImageView) pointgroup.getChildAt(lastPosition);
                // getChildAt returns null when the index has no dot, for example when the
                // single-ad path left the row empty.
                if (childAt != null && childAt1 != null) {
                    childAt.setImageResource(R.mipmap.banner_icon_picker_pre);
                    childAt1.setImageResource(R.mipmap.hm_banner_icon_picker_nor);
                }
                //设置宽高
                int width = getResources().getDimensionPixelSize(R.dimen.point_size_new);
                // Both dots get the same size and margin, so selecting a dot changes only its
                // image, not the row layout.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
                params.leftMargin = getResources().getDimensionPixelSize(R.dimen.point_size_new);
                //设置左边距
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width, width);
                params1.leftMargin = getResources().getDimensionPixelSize(R.dimen.point_size_new);
                if (childAt != null && childAt1 != null) {
                    childAt.setLayoutParams(params);
                    childAt1.setLayoutParams(params1);
                }


                //更新坐标
                lastPosition = position % mBannerList.size();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Only dragging pauses the timer. Settling keeps the previous flag, and idle lets
                // it advance again.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE://空闲状态

                        isOnScroll = false;

                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING://滑动状态

                        isOnScroll = true;

                        break;
                    case ViewPager.SCROLL_STATE_SETTLING://其他状态

                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class builds the view. ButterKnife then binds the annotated fields and
        // onViewClicked to it, and the returned Unbinder is kept for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the pending banner callback so it cannot post to a destroyed view. Resetting
        // isFirst lets the next view's first render post the timer again.
        mHandler.removeCallbacks(mRunnable);
        isFirst = true;
        // The location client is stopped, destroyed and nulled so a later locationConfig starts
        // from scratch.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        // Unbinding last nulls the ButterKnife fields. This is what the tvNumber null check in
        // getMemberCount relies on.
        unbinder.unbind();
    }


    //判断是否登录
    public boolean checkLogin() {
        // Opens the login screen when the user is not logged in. The return value is the login
        // state read again, and callers continue only when it is true.
        if (!LoginManager.getInstance().isLogined()) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
        return LoginManager.getInstance().isLogined();
    }

    //需求菜单弹窗
    class XuQiuWindow extends PopupWindow implements View.OnClickListener {
        /**
         * A full-screen popup that is focusable, dismisses on outside touch and uses a fully
         * transparent background. Its layout is inflated without a parent and set as its content.
         */
        public XuQiuWindow(Context mContext) {
            super(mContext);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setOutsideTouchable(true);
            setFocusable(true);
            setBackgroundDrawable(new ColorDrawable(0));
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.pop_xuqiu, null, false);
            tvFabu = inflate.findViewById(R.id.tv_fabu);
            tvFabu.setOnClickListener(this);
            tvJiedan = inflate.findViewById(R.id.tv_jiedan);
            tvJiedan.setOnClickListener(this);
            tvKefu = inflate.findViewById(R.id.tv_zxkf);
            tvKefu.setOnClickListener(this);
            // A background overlay in the popup layout. Clicking it dismisses the popup.
            view = inflate.findViewById(R.id.view);
            view.setOnClickListener(this);
            setContentView(inflate);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_fabu:
                    if (checkLogin()) {
                        // The same authed rules as the publish button in processBusiness, except
                        // that pending review uses ToastUtils. The popup is dismissed afterwards
                        // whether or not the user was logged in.
                        if (!SharedPreferenceUtil.getInfoFromShared(SPConstans.authed).equals("1")) {
                            isPass();
                        }
                        if (SharedPreferenceUtil.getInfoFromShared(SPConstans.authed).equals("0")) {
                            startActivity(new Intent(getContext(), ShiMingActivity.class));
                        } else if (SharedPreferenceUtil.getInfoFromShared(SPConstans.authed).equals("1")) {

                            startActivity(new Intent(getContext(), ReleaseDemandActivity.class));
                        } else if (SharedPreferenceUtil.getInfoFromShared(SPConstans.authed).equals("-1")) {

                            startActivity(new Intent(getContext(), ShiMingActivity.class));
                        } else if (SharedPreferenceUtil.getInfoFromShared(SPConstans.authed).equals("2")) {
                            ToastUtils.showShort("实名认证正在审核中，审核通过后才能发布需求");
                        }
                    }
                    dismiss();
                    break;
                case R.id.tv_jiedan:
                    if (checkLogin()) {
                        if (!SharedPreferenceUtil.getInfoFromShared(SPConstans.user_type).equals("1") || !SharedPreferenceUtil.getInfoFromShared(SPConstans.user_type).equals("0")) {
                            isPass();
                        }
                        // Unlike the join button in processBusiness, user_type "1" shows a toast
                        // here. The popup stays open after this case and after the
                        // customer-service case.
                        if (SharedPreferenceUtil.getInfoFromShared(SPConstans.user_type).equals("1")) {
                            ToastUtils.showShort("你已经成为伴郎，可以接单赚钱了");
                        } else if (SharedPreferenceUtil.getInfoFromShared(SPConstans.user_type).equals("0")) {
                            ToastUtils.showShort("你已经成为伴娘，可以接单赚钱了");
                        } else if (SharedPreferenceUtil.getInfoFromShared(SPConstans.user_type).equals("-1")) {
                            startActivity(new Intent(getContext(), SelectShenFenActivity.class));
                        } else if (SharedPreferenceUtil.getInfoFromShared(SPConstans.user_type).equals("-2")) {
                            ToastUtils.showShort("认证结果正在审核中，审核通过后才能接单赚钱");
                        } else {
                            startActivity(new Intent(getContext(), SelectShenFenActivity.class));
                        }
                    }
                    break;
                case R.id.tv_zxkf:
                    // Opens WebViewActivity with a title extra and a fixed customer-service URL
                    // extra.
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("title", "在线客服");
                    intent.putExtra("url", "http://kefu.service.example/index/index/home?visiter_id=&visiter_name=&avatar=&business_id=1&groupid=0");
                    startActivity(intent);
                    break;
                //点击背景关闭弹窗
                case R.id.view:
                    dismiss();
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // A null result, such as leaving the city picker without choosing, skips the label
                // update and the reload.
                if (data == null) return;
                String name = data.getStringExtra("name");
                // The label shows the returned name, but the request reads the city from
                // preferences rather than from the returned name.
                tvLocation.setText(name);
                page = 1;
                getPublishes(SharedPreferenceUtil.getInfoFromShared(SPConstans.MY_CITY, ""));
                ChangeCityEvent changeCityEvent = new ChangeCityEvent();
                // Posts a ChangeCityEvent with no fields set, so EventBus subscribers learn only
                // that the city changed.
                EventBus.getDefault().post(changeCityEvent);
                break;
        }
    }

    private void initPermissions() {
        // Runtime permission checks apply from API 23. Older versions go straight to location
        // setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getPermission();
        } else {
            // Pre-Android 6 uses a much simpler permissions model
            locationConfig();
        }
    }

    //android6.0之后权限管理的处理
    public void getPermission() {
        // Location starts only when both coarse and fine location are granted. Otherwise both are
        // requested under one request code.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationConfig();
        } else {
            String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
            requestPermissions(perms, LOCATION_PERMISSION_REQUEST);
        }

    }

    //定位配置
    private void locationConfig() {
        // The listener only logs failed fixes. Successful results are not stored by this fragment.
        AMapLocationListener mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                }
            }
        };
        mLocationClient = new AMapLocationClient(getActivity().getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Asks for a single, latest, battery-saving fix with address details and with the location
        // cache turned off.
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        option.setOnceLocation(true);
        option.setOnceLocationLatest(true);
        option.setNeedAddress(true);
        option.setLocationCacheEnable(false);
        mLocationClient.setLocationOption(option);
        mLocationClient.startLocation();
    }

    //Android6.0权限授权回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case LOCATION_PERMISSION_REQUEST:
                // Starts location when the first entry is granted, which in the requested order is
                // coarse location. An empty result array does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    locationConfig();
                }
        }
    }


    //判断是否实名认证
    public void isPass() {
        // Posts the stored user id and saves authed and user_type from the reply as strings.
        // Example: authed 2 is stored as "2", which the click handlers match as pending review. A
        // reply with null data leaves both stored values unchanged.
        HttpUtils.build(getContext()).load("/api/reward/userInfo")
                .param("user_id", SharedPreferenceUtil.getInfoFromShared(SPConstans.current_uid))
                .post(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("用户信息：" + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        Logger.i("用户信息：" + s);
                        UserInfoBean userInfoBean = new Gson().fromJson(s, UserInfoBean.class);
                        if (userInfoBean.getData() != null) {
                            SharedPreferenceUtil.setInfoToShared(SPConstans.authed, userInfoBean.getData().getAuthed() + "");
                            SharedPreferenceUtil.setInfoToShared(SPConstans.user_type, userInfoBean.getData().getUser_type() + "");
                        }
                    }
                });
    }
}
