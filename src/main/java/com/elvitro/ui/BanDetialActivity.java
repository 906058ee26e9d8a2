/*
 * Shows another member's profile, activity feed and like state, and lets the viewer like the
 * member, book them or open a customer service chat. initView reads the member's token from the
 * intent and requests the details with it and the viewer's stored token. getDate fills the views,
 * sets price, ZanNum and isZan, and loads the feed into mList. The click handler relies on that
 * state: booking needs a login and a loaded banDetialBean, and liking runs only while isZan is
 * false. renderBanner and the fields just above it drive a banner ViewPager with page dots and a
 * timed auto-advance.
 */
package com.elvitro.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.adapter.BannerAdapter;
import com.elvitro.adapter.DongTaiAdapter;
import com.elvitro.base.BaseActivity;
import com.elvitro.bean.BanDetialBean;
import com.elvitro.bean.ZanBean;
import com.elvitro.http.HttpUtils;
import com.elvitro.manage.CollectManager;
import com.elvitro.manage.LoginManager;
import com.elvitro.utils.Constant;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BanDetialActivity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_hight)
    TextView tvHight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_animals)
    TextView tvAnimals;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    /**
     * The feed list field is bound to the view with the gridview id.
     */
    @BindView(R.id.gridview)
    RecyclerView listviewDongtai;
    @BindView(R.id.tv_yuyue)
    TextView tvYuyue;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_zan_num)
    TextView tvZanNum;
    @BindView(R.id.img_zan)
    ImageView imgZan;
    @BindView(R.id.linear_zan)
    LinearLayout linearZan;
    @BindView(R.id.linear_bottom)
    LinearLayout linearBottom;
    @BindView(R.id.tv_star)
    TextView tvStar;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_renzheng)
    ImageView tvRenzheng;
    @BindView(R.id.img_vip)
    ImageView imgVip;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.pointgroup)
    LinearLayout pointgroup;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.relative_title)
    RelativeLayout relativeTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.relative1)
    RelativeLayout relative1;

    private DongTaiAdapter dongTaiAdapter;
    private List<BanDetialBean.DataBean.DongtaiBean> mList = new ArrayList<>();
    /**
     * Token of the member being shown, read from the intent extra "token". It is sent as "token"
     * in the detail request and the like call, and it is passed to the booking screen.
     */
    private String token;
    private String uid;
    private BanDetialBean banDetialBean;
    /**
     * Whether the viewer has already liked this member. It is set from the detail reply and set to
     * true after a successful like.
     */
    private boolean isZan;
    /**
     * Like count from the detail reply. After a successful like the screen shows this count plus
     * one, but the field itself is not changed.
     */
    private int ZanNum;

    /**
     * Price as text, passed to the booking screen. It stays null until the detail reply is
     * handled.
     */
    private String price;

    @Override
    protected void initData() {
        initView();
    }

    private void initView() {
        token = getIntent().getStringExtra("token");
        dongTaiAdapter = new DongTaiAdapter(mList);
        // Returning false stops the feed list from scrolling by itself inside scroll_view.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        listviewDongtai.setLayoutManager(linearLayoutManager);
        listviewDongtai.setAdapter(dongTaiAdapter);

        // The first argument is the member being shown and the second is the logged-in viewer's
        // stored token.
        getDate(token, SharedPreferenceUtil.getInfoFromShared(SPConstans.token));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_ban_detial;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Posts both tokens to the member info endpoint. A network failure only shows a toast. A reply
     * with code 1 fills every view, and any other code is treated as not logged in and opens
     * LoginActivity.
     */
    private void getDate(String token, String user_token) {
        HttpUtils.build(this)
                .load("/api/user/getOtherMemberInfo")
                .param("token", token)
                .param("user_token", user_token)
                .post(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("详情：" + e);
                        e.printStackTrace();
                        Toast.makeText(BanDetialActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("详情：" + response);
                        banDetialBean = new Gson().fromJson(response, BanDetialBean.class);
                        if (banDetialBean.getCode() == 1) {
                            // The banner image comes from getHeadImg and is loaded only when that
                            // value is non-empty; the round avatar further down is loaded from
                            // getHeadimg.
                            if (banDetialBean.getData().getHeadImg().isEmpty() == false) {
                                Glide.with(BanDetialActivity.this).load(banDetialBean.getData().getHeadImg()).into(ivBanner);
                            }
                            tvName.setText(banDetialBean.getData().getUsername());
                            // User types 1 and 0 show the star rating, each with its own role
                            // label; any other type hides both views.
                            if (banDetialBean.getData().getUser_type() == 1) {
                                tvStar.setText(banDetialBean.getData().getStar() + "");
                                tvJob.setText("·" + "星伴郎");
                            } else if (banDetialBean.getData().getUser_type() == 0) {
                                tvStar.setText(banDetialBean.getData().getStar() + "");
                                tvJob.setText("·" + "星伴娘");
                            } else {
                                tvStar.setVisibility(View.GONE);
                                tvJob.setVisibility(View.GONE);
                            }
                            tvZanNum.setText(banDetialBean.getData().getLikes() + "");
                            // Kept for the like handler, which shows ZanNum + 1 after a successful
                            // like. For example, 12 likes are shown as 13.
                            ZanNum = banDetialBean.getData().getLikes();
                            tvPrice.setText("￥"+banDetialBean.getData().getPrice()+"元");
                            price=banDetialBean.getData().getPrice()+"";
                            // Levels 1 to 3 each load their own badge; any other level hides the
                            // badge.
                            if (banDetialBean.getData().getVip_level() == 1) {
                                imgVip.setVisibility(View.VISIBLE);
                                Glide.with(BanDetialActivity.this).load(R.mipmap.icon_vip1).into(imgVip);
                            } else if (banDetialBean.getData().getVip_level() == 2) {
                                imgVip.setVisibility(View.VISIBLE);
                                Glide.with(BanDetialActivity.this).load(R.mipmap.icon_vip2).into(imgVip);
                            } else if (banDetialBean.getData().getVip_level() == 3) {
                                imgVip.setVisibility(View.VISIBLE);
                                Glide.with(BanDetialActivity.this).load(R.mipmap.icon_vip3).into(imgVip);
                            }else {
                                imgVip.setVisibility(View.GONE);
                            }

                            // The verified badge is shown only when authed is 1.
                            if (banDetialBean.getData().getAuthed() == 1) {
                                tvRenzheng.setVisibility(View.VISIBLE);
                                Glide.with(BanDetialActivity.this).load(R.mipmap.pic_mine_yrz).into(tvRenzheng);
                            }else {
                                tvRenzheng.setVisibility(View.GONE);
                            }
                            tvCity.setText(banDetialBean.getData().getCity());
                            tvSex.setText(banDetialBean.getData().getSex());
                            tvAge.setText(banDetialBean.getData().getAge() + "岁");
                            tvHight.setText(banDetialBean.getData().getHeight() + "cm");
                            tvWeight.setText(banDetialBean.getData().getWeight() + "kg");
                            tvAnimals.setText(banDetialBean.getData().getAnimals());
                            // Fabulous == 1 means the viewer has already liked this member. The
                            // filled icon is shown and isZan blocks further likes.
                            if (banDetialBean.getData().getFabulous() == 1) {
                                imgZan.setImageResource(R.mipmap.icon_bnxq_selected_dz);
                                isZan = true;
                            } else {
                                imgZan.setImageResource(R.mipmap.icon_bnxq_normal_dz);
                                isZan = false;
                            }
                            Glide.with(BanDetialActivity.this)
                                    .load(banDetialBean.getData().getHeadimg())
                                    .apply(new RequestOptions().placeholder(R.mipmap.img_mine_hp_normal).fitCenter())
                                    .into(imgHead);
                            // Clearing first makes a repeated load replace the feed instead of
                            // adding to it.
                            mList.clear();
                            mList.addAll(banDetialBean.getData().getDongtai());
                            dongTaiAdapter.notifyDataSetChanged();
                        } else {
                            // The login screen opens on top, and this screen stays on the back
                            // stack.
                            Toast.makeText(BanDetialActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(BanDetialActivity.this, LoginActivity.class));
                        }
                    }
                });
    }


    /**
     * Dot index of the selected banner page, stored as the position modulo the list size.
     */
    private int lastPosition;

    /**
     * Schedules mRunnable. Once started, the runnable posts itself again every 2000 ms.
     */
    private Handler mHandler = new Handler();
    private boolean isOnScroll = false;// ViewPager是否正在滚动
    Runnable mRunnable;
    /**
     * Makes renderBanner start the timer only on its first call, because after that the runnable
     * keeps itself going.
     */
    private boolean isFirst = true;

    private void renderBanner(final List<String> mBannerList) {

        // A null list hides the whole banner area and sets up nothing else.
        if (mBannerList == null) {
            relativeTitle.setVisibility(View.GONE);
            return;
        }
        lastPosition = 0;

        mViewPager.setClipChildren(false);
        relativeTitle.setClipChildren(false);
        BannerAdapter adapter = new BannerAdapter(this, mBannerList);
        mViewPager.setAdapter(adapter);
        // Starts at size * 100 instead of 0. With 3 images that is item 300, and 300 % 3 = 0
        // selects the first image's dot.
        mViewPager.setCurrentItem(mBannerList.size() * 100);
        pointgroup.removeAllViews();
        // With at least one image, the pager and the dots are hidden, and only the first image is
        // shown as a still picture.
        if (mBannerList.size() > 0) {
            mViewPager.setVisibility(View.GONE);
            pointgroup.setVisibility(View.GONE);
            ivBanner.setVisibility(View.VISIBLE);
            try {
                Glide.with(this)
                        .load(mBannerList.get(0))
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.icon_pic_normal)
                                .fitCenter())
                        .into(ivBanner);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // With an empty list, a runnable is built that moves to the next page unless the user
            // is dragging. It then schedules itself again 2000 ms later.
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    if (!isOnScroll)
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                    mHandler.postDelayed(this, 2000);
                }
            };
        }

        if (isFirst) {
            mHandler.postDelayed(mRunnable, 2000);
            isFirst = false;
        }
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                // Skips the work when the selected position equals the stored dot index.
                if (position == lastPosition) {
                    return;
                }
                // Maps the pager position to a dot. Example: with 3 images, position 301 gives dot
                // 1, and the previous dot comes from lastPosition, for example 0.
                ImageView current = (ImageView) pointgroup.getChildAt(position % mBannerList.size());
                ImageView last = (ImageView) pointgroup.getChildAt(lastPosition);
                if (current != null && last != null) {
                    current.setImageResource(R.mipmap.banner_icon_picker_pre);
                    last.setImageResource(R.mipmap.hm_banner_icon_picker_nor);
                }

                // Both dots get the same square size and left margin, all taken from
                // point_size_new.
                int radio = getMyActivity().getResources().getDimensionPixelSize(R.dimen.point_size_new);
                LinearLayout.LayoutParams currentParams = new LinearLayout.LayoutParams(radio, radio);
                currentParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.point_size_new);
                LinearLayout.LayoutParams lastParams = new LinearLayout.LayoutParams(radio, radio);
                lastParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.point_size_new);
                if (current != null && last != null) {

                    current.setLayoutParams(currentParams);
                    last.setLayoutParams(lastParams);
                }

                lastPosition = position % mBannerList.size();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Dragging pauses the auto-advance in mRunnable and the idle state resumes it. The
                // settling state leaves the flag as it was.
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING://用户拖拽
                        isOnScroll = true;
                        break;
                    case ViewPager.SCROLL_STATE_IDLE://滚动闲置
                        isOnScroll = false;
                        break;
                }
            }
        });
    }

    /**
     * Opens the login screen when no one is logged in. It then returns the login state, read again
     * from LoginManager.
     */
    public boolean checkLogin() {
        if (!LoginManager.getInstance().isLogined())
            startActivity(new Intent(BanDetialActivity.this,LoginActivity.class));
        return LoginManager.getInstance().isLogined();
    }

    @OnClick({R.id.tv_yuyue, R.id.img_back, R.id.tv_kefu, R.id.img_zan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_yuyue:
                if (checkLogin()){
                    // Booking also needs the detail reply, because that reply is where price comes
                    // from.
                    if (banDetialBean==null)return;
                    startActivity(new Intent(BanDetialActivity.this,YuYueActivity.class)
                            .putExtra("token",token)
                            .putExtra("price",price));
                }
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_zan:
                // A like is sent only when none is recorded. On code 1 the icon and count update
                // and isZan blocks repeats; any other code shows the server's message, and a
                // failure changes nothing.
                if (!isZan) {
                    CollectManager.getInstance().zan(this, token, SharedPreferenceUtil.getInfoFromShared(SPConstans.token), new CollectManager.Callback() {
                        @Override
                        public void onSuccess(String response) {
                            Logger.i("点赞--：" + response);
                            ZanBean zanBean = new Gson().fromJson(response, ZanBean.class);
                            if (zanBean.getCode() == 1) {
                                imgZan.setImageResource(R.mipmap.icon_bnxq_selected_dz);
                                tvZanNum.setText((ZanNum + 1) + "");
                                isZan = true;
                            }else {
                                Toast.makeText(BanDetialActivity.this,zanBean.getMsg(),Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onFail() {

                        }
                    });
                } else {
                    Toast.makeText(BanDetialActivity.this, "您已点过赞", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_kefu:
                // Opens a WeChat customer service chat through the WeChat SDK, using the app id
                // and the chat ids from Constant.
                IWXAPI api = WXAPIFactory.createWXAPI(this, Constant.appid);
                WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                req.corpId =  Constant.kfid;// 企业ID
                req.url =  Constant.kfurl;// 客服URL
                api.sendReq(req);
                break;
        }
    }
}
