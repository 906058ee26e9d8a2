/*
 * Shows the profile of the member tied to the stored login token, along with a paged list of their
 * posts. initData calls initView, which sends two requests: getDate fills the profile header, and
 * UpdataMyDongTai loads the current page of posts into mList. The SpringView header and footer
 * call that same method after resetting or advancing the shared page counter. Taps on back, the
 * like icon and the bottom button arrive through onViewClicked. The like count and the bottom
 * button there depend on state that getDate stores.
 */
package com.elvitro.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.adapter.MyDongTaiAdapter;
import com.elvitro.base.BaseActivity;
import com.elvitro.bean.BanDetialBean;
import com.elvitro.bean.MyDetialBean;
import com.elvitro.bean.ZanBean;
import com.elvitro.http.HttpUtils;
import com.elvitro.manage.CollectManager;
import com.elvitro.manage.LoginManager;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyDetialActivity extends BaseActivity {

    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.relative_title)
    RelativeLayout relativeTitle;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_star)
    TextView tvStar;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.img_zan)
    ImageView imgZan;
    @BindView(R.id.tv_zan_num)
    TextView tvZanNum;
    @BindView(R.id.linear_zan)
    LinearLayout linearZan;
    @BindView(R.id.relative1)
    RelativeLayout relative1;
    @BindView(R.id.tv_renzheng)
    ImageView tvRenzheng;
    @BindView(R.id.img_vip)
    ImageView imgVip;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_hight)
    TextView tvHight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_animals)
    TextView tvAnimals;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.gridview)
    RecyclerView listviewDongtai;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.tv_yuyue)
    TextView tvYuyue;
    @BindView(R.id.linear_bottom)
    LinearLayout linearBottom;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.spring)
    SpringView spring;
    private String price;
    /**
     * Like count from the last profile reply. After a successful like the screen shows this value
     * plus one, but the field itself is not changed.
     */
    private int ZanNum;
    /**
     * Set only by a successful like on this screen. While it is true, tapping the like icon only
     * shows a notice.
     */
    private boolean isZan;
    /**
     * Profile reply from getDate. It stays null until the first reply is parsed, and the bottom
     * button does nothing while it is null.
     */
    private BanDetialBean banDetialBean;
    /**
     * Token from the launching Intent under "token". It is used as the target of a like,
     * separately from the stored login token.
     */
    private String token;
    private String uid;
    /**
     * Posts shown by dongTaiAdapter. Each page is cleared or appended here in place, followed by
     * notifyDataSetChanged.
     */
    private List<MyDetialBean.DataBean> mList = new ArrayList<>();
    private MyDongTaiAdapter dongTaiAdapter;
    /**
     * One-based page of posts to request next. Refresh sets it to 1, load more adds 1, and a
     * failed load more takes it back.
     */
    private int page = 1;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_detial;
    }

    @Override
    protected void addHeadColor() {

    }

    @Override
    protected void initData() {
        initView();
        // The header gives pull to refresh and the footer gives load more; both feed the listener
        // below.
        spring.setHeader(new DefaultHeader(this));
        spring.setFooter(new DefaultFooter(this));

        spring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                UpdataMyDongTai();
                // Closes the indicator as soon as the request is queued. The posts show up later,
                // when the callback runs.
                spring.onFinishFreshAndLoad();
            }

            @Override
            public void onLoadmore() {
                // Example: with page at 2, this asks for page 3, and the reply is appended to
                // mList.
                page += 1;
                UpdataMyDongTai();
                spring.onFinishFreshAndLoad();

            }
        });

    }

    private void initView() {
        // Read before the adapter and requests are set up. It is null when the Intent has no
        // "token" extra.
        token = getIntent().getStringExtra("token");
        dongTaiAdapter = new MyDongTaiAdapter(mList);
        // The RecyclerView itself never scrolls vertically, so scrolling is left to the views
        // around it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listviewDongtai.setLayoutManager(linearLayoutManager);
        listviewDongtai.setAdapter(dongTaiAdapter);
        // The profile and the first page of posts are requested together, and their replies can
        // arrive in either order.
        getDate();
        UpdataMyDongTai();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @BindView fields and the click handler. Every view field is null until this
        // runs.
        ButterKnife.bind(this);

    }

    private void getDate() {
        // Both token and user_token carry the same stored login token.
        HttpUtils.build(this)
                .load("/api/user/getOtherMemberInfo")
                .param("token", SharedPreferenceUtil.getInfoFromShared(SPConstans.token))
                .param("user_token", SharedPreferenceUtil.getInfoFromShared(SPConstans.token))
                .post(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only logs and shows a toast; banDetialBean keeps its
                        // previous value.
                        Logger.i("我的个人动态详情：" + e);
                        e.printStackTrace();
                        Toast.makeText(MyDetialActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("我的个人动态详情：" + response);
                        // The reply is stored before its code is checked. So banDetialBean is
                        // non-null after any reply that parses, even one whose code is not 1.
                        banDetialBean = new Gson().fromJson(response, BanDetialBean.class);


                        if (banDetialBean.getCode() == 1) {
                            tvName.setText(banDetialBean.getData().getNickname());

                            // A user_type of 1 or 0 shows the star value with a job label; any
                            // other value hides both views.
                            if (banDetialBean.getData().getUser_type() == 1) {//星伴郎

                                tvStar.setText(banDetialBean.getData().getStar() + "");
                                tvJob.setText("·星伴郎");
                            } else if (banDetialBean.getData().getUser_type() == 0) {//星伴娘
                                tvStar.setText(banDetialBean.getData().getStar() + "");
                                tvJob.setText("·星伴娘");
                            } else {
                                tvStar.setVisibility(View.GONE);
                                tvJob.setVisibility(View.GONE);
                            }


                            // The banner is the first picture of the first post. With no posts, or
                            // no pictures in the first post, the banner view is left as it was.
                            if (banDetialBean.getData().getDongtai().size() > 0 &&
                                    banDetialBean.getData().getDongtai().get(0).getPics().size() > 0) {
                                Glide.with(MyDetialActivity.this)
                                        .load(banDetialBean.getData().getDongtai().get(0).getPics().get(0))
                                        .apply(new RequestOptions()
                                                .placeholder(R.mipmap.logo))
                                        .into(ivBanner);
                            }

                            tvZanNum.setText(banDetialBean.getData().getLikes() + "");
                            // Kept as the base for the count shown after a like.
                            ZanNum = banDetialBean.getData().getLikes();
                            // A vip_level of 1 to 3 picks the matching icon; any other level hides
                            // the icon.
                            if (banDetialBean.getData().getVip_level() == 1) {
                                imgVip.setVisibility(View.VISIBLE);
                                Glide.with(MyDetialActivity.this).load(R.mipmap.icon_vip1).into(imgVip);
                            } else if (banDetialBean.getData().getVip_level() == 2) {
                                imgVip.setVisibility(View.VISIBLE);
                                Glide.with(MyDetialActivity.this).load(R.mipmap.icon_vip2).into(imgVip);
                            } else if (banDetialBean.getData().getVip_level() == 3) {
                                imgVip.setVisibility(View.VISIBLE);
                                Glide.with(MyDetialActivity.this).load(R.mipmap.icon_vip3).into(imgVip);
                            } else {
                                imgVip.setVisibility(View.GONE);
                            }


                            // An authed value of 1 shows the verified image; any other value hides
                            // it.
                            if (banDetialBean.getData().getAuthed() == 1) {
                                tvRenzheng.setVisibility(View.VISIBLE);
                                Glide.with(MyDetialActivity.this)
                                        .load(R.mipmap.pic_mine_yrz)
                                        .into(tvRenzheng);
                            } else {
                                tvRenzheng.setVisibility(View.GONE);
                            }

                            tvCity.setText(banDetialBean.getData().getCity());
                            tvSex.setText(banDetialBean.getData().getSex());
                            // Numeric fields get a unit suffix, e.g. a height of 170 becomes
                            // "170cm".
                            tvAge.setText(banDetialBean.getData().getAge() + "岁");
                            tvHight.setText(banDetialBean.getData().getHeight() + "cm");
                            tvWeight.setText(banDetialBean.getData().getWeight() + "kg");
                            tvAnimals.setText(banDetialBean.getData().getAnimals());

                            // A fabulous value of 1 shows the selected like icon. This sets only
                            // the icon, not isZan.
                            if (banDetialBean.getData().getFabulous() == 1) {
                                imgZan.setImageResource(R.mipmap.icon_bnxq_selected_dz);
                            } else {
                                imgZan.setImageResource(R.mipmap.icon_bnxq_normal_dz);
                            }


                            Glide.with(MyDetialActivity.this).load(banDetialBean.getData().getHeadimg())
                                    .apply(new RequestOptions()
                                            .placeholder(R.mipmap.img_mine_hp_normal)
                                            .fitCenter())
                                    .into(imgHead);

                        } else {
                            // Any code other than 1 is handled as a missing login: a notice, then
                            // the login screen.
                            Toast.makeText(MyDetialActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(MyDetialActivity.this, LoginActivity.class));
                        }

                    }
                });
    }

    /**
     * Requests the current page of the user's posts. The page number is captured when the request
     * is sent, and that value decides between clear and append.
     */
    private void UpdataMyDongTai() {
        // Example: if a refresh resets page to 1 while page 3 is in flight, page 3's reply still
        // appends rather than clearing the list.
        final int requestPage = page;
        HttpUtils.build(this)
                .load("/api/user/userDynamic")
                .param("token", SharedPreferenceUtil.getInfoFromShared(SPConstans.token))
                .param("page", requestPage + "")
                .post(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("我的个人动态详情：" + e);
                        e.printStackTrace();
                        // Steps back only when no newer refresh or load more has moved page. If
                        // page 3 fails while page is still 3, page becomes 2 and the next load
                        // more asks for 3 again. Page 1 is never lowered.
                        if (page == requestPage && page > 1) page--;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("我的个人动态详情：" + response);
                        MyDetialBean myDetialBean = new Gson().fromJson(response, MyDetialBean.class);
                        if (myDetialBean.getCode() == 1) {
                            // Page 1 replaces the list; any later page is appended after what is
                            // already shown.
                            if (requestPage == 1) mList.clear();
                            mList.addAll(myDetialBean.getData());
                            dongTaiAdapter.notifyDataSetChanged();
                        } else {
                            // On failure the server message is shown, the list stays as it is, and
                            // a load-more page number is stepped back.
                            if (page == requestPage && page > 1) page--;
                            Toast.makeText(MyDetialActivity.this, myDetialBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Opens the login screen when the user is not logged in, then returns the login state so
     * callers can stop early.
     */
    public boolean checkLogin() {
        if (!LoginManager.getInstance().isLogined()) {
            startActivity(new Intent(this, LoginActivity.class));
        }
        return LoginManager.getInstance().isLogined();
    }

    @OnClick({R.id.img_back, R.id.img_zan, R.id.tv_yuyue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_zan:
                // A like is sent at most once per activity instance, because isZan starts false
                // only when the activity is created.
                if (isZan) {
                    Toast.makeText(this, "您已点过赞", Toast.LENGTH_SHORT).show();
                } else {
                    // Sends the Intent token together with the stored login token, and parses the
                    // reply as a ZanBean.
                    CollectManager.getInstance().zan(this, token, SharedPreferenceUtil.getInfoFromShared(SPConstans.token), new CollectManager.Callback() {
                        @Override
                        public void onSuccess(String data) {
                            Logger.i("点赞--：" + data);
                            ZanBean o = new Gson().fromJson(data, ZanBean.class);
                            if (o.getCode() == 1) {
                                imgZan.setImageResource(R.mipmap.icon_bnxq_selected_dz);
                                // Shows the fetched count plus one, e.g. 12 becomes 13, while
                                // ZanNum itself stays 12.
                                tvZanNum.setText((ZanNum + 1) + "");
                                isZan = true;
                            } else
                                Toast.makeText(MyDetialActivity.this, o.getMsg(), Toast.LENGTH_SHORT).show();

                        }

                        @Override
                        public void onFail() {

                        }
                    });
                }

                break;
            case R.id.tv_yuyue:
                // Opens the publish screen only with a login and a received profile reply.
                // Otherwise the tap does nothing beyond the login redirect.
                if (!checkLogin()) return;
                if (banDetialBean == null)
                    return;
                else {
                    startActivity(new Intent(this, PublishDongTaiAty.class));
                }
                break;
        }
    }
}
