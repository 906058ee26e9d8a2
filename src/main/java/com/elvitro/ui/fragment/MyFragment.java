/*
 * Shows the account page. On setup it wires the click targets and an empty service list, then
 * fills the header from values kept in shared preferences, switching between a logged-in and a
 * logged-out layout. Event bus messages refresh it: member info is fetched from the server and
 * written back to preferences, and a successful fetch can start myService, which chains myBook so
 * one list holds publications followed by bookings. loadGen drops replies from a superseded chain,
 * and isSuccess stops member refreshes from starting a new chain while one is pending. Most taps
 * first pass checkLogin, which opens the login screen when nobody is logged in.
 */
package com.elvitro.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.adapter.MyFragmentListAdp;
import com.elvitro.base.MyBaseFragment;
import com.elvitro.bean.CodeBean;
import com.elvitro.bean.HistoryPublishBean;
import com.elvitro.bean.MemberInfoBean;
import com.elvitro.bean.ServiceBean;
import com.elvitro.event.FinishUpEvent;
import com.elvitro.event.LoginSucessEvent;
import com.elvitro.event.UpdataMineEvent;
import com.elvitro.event.UpdataStatusEvent;
import com.elvitro.event.UpdateAllServiceEvent;
import com.elvitro.event.UpdateServiceEvent;
import com.elvitro.http.HttpUtils;
import com.elvitro.manage.LoginManager;
import com.elvitro.ui.HistoryServiceAty;
import com.elvitro.ui.LoginActivity;
import com.elvitro.ui.MessageActivity;
import com.elvitro.ui.MyDetialActivity;
import com.elvitro.ui.MyQianBaoActivity;
import com.elvitro.ui.PersonInfoActivity;
import com.elvitro.ui.SettingActivity;
import com.elvitro.ui.VipActivity;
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

import org.greenrobot.eventbus.Subscribe;

public class MyFragment extends MyBaseFragment implements View.OnClickListener {

    public static synchronized MyFragment newInstance() {
        return new MyFragment();
    }

    @BindView(R.id.img_set)
    ImageView imgSet;
    @BindView(R.id.tv_login)
    TextView tvlogin;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_renzheng)
    ImageView imgRenzheng;
    @BindView(R.id.img_edit)
    ImageView imgEdit;
    @BindView(R.id.linear1)
    LinearLayout linear1;
    @BindView(R.id.tv_start_count)
    TextView tvStartCount;
    @BindView(R.id.tv_is_bl_or_bn)
    TextView tvIsBlOrBn;
    @BindView(R.id.tv_zan_count)
    TextView tvZanCount;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.ll_item_blbn_zan)
    LinearLayout llItemBlbnZan;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.relative_person)
    RelativeLayout relativePerson;
    @BindView(R.id.linear_vip)
    LinearLayout linearVip;
    @BindView(R.id.linear_money)
    LinearLayout linearMoney;
    @BindView(R.id.view_zhuye)
    View viewZhuye;
    @BindView(R.id.tv_my_server)
    TextView tvMyServer;
    @BindView(R.id.view_1)
    View view1;
    @BindView(R.id.tv_histore_server)
    TextView tvHistoreServer;
    @BindView(R.id.view_2)
    View view2;
    @BindView(R.id.recy_mine_server_list)
    RecyclerView recyMineServerList;
    /**
     * Handle returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it to
     * null the view fields.
     */
    Unbinder unbinder1;
    private CodeBean codeBean;
    /**
     * Last parsed member-info reply. It is overwritten on every getMemberInfos response, including
     * ones whose code is not 1.
     */
    private MemberInfoBean memberInfoBean;
    /**
     * Rows behind the service list. myService clears it and adds publications, then myBook appends
     * bookings, so a finished chain shows publications first. It is created in processBusiness and
     * stays null before that runs.
     */
    private List<ServiceBean.DataBean> dataBeanListl;
    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.tv_message_num)
    TextView tvMessageNum;
    @BindView(R.id.rl_history)
    RelativeLayout rlHistory;
    private MyFragmentListAdp myFragmentListAdp;
    /**
     * myBook also writes this field, so after a full chain it holds the booking reply rather than
     * the publications.
     */
    ServiceBean serviceBean;//我的发布的数据
    /**
     * Gate between getMemberInfos and the load chain. It is set true when a chain starts or
     * myService succeeds, and reset to false only when myBook succeeds. While it is true,
     * member-info replies do not call myService; tv_my_server taps and UpdateAllServiceEvent
     * bypass it.
     */
    private boolean isSuccess = false;
    /**
     * Bumped by each myService call. Responses from an older chain are ignored.
     */
    private int loadGen = 0;
    @BindView(R.id.linear_myfragment)
    LinearLayout linearMyfragment;
    @BindView(R.id.view_my_fragment)
    View viewMyFragment;
    @BindView(R.id.linear_kefu)
    LinearLayout linearKefu;
    /**
     * Page number that myhistoryService sends as p, starting at 1.
     */
    int page = 1;

    @Override
    protected void getNeedArguments(Bundle data) {

    }


    @Override
    protected void processBusiness() {
        imgMessage.setOnClickListener(this);
        linearMoney.setOnClickListener(this);
        linearVip.setOnClickListener(this);
        imgSet.setOnClickListener(this);
        tvlogin.setOnClickListener(this);
        tvMyServer.setOnClickListener(this);
        rlHistory.setOnClickListener(this);
        linearMyfragment.setOnClickListener(this);
        linearKefu.setOnClickListener(this);
        imgHead.setOnClickListener(this);
        dataBeanListl = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyMineServerList.setLayoutManager(linearLayoutManager);
        myFragmentListAdp = new MyFragmentListAdp(dataBeanListl);
        recyMineServerList.setAdapter(myFragmentListAdp);
        initDate();

    }


    /**
     * Rebuilds the header from shared preferences alone, with no network call. A non-empty uid
     * selects the logged-in layout. It runs at setup, after login and after logout.
     */
    private void initDate() {

        if (!TextUtils.isEmpty(SharedPreferenceUtil.getInfoFromShared(SPConstans.uid))) {
            tvlogin.setVisibility(View.GONE);
            imgEdit.setVisibility(View.GONE);
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(SharedPreferenceUtil.getInfoFromShared(SPConstans.nickname));
            // An authed value of 1 shows the verification badge and the star/like row; any other
            // value hides both. getMemberInfos may later hide that row again based on role.
            if (SharedPreferenceUtil.getInfoFromShared(SPConstans.authed).equals("1")) {
                imgRenzheng.setVisibility(View.VISIBLE);
                llItemBlbnZan.setVisibility(View.VISIBLE);
            } else {
                imgRenzheng.setVisibility(View.GONE);
                llItemBlbnZan.setVisibility(View.GONE);
            }
            // A user_type of 0 or 1 shows linearMyfragment with its divider; any other value, such
            // as 2, hides them.
            if (SharedPreferenceUtil.getInfoFromShared(SPConstans.user_type).equals("1") || SharedPreferenceUtil.getInfoFromShared(SPConstans.user_type).equals("0")) {
                linearMyfragment.setVisibility(View.VISIBLE);
                viewMyFragment.setVisibility(View.VISIBLE);
            } else {
                linearMyfragment.setVisibility(View.GONE);
                viewMyFragment.setVisibility(View.GONE);
            }
            recyMineServerList.setVisibility(View.VISIBLE);
            // The stored headimg is loaded into the round avatar, with the default picture shown
            // while it loads.
            Glide.with(getContext()).load(SharedPreferenceUtil.getInfoFromShared(SPConstans.headimg)).apply(new RequestOptions().placeholder(R.mipmap.img_mine_hp_normal).fitCenter()).into(imgHead);
        } else {
            tvlogin.setVisibility(View.VISIBLE);
            imgEdit.setVisibility(View.VISIBLE);
            imgRenzheng.setVisibility(View.GONE);
            llItemBlbnZan.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
            // When logged out, the unread count is hidden along with the service list.
            tvMessageNum.setVisibility(View.GONE);
            recyMineServerList.setVisibility(View.GONE);
            Glide.with(getContext()).load(R.mipmap.img_mine_hp_normal).into(imgHead);

        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_my;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Each id opens a screen. Every case except linear_kefu and tv_login first passes
        // checkLogin, which itself opens the login screen when it returns false.
        switch (v.getId()) {
            case R.id.img_head:
                if (checkLogin()) {
                    startActivity(new Intent(getContext(), PersonInfoActivity.class));
                }
                break;
            case R.id.img_message:
                if (checkLogin()) {
                    startActivity(new Intent(getContext(), MessageActivity.class));
                    // The unread badge is hidden as soon as the messages screen is opened.
                    tvMessageNum.setVisibility(View.GONE);
                }
                break;
            case R.id.img_set:
                if (checkLogin()) {
                    startActivity(new Intent(getContext(), SettingActivity.class));
                }
                break;
            case R.id.linear_kefu:
                // Customer service opens through the WeChat Open SDK without a login check. The
                // API is created with the app id, and the request carries the corp id and chat URL
                // from Constant.
                IWXAPI api = WXAPIFactory.createWXAPI(getContext(), Constant.appid); //初始化微信api
                WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                req.corpId = Constant.kfid; //企业ID
                req.url = Constant.kfurl; //客服URL
                api.sendReq(req);
                break;
            case R.id.linear_money:
                if (checkLogin()) {
                    startActivity(new Intent(getContext(), MyQianBaoActivity.class));
                }
                break;
            case R.id.linear_myfragment:
                if (checkLogin()) {
                    startActivity(new Intent(getContext(), MyDetialActivity.class));
                }
                break;
            case R.id.linear_vip:
                if (checkLogin()) {
                    //会员中心
                    startActivity(new Intent(getContext(), VipActivity.class));
                }
                break;
            case R.id.rl_history:
                if (checkLogin()) {
                    //历史服务
                    startActivity(new Intent(getContext(), HistoryServiceAty.class));
                }
                break;
            case R.id.tv_login:
                startActivity(new Intent(getContext(), LoginActivity.class));
                break;
            case R.id.tv_my_server:
                if (checkLogin()) {
                    // Reloads the list directly, bumping loadGen so that any reply still pending
                    // from an earlier chain is ignored. It passes the stored token with no
                    // default, unlike the event handlers, which fall back to -1.
                    myService(SharedPreferenceUtil.getInfoFromShared(SPConstans.token));

                }
                break;
        }
    }

    @Subscribe
    public void loginSucess(LoginSucessEvent loginSucessEvent) {
        // Login only redraws the header from preferences; it starts no network request.
        initDate();
    }

    @Subscribe
    public void updateService(UpdateServiceEvent updateServiceEvent) {
        // updateService and updateStatus both refetch member info with the stored token, or -1
        // when none is stored. Whether the list reloads afterwards depends on isSuccess.
        getMemberInfos(SharedPreferenceUtil.getInfoFromShared(SPConstans.token, "-1"));

    }

    @Subscribe
    public void updateStatus(UpdataStatusEvent updateStatusEvent) {
        getMemberInfos(SharedPreferenceUtil.getInfoFromShared(SPConstans.token, "-1"));
    }

    @Subscribe
    public void updateallService(UpdateAllServiceEvent updateAllServiceEvent) {
        // Skips member info and the isSuccess gate, and reloads the list at once.
        myService(SharedPreferenceUtil.getInfoFromShared(SPConstans.token, "-1"));

    }

    @Subscribe
    public void updataMine(UpdataMineEvent updataMineEvent) {
        // Reloads the avatar from headimg, which getMemberInfos rewrites on each successful reply.
        Glide.with(getContext()).load(SharedPreferenceUtil.getInfoFromShared(SPConstans.headimg)).apply(new RequestOptions().placeholder(R.mipmap.img_mine_hp_normal).fitCenter()).into(imgHead);
    }

    @Subscribe
    public void finishActivity(FinishUpEvent finishUpEvent) {
        // Login info is cleared first, then the header is redrawn from preferences.
        LoginManager.getInstance().clearLoginInfo();
        initDate();
    }


    /**
     * 第一个参数 登录成功返回 ，服务端生成的token
     *
     * @param token
     */
    private void getMemberInfos(String token) {
        //请求接口获取用户数据
        HttpUtils.build(getContext()).load("/api/user/getMemberInfos")
                .param("token", token)
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged; preferences and views keep their previous
                        // values.
                        Logger.i("获取用户数据失败：" + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("获取用户数据：" + response);
                        memberInfoBean = new Gson().fromJson(response, MemberInfoBean.class);
                        // Any code other than 1 leaves preferences, views and isSuccess unchanged.
                        if (memberInfoBean.getCode() == 1) {
                            SharedPreferenceUtil.setInfoToShared(SPConstans.uersInfo, response);
                            // Each value is stored as text through string concatenation, so a null
                            // field is saved as the word null, and an authed of 1 is saved as 1,
                            // which matches the equals checks in initDate.
                            SharedPreferenceUtil.setInfoToShared(SPConstans.city, "" + memberInfoBean.getData().getCity());
                            SharedPreferenceUtil.setInfoToShared(SPConstans.headimg, "" + memberInfoBean.getData().getHeadimg());
                            SharedPreferenceUtil.setInfoToShared(SPConstans.authed, "" + memberInfoBean.getData().getAuthed());
                            SharedPreferenceUtil.setInfoToShared(SPConstans.nickname, "" + memberInfoBean.getData().getNickname());
                            SharedPreferenceUtil.setInfoToShared(SPConstans.sex, "" + memberInfoBean.getData().getSex());
                            SharedPreferenceUtil.setInfoToShared(SPConstans.user_type, "" + memberInfoBean.getData().getUser_type());
                            SharedPreferenceUtil.setInfoToShared(SPConstans.vip_level, "" + memberInfoBean.getData().getVip_level());

                            // Preferences are saved even when the view is gone. The view updates
                            // and the list load below are skipped, because getView() is null after
                            // onDestroyView and unbind has nulled the fields.
                            if (getView() == null) return;
                            tvStartCount.setText("" + memberInfoBean.getData().getStar());
                            tvZanCount.setText("" + memberInfoBean.getData().getLikes());
                            // The role label shows when authed is 1 with user_type 0, or whenever
                            // user_type is 1. For example, authed 0 with user_type 1 shows it,
                            // while authed 1 with user_type 2 hides the row. This branch only
                            // hides the row; showing it is left to initDate.
                            if ((memberInfoBean.getData().getAuthed() == 1 && memberInfoBean.getData().getUser_type() == 0) || memberInfoBean.getData().getUser_type() == 1) {
                                // A sex of 女 picks the first label; any other value picks the
                                // second.
                                if (memberInfoBean.getData().getSex().equals("女")) {
                                    tvIsBlOrBn.setText("·星伴娘");
                                } else {
                                    tvIsBlOrBn.setText("·星伴郎");
                                }
                            } else {
                                llItemBlbnZan.setVisibility(View.GONE);
                            }


                            // A list load starts only when no chain is pending. For example, if
                            // two quick member refreshes both succeed, the first sets isSuccess
                            // and calls myService, and the second returns here.
                            if (isSuccess) {
                                return;
                            }
                            isSuccess = true;
                            myService(SharedPreferenceUtil.getInfoFromShared(SPConstans.token, "-1"));
                        }
                    }
                });
    }

    /**
     * Loads published services and, on code 1, chains myBook with the same token. The adapter is
     * notified once the services are in the list, and again when myBook succeeds.
     */
    private void myService(String token) {
        // Taking a new generation makes any reply from an earlier myService, or from the myBook it
        // started, fail the gen check. For example, two taps give gen 1 and gen 2; the reply for
        // gen 1 arrives after loadGen is 2 and is dropped.
        final int gen = ++loadGen;
        HttpUtils.build(getContext()).load("/api/user/myPublish")//发布
                .param("token", token)
                .post(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure leaves the list as it was and does not reset isSuccess.
                        Logger.i("个人中心  我的服务：" + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("个人中心 我的服务：" + response);
                        // Stale replies are dropped before parsing, so they cannot clear the list
                        // or start myBook.
                        if (gen != loadGen) {
                            return;
                        }
                        serviceBean = new Gson().fromJson(response, ServiceBean.class);
                        if (serviceBean.getCode() == 1) {
                            isSuccess = true;
                            // This is the only place that removes rows; myBook only appends.
                            dataBeanListl.clear();
                            dataBeanListl.addAll(serviceBean.getData());
                            myFragmentListAdp.notifyDataSetChanged();
                            // The booking request starts only after the publications are in the
                            // list, so within a chain the bookings follow them.
                            myBook(token);
                        }
                    }
                });
    }

    private void myBook(String token) {
        // Reads loadGen without bumping it, so it shares the generation of the myService reply
        // that called it. A myService started in the meantime makes this reply stale.
        final int gen = loadGen;
        HttpUtils.build(getContext()).load("/api/newApp/myBook")//订单
                .param("token", token)
                .post(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("个人中心  我的订单：" + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("个人中心 我的订单：" + response);
                        if (gen != loadGen) {
                            return;
                        }
                        serviceBean = new Gson().fromJson(response, ServiceBean.class);
                        if (serviceBean.getCode() == 1) {
                            // Appends after the publications without clearing.
                            dataBeanListl.addAll(serviceBean.getData());
                            myFragmentListAdp.notifyDataSetChanged();
                            // Ending a chain reopens the gate, so the next successful member-info
                            // reply starts a fresh load.
                            isSuccess = false;
                        }
                    }
                });
    }

    /**
     * Posts the stored token and page as p to the history-publish endpoint. The reply is parsed
     * into a HistoryPublishBean local to the callback; no field or view is updated.
     */
    private void myhistoryService() {

        HttpUtils.build(getContext()).load("/api/user/myHistoryPublish")
                .param("token", SharedPreferenceUtil.getInfoFromShared(SPConstans.token))
                .param("p", String.valueOf(page))
                .post(new StringCallback() {
                          @Override
                          public void onError(Call call, Exception e, int id) {
                              Logger.i("历史服务：" + e);
                              e.printStackTrace();

                          }

                          @Override
                          public void onResponse(String response, int id) {
                              Logger.i("token：" + SharedPreferenceUtil.getInfoFromShared(SPConstans.token));
                              Logger.i("历史服务：" + response);
                              HistoryPublishBean historyPublishBean = new Gson().fromJson(response, HistoryPublishBean.class);
                          }
                      }
                );
    }


    /**
     * Asks LoginManager twice: once to decide whether to open LoginActivity, and again for the
     * result. Callers therefore get false when the login screen has just been opened.
     */
    public boolean checkLogin() {
        if (!LoginManager.getInstance().isLogined()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }

        return LoginManager.getInstance().isLogined();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the view the base class inflated, so the view fields stay null until this
        // line runs.
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound view fields are null, so later code must not touch them
        // without a check like the getView() test in getMemberInfos.
        unbinder1.unbind();
    }

}
