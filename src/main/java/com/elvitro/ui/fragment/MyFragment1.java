/*
 * Drives a personal-center screen: a header with the stored nickname, avatar, VIP badge and
 * message count, plus four sections (orders, sign-ups, bookings, published needs) whose count
 * badges come from separate HTTP requests. User state is read from SharedPreferenceUtil, and login
 * status from LoginManager. initDate reads the stored values to fill the header and start the
 * count requests; it runs from processBusiness, on resume, on LoginSucessEvent and after
 * getMemberInfos has rewritten the stored profile. onClick sends taps to other screens, most of
 * them behind checkLogin, and isPass refreshes authed and user_type from the server before
 * choosing a destination. Each success callback checks getView() before touching views, because
 * ButterKnife unbinds them in onDestroyView while requests may still be in flight.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.bean.CodeBean;
import com.elvitro.bean.MemberInfoBean;
import com.elvitro.bean.UserInfoBean;
import com.elvitro.event.LoginSucessEvent;
import com.elvitro.http.HttpUtils;
import com.elvitro.manage.LoginManager;
import com.elvitro.ui.MyDetialActivity;
import com.elvitro.ui.LoginActivity;
import com.elvitro.ui.MessageActivity;
import com.elvitro.ui.MyQianBaoActivity;
import com.elvitro.ui.PersonInfoActivity;
import com.elvitro.ui.ReleaseDemandActivity;
import com.elvitro.ui.SelectShenFenActivity;
import com.elvitro.ui.SettingActivity;
import com.elvitro.ui.ShiMingActivity;
import com.elvitro.ui.VipActivity;
import com.elvitro.ui.WDBaoMingActivity;
import com.elvitro.ui.WDDingDanActivity;
import com.elvitro.ui.WDXQActivity;
import com.elvitro.ui.WDYYActivity;
import com.elvitro.ui.WebViewActivity;
import com.elvitro.base.MyBaseFragment;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

/**
 * One listener serves every view wired in processBusiness, and onClick dispatches on the view id,
 * so a new clickable view needs both a setOnClickListener call and a case in the switch.
 */
public class MyFragment1 extends MyBaseFragment implements View.OnClickListener {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_edit)
    ImageView imgEdit;
    @BindView(R.id.relative_person)
    RelativeLayout relativePerson;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.tv_login)
    TextView tvlogin;
    @BindView(R.id.tv_sex_age)
    TextView tvSexAge;
    @BindView(R.id.img_phone)
    ImageView imgPhone;
    @BindView(R.id.img_renzheng)
    ImageView imgRenzheng;
    @BindView(R.id.tv_renzheng)
    ImageView tvRenzheng;
    @BindView(R.id.tv_zhuye)
    TextView tvZhuye;
    @BindView(R.id.view_zhuye)
    View viewZhuye;
    @BindView(R.id.linear_zhuye)
    LinearLayout linearZhuye;
    @BindView(R.id.linear1)
    LinearLayout linear1;
    @BindView(R.id.tv_need)
    TextView tvNeed;
    @BindView(R.id.tv_need_stale)
    TextView tvNeedStale;
    @BindView(R.id.linear_have_need)
    LinearLayout linearHaveNeed;
    @BindView(R.id.linear_my_need)
    LinearLayout linearMyNeed;
    @BindView(R.id.img_need_head)
    ImageView imgNeedHead;
    Unbinder unbinder, unbinder1;
    @BindView(R.id.linear_no_need)
    LinearLayout linearNoNeed;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_need_num)
    TextView tvNeedNum;
    @BindView(R.id.linear_need_more)
    LinearLayout linearNeedMore;
    @BindView(R.id.linear_need)
    LinearLayout linearNeed;
    @BindView(R.id.tv_no_need)
    TextView tvNoNeed;
    @BindView(R.id.tv_yuyue_time)
    TextView tvYuyueTime;
    @BindView(R.id.tv_yueyue_name)
    TextView tvYueyueName;
    @BindView(R.id.tv_hotal)
    TextView tvHotal;
    @BindView(R.id.img_yuyue_head)
    CircleImageView imgYuyueHead;
    @BindView(R.id.linear_have_yuyue)
    LinearLayout linearHaveYuyue;
    @BindView(R.id.linear_my_yuyue)
    LinearLayout linearMyYuyue;
    @BindView(R.id.linear_no_yuyue)
    LinearLayout linearNoYuyue;
    @BindView(R.id.tv_no_yuyue)
    TextView tvNoYuyue;
    @BindView(R.id.tv_yuyue_num)
    TextView tvYuyueNum;
    @BindView(R.id.linear_yuyue_more)
    LinearLayout linearYuyueMore;
    @BindView(R.id.linear_yuyue)
    LinearLayout linearYuyue;
    @BindView(R.id.tv_dingdan_time)
    TextView tvDingdanTime;
    @BindView(R.id.tv_dingdan_name)
    TextView tvDingdanName;
    @BindView(R.id.tv_dingdan_sure)
    TextView tvDingdanSure;
    @BindView(R.id.img_dingdan_head)
    CircleImageView imgDingdanHead;
    @BindView(R.id.img_dingdan_phone)
    ImageView imgDingdanPhone;
    @BindView(R.id.linear_have_dingdan)
    LinearLayout linearHaveDingdan;
    @BindView(R.id.linear_my_dingdan)
    LinearLayout linearMyDingdan;
    @BindView(R.id.linear_no_dingdan)
    LinearLayout linearNoDingdan;
    @BindView(R.id.tv_no_dingdan)
    TextView tvNoDingdan;
    @BindView(R.id.tv_dingdan_num)
    TextView tvDingdanNum;
    @BindView(R.id.linear_dingdan_more)
    LinearLayout linearDingdanMore;
    @BindView(R.id.linear_dingdan)
    LinearLayout linearDingdan;
    @BindView(R.id.tv_baoming_time)
    TextView tvBaomingTime;
    @BindView(R.id.tv_baoming_time1)
    TextView tvBaomingTime1;
    @BindView(R.id.tv_baoming_need)
    TextView tvBaomingNeed;
    @BindView(R.id.tv_baoming_need_stale)
    TextView tvBaomingNeedStale;
    @BindView(R.id.tv_baoming_hotal)
    TextView tvBaomingHotal;
    @BindView(R.id.img_baoming_head)
    ImageView imgBaomingHead;
    @BindView(R.id.linear_have_baoming)
    LinearLayout linearHaveBaoming;
    @BindView(R.id.linear_my_baoming)
    LinearLayout linearMyBaoming;
    @BindView(R.id.linear_no_baoming)
    LinearLayout linearNoBaoming;
    @BindView(R.id.tv_no_baoming)
    TextView tvNoBaoming;
    @BindView(R.id.tv_baoming_num)
    TextView tvBaomingNum;
    @BindView(R.id.linear_baoming_more)
    LinearLayout linearBaomingMore;
    @BindView(R.id.linear_baoming)
    LinearLayout linearBaoming;
    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.img_set)
    ImageView imgSet;
    @BindView(R.id.tv_message_num)
    TextView tvMessageNum;
    @BindView(R.id.linear_vip)
    LinearLayout linearVip;
    @BindView(R.id.linear_money)
    LinearLayout linearMoney;
    @BindView(R.id.linear_kefu)
    LinearLayout linearKefu;
    /**
     * Holds the last parsed getMemberInfos response; it is overwritten on each call and read only
     * inside that callback.
     */
    MemberInfoBean memberInfoBean;
    CodeBean codeBean;//消息数量
/**
 * Last parsed responses of the count requests: codeBean1 from myBook, codeBean2 from mySign,
 * codeBean3 from hireBook, codeBean4 from myPublish.
 */
CodeBean codeBean1,codeBean2,codeBean3,codeBean4;
    /**
     * Returns a fresh fragment with no arguments on each call; all of its state comes from shared
     * preferences and the server.
     */
    public static synchronized MyFragment1 newInstance() {
        return new MyFragment1();
    }

    /**
     * Nothing is read from the bundle, because the screen is driven by stored user data.
     */
    @Override
    protected void getNeedArguments(Bundle bundle) {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_my1;
    }

    /**
     * Wires the click targets to onClick, fills the header through initDate, and then asks for the
     * unread message count.
     */
    @Override
    protected void processBusiness() {
        linearMoney.setOnClickListener(this);
        linearVip.setOnClickListener(this);
        imgMessage.setOnClickListener(this);
        imgSet.setOnClickListener(this);
        tvSelect.setOnClickListener(this);
        linearYuyueMore.setOnClickListener(this);
        linearDingdanMore.setOnClickListener(this);
        linearBaomingMore.setOnClickListener(this);
        imgEdit.setOnClickListener(this);
        tvlogin.setOnClickListener(this);



        tvNoNeed.setOnClickListener(this);
        tvNoYuyue.setOnClickListener(this);
        tvNoDingdan.setOnClickListener(this);
        tvNoBaoming.setOnClickListener(this);
        linearNeedMore.setOnClickListener(this);

        linearZhuye.setOnClickListener(this);
        linearHaveNeed.setOnClickListener(this);
        linearHaveBaoming.setOnClickListener(this);
        linearHaveDingdan.setOnClickListener(this);
        linearHaveYuyue.setOnClickListener(this);

        linearDingdan.setOnClickListener(this);
        linearBaoming.setOnClickListener(this);
        linearNeed.setOnClickListener(this);
        linearYuyue.setOnClickListener(this);
        linearKefu.setOnClickListener(this);
        // initDate runs before getMsgCount, so the logged-out path has already hidden tvMessageNum
        // before any count response can show it again.
        initDate();
        // The request is sent with whatever uid is stored, even an empty one; the badge then
        // depends on the server's code and data. In the shown code this is the only place the
        // message count is requested, so resuming the fragment does not refresh it.
        getMsgCount(SharedPreferenceUtil.getInfoFromShared(SPConstans.uid));
    }

    /**
     * Rebuilds the header and badges from shared preferences. It is safe to call repeatedly, but
     * each logged-in call fires four new count requests.
     */
    private void initDate() {
        // A non-empty stored uid counts as logged in here, while the click handlers ask
        // LoginManager instead. The two sources can disagree until getMemberInfos or a login
        // rewrites the stored uid.
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getInfoFromShared(SPConstans.uid))) {
            tvlogin.setVisibility(View.GONE);
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(SharedPreferenceUtil.getInfoFromShared(SPConstans.nickname));
            // The VIP badge shows only for levels "1", "2" or "3". For example, "2" shows it,
            // while "0" or any other text hides it.
            if (SharedPreferenceUtil.getInfoFromShared(SPConstans.vip_level).equals("1")
                    || SharedPreferenceUtil.getInfoFromShared(SPConstans.vip_level).equals("2")
                    || SharedPreferenceUtil.getInfoFromShared(SPConstans.vip_level).equals("3")) {
                imgRenzheng.setVisibility(View.VISIBLE);
            } else {
                imgRenzheng.setVisibility(View.GONE);
            }
            // Any exception thrown while setting up the avatar load is printed and swallowed, so a
            // bad stored headimg cannot abort the rest of initDate and the count requests still
            // run.
            try {
                Picasso.with(getContext()).load(SharedPreferenceUtil.getInfoFromShared(SPConstans.headimg))
                        .placeholder(R.mipmap.img_mine_hp_normal)
                        .fit()
                        .into(imgHead);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // These four requests run in parallel and each one updates only its own badge, so they
            // can complete in any order.
            myBook(SharedPreferenceUtil.getInfoFromShared(SPConstans.uid));
            mySign(SharedPreferenceUtil.getInfoFromShared(SPConstans.uid));
            hireBook(SharedPreferenceUtil.getInfoFromShared(SPConstans.uid));
            myPublish(SharedPreferenceUtil.getInfoFromShared(SPConstans.uid));


        } else {
            // In the logged-out state every badge is hidden here rather than waiting for a
            // request, because no count requests are sent without a uid.
            tvlogin.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.GONE);
            tvMessageNum.setVisibility(View.GONE);
            tvBaomingNum.setVisibility(View.GONE);
            tvDingdanNum.setVisibility(View.GONE);
            tvNeedNum.setVisibility(View.GONE);
            tvYuyueNum.setVisibility(View.GONE);
            try {
                Picasso.with(getContext()).load(R.mipmap.img_mine_hp_normal).into(imgHead);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
        // The label depends on user_type whether or not the user is logged in: "0" or "1" shows
        // the homepage text, and anything else, including empty, shows the
        // become-a-groomsman-or-bridesmaid text.
        if ("0".equals(SharedPreferenceUtil.getInfoFromShared(SPConstans.user_type)) || "1".equals(SharedPreferenceUtil.getInfoFromShared(SPConstans.user_type))) {
            tvZhuye.setText("我的主页");
        } else {
            tvZhuye.setText("成为伴郎伴娘");
        }

    }

    /**
     * Re-reading preferences on resume picks up changes made by screens opened from here, such as
     * profile edits or a new login.
     */
    @Override
    public void onResume() {
        super.onResume();
        initDate();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Login is always reachable without a check, since it is the entry point that
            // checkLogin itself opens.
            case R.id.tv_login:
                startActivity(new Intent(getContext(), LoginActivity.class));
                break;
            case R.id.img_edit:
                if (checkLogin()) {
                    startActivity(new Intent(getContext(), PersonInfoActivity.class));
                }
                break;
            case R.id.img_message:
                if (checkLogin()) {
                    startActivity(new Intent(getContext(), MessageActivity.class));
                    // The badge is hidden locally without asking the server again, and it comes
                    // back only when getMsgCount runs again.
                    tvMessageNum.setVisibility(View.GONE);
                }
                break;
            case R.id.img_set:
                if (checkLogin()) {
                    startActivity(new Intent(getContext(), SettingActivity.class));
                }
                break;
            // Route for publishing a need, decided by the stored authed value: "0" or "-1" opens
            // real-name verification, "1" opens the release screen, "2" shows an under-review
            // toast, and any other value does nothing here.
            case R.id.tv_no_need:
                if (checkLogin()) {
                    // isPass is asynchronous, so the branches below still read the authed value
                    // stored before its response. Its response may also start its own activity
                    // later, based on user_type.
                    if (!SharedPreferenceUtil.getInfoFromShared(SPConstans.authed).equals("1")) {
                        isPass();
                    }
                    if (SharedPreferenceUtil.getInfoFromShared(SPConstans.authed).equals("0")) {
                        startActivity(new Intent(getContext(), ShiMingActivity.class));
                    } else if (SharedPreferenceUtil.getInfoFromShared(SPConstans.authed).equals("1")) {
                        startActivity(new Intent(getContext(), ReleaseDemandActivity.class));
                    }
                    else if (SharedPreferenceUtil.getInfoFromShared(SPConstans.authed).equals("-1")) {
                        startActivity(new Intent(getContext(), ShiMingActivity.class));
                    } else if (SharedPreferenceUtil.getInfoFromShared(SPConstans.authed).equals("2")) {
                        ToastUtils.showShort("实名认证正在审核中，审核通过后才能发布需求");
                    }

                }
                break;
            // The empty-booking and empty-sign-up prompts only show a toast, with no login check.
            case R.id.tv_no_yuyue:
                ToastUtils.showShort("请到伴郎/伴娘列表进行预约");
                break;
            // Decided by the stored user_type: "1" or "0" toasts that orders can be taken, "-2"
            // toasts that review is pending, and "-1" or any other value opens identity selection.
            // For any value other than "1" or "0", isPass is also started first and may navigate
            // again once its response arrives.
            case R.id.tv_no_dingdan:
                if (checkLogin()) {
                    if (!SharedPreferenceUtil.getInfoFromShared(SPConstans.user_type).equals("1")
                            && !SharedPreferenceUtil.getInfoFromShared(SPConstans.user_type).equals("0")) {
                        isPass();
                    }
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
            case R.id.tv_no_baoming:
                ToastUtils.showShort("请到需求列表进行预约");
                break;
            // For a logged-in user, the outcome here depends on the nested user_type tests and on
            // isPass, which routes on the user_type fetched from the server.
            case R.id.linear_zhuye:
                if (checkLogin()) {
                    if (SharedPreferenceUtil.getInfoFromShared(SPConstans.user_type).equals("1") &&
                            SharedPreferenceUtil.getInfoFromShared(SPConstans.user_type).equals("0")) {
                        if ("0".equals(SharedPreferenceUtil.getInfoFromShared(SPConstans.user_type)) || "1".equals(SharedPreferenceUtil.getInfoFromShared(SPConstans.user_type))) {
                            if (checkLogin()) {
                                startActivity(new Intent(getContext(), MyDetialActivity.class));
                            }
                        } else {
                            if (checkLogin()) {
                                if (SharedPreferenceUtil.getInfoFromShared(SPConstans.user_type).equals("-1")) {
                                    startActivity(new Intent(getContext(), SelectShenFenActivity.class));
                                } else if (SharedPreferenceUtil.getInfoFromShared(SPConstans.user_type).equals("-2")) {
                                    ToastUtils.showShort("认证结果正在审核中，审核通过后才能接单赚钱");
                                }

                            }
                        }
                    } else {
                        // This branch hands the decision to the server's current user_type through
                        // isPass instead of the stored value.
                        isPass();
                    }

                }

                break;
            case R.id.linear_dingdan:
                if (checkLogin()) {
                    startActivity(new Intent(getContext(), WDDingDanActivity.class));
                }
                break;
            case R.id.linear_baoming:
                if (checkLogin()) {
                    startActivity(new Intent(getContext(), WDBaoMingActivity.class));
                }
                break;
            case R.id.linear_need:
                if (checkLogin()) {
                    startActivity(new Intent(getContext(), WDXQActivity.class));
                }
                break;
            case R.id.linear_yuyue:
                if (checkLogin()) {
                    startActivity(new Intent(getContext(), WDYYActivity.class));
                }
                break;
            case R.id.linear_vip:
                if (checkLogin()) {
                    startActivity(new Intent(getContext(), VipActivity.class));
                }
                break;
            case R.id.linear_money:
                if (checkLogin()) {
                    startActivity(new Intent(getContext(), MyQianBaoActivity.class));
                }
                break;
            // The support page opens without a login check; the title and address are passed to
            // WebViewActivity as the "title" and "url" extras.
            case R.id.linear_kefu:
                final Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("title", "在线客服");
                intent.putExtra("url", "http://support.example/index/index/home?visiter_id=&visiter_name=&avatar=&business_id=1&groupid=0");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Both subscribers receive each LoginSucessEvent, and EventBus sets no order between them.
     * This method redraws from the values already stored, and updateUserBean calls initDate again
     * once the fresh profile arrives.
     */
    @Subscribe
    public void loginSucess(LoginSucessEvent event) {
        initDate();
    }

    @Subscribe
    public void updateUserBean(LoginSucessEvent event) {
        // The profile is looked up by phone, so nothing is refreshed when no phone has been
        // stored.
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getInfoFromShared(SPConstans.phone))) {
            getMemberInfos(SharedPreferenceUtil.getInfoFromShared(SPConstans.phone));
        }
    }

    /**
     * Posts the phone number and, on code 1, rewrites the stored profile field by field before
     * redrawing. Failures are only logged and leave the stored values as they were.
     */
    private void getMemberInfos(String phone) {
        HttpUtils.build(getContext()).load("/getMemberInfos")
                .param("phone", phone)
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Logger.i("获取用户数据失败：" + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Logger.i("获取用户数据：" + response);
                        // The whole raw response is stored under uersInfo, and each field is also
                        // stored separately as text. Appending "" turns a null field into the text
                        // "null", so later isEmpty checks treat it as present.
                        memberInfoBean = new Gson().fromJson(response, MemberInfoBean.class);
                        if (memberInfoBean.getCode() == 1) {
                            SharedPreferenceUtil.setInfoToShared(SPConstans.uersInfo, response);
                            // Storing uid here is what makes initDate treat the user as logged in
                            // on its next run.
                            SharedPreferenceUtil.setInfoToShared(SPConstans.uid, memberInfoBean.getData().getUid() + "");
                            SharedPreferenceUtil.setInfoToShared(SPConstans.current_uid, memberInfoBean.getData().getCurrent_uid() + "");
                            SharedPreferenceUtil.setInfoToShared(SPConstans.city, memberInfoBean.getData().getCity() + "");
                            SharedPreferenceUtil.setInfoToShared(SPConstans.headimg, memberInfoBean.getData().getHeadimg() + "");
                            SharedPreferenceUtil.setInfoToShared(SPConstans.authed, memberInfoBean.getData().getAuthed() + "");
                            SharedPreferenceUtil.setInfoToShared(SPConstans.employer, memberInfoBean.getData().getEmployer() + "");
                            SharedPreferenceUtil.setInfoToShared(SPConstans.phone, memberInfoBean.getData().getPhone() + "");
                            SharedPreferenceUtil.setInfoToShared(SPConstans.nickname, memberInfoBean.getData().getNickname() + "");
                            SharedPreferenceUtil.setInfoToShared(SPConstans.sex, memberInfoBean.getData().getSex() + "");
                            SharedPreferenceUtil.setInfoToShared(SPConstans.username, memberInfoBean.getData().getUsername() + "");
                            SharedPreferenceUtil.setInfoToShared(SPConstans.user_type, memberInfoBean.getData().getUser_type() + "");
                            SharedPreferenceUtil.setInfoToShared(SPConstans.vip_date, memberInfoBean.getData().getVip_date() + "");
                            SharedPreferenceUtil.setInfoToShared(SPConstans.vip_level, memberInfoBean.getData().getVip_level() + "");
                            // Preferences are written even when the view is gone, so the next
                            // onResume shows the new data. Only the redraw is skipped.
                            if (getView() == null) return;
                            initDate();
                        }
                    }
                });
    }

    /**
     * Fetches the order count for tvDingdanNum. On error the badge keeps whatever state it had
     * before.
     */
    private void myBook(String uid) {
        HttpUtils.build(getContext()).load("/bookCount")
                .param("uid", uid)
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Logger.i("个人中心 我的订单：" + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Logger.i("个人中心 我的订单：" + response);
                        // The check comes before parsing because the response can arrive after
                        // onDestroyView has unbound the badge.
                        if (getView() == null) return;
                        codeBean1 = new Gson().fromJson(response, CodeBean.class);
                        // The badge shows the server value only when code is 1 and data is not
                        // "0". For example, data "3" shows "3", while data "0" or any other code
                        // hides it.
                        if (codeBean1.getCode() == 1) {
                            if (!"0".equals(codeBean1.getData())) {
                                tvDingdanNum.setText(codeBean1.getData() + "");
                                tvDingdanNum.setVisibility(View.VISIBLE);

                            } else {
                                tvDingdanNum.setVisibility(View.GONE);
                            }
                        } else {
                            tvDingdanNum.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Same flow as myBook, but for the sign-up count shown in tvBaomingNum.
     */
    private void mySign(String uid) {
        HttpUtils.build(getContext()).load("/signCount")
                .param("uid", uid)
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Logger.i("个人中心 我的报名：" + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Logger.i("个人中心 我的报名：" + response);
                        if (getView() == null) return;
                        codeBean2 = new Gson().fromJson(response, CodeBean.class);
                        if (codeBean2.getCode() == 1) {
                            if (!"0".equals(codeBean2.getData())) {
                                tvBaomingNum.setText(codeBean2.getData() + "");
                                tvBaomingNum.setVisibility(View.VISIBLE);
                            } else {
                                tvBaomingNum.setVisibility(View.GONE);
                            }
                        } else {
                            tvBaomingNum.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Same flow as myBook, but for the booking count shown in tvYuyueNum.
     */
    private void hireBook(String uid) {
        HttpUtils.build(getContext()).load("/hireBookCount")
                .param("uid", uid)
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Logger.i("个人中心 雇主预约：" + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Logger.i("个人中心 雇主预约：" + response);
                        if (getView() == null) return;
                        codeBean3 = new Gson().fromJson(response, CodeBean.class);
                        if (codeBean3.getCode() == 1) {
                            if (!"0".equals(codeBean3.getData())) {
                                tvYuyueNum.setText(codeBean3.getData() + "");
                                tvYuyueNum.setVisibility(View.VISIBLE);
                            } else {
                                tvYuyueNum.setVisibility(View.GONE);
                            }
                        } else {
                            tvYuyueNum.setVisibility(View.GONE);
                        }
                    }
                });
    }

    //我的需求
    private void myPublish(String uid) {
        // Same flow as myBook, but for the published-need count shown in tvNeedNum.
        HttpUtils.build(getContext()).load("/hirePublishCount")
                .param("uid", uid)
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Logger.i("个人中心 雇主需求：" + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Logger.i("个人中心 雇主需求：" + response);
                        if (getView() == null) return;
                        codeBean4 = new Gson().fromJson(response, CodeBean.class);
                        if (codeBean4.getCode() == 1) {
                            if (!"0".equals(codeBean4.getData())) {
                                tvNeedNum.setText(codeBean4.getData() + "");
                                tvNeedNum.setVisibility(View.VISIBLE);
                            } else {
                                tvNeedNum.setVisibility(View.GONE);
                            }
                        } else {
                            tvNeedNum.setVisibility(View.GONE);
                        }
                    }
                });
    }

    //获取消息数量
    private void getMsgCount(String uid) {
        // Same show or hide rule as the section badges, applied to tvMessageNum: code 1 with data
        // other than "0" shows the number, and anything else hides it.
        HttpUtils.build(getContext()).load("/getMsgCount")
                .param("uid", uid)
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Logger.i("获取消息数量：" + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Logger.i("获取消息数量：" + response);
                        if (getView() == null) return;
                        codeBean = new Gson().fromJson(response, CodeBean.class);
                        if (codeBean.getCode() == 1) {
                            if ("0".equals(codeBean.getData())) {
                                tvMessageNum.setVisibility(View.GONE);
                            } else {
                                tvMessageNum.setText(codeBean.getData() + "");
                                tvMessageNum.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tvMessageNum.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Opens the login screen when LoginManager reports no login, and returns whether the user is
     * logged in. Callers use the result to skip their own navigation.
     */
    public boolean checkLogin() {
        if (!LoginManager.getInstance().isLogined()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
        // The status is read again instead of cached, but startActivity does not log in
        // synchronously, so a logged-out user gets false here.
        return LoginManager.getInstance().isLogined();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound views, which is why every response callback checks getView()
        // before using them.
        unbinder1.unbind();
    }
    /**
     * Refreshes authed and user_type from the server and then routes on user_type: -1 opens
     * identity selection, -2 shows the under-review toast, 0 or 1 opens MyDetialActivity, and
     * any other value does nothing. It sends nothing when current_uid is empty.
     */
    public void isPass() {
        if (!SharedPreferenceUtil.getInfoFromShared(SPConstans.current_uid).isEmpty()&&!SharedPreferenceUtil.getInfoFromShared(SPConstans.current_uid).equals("")) {
            HttpUtils.build(getContext()).load("/api/reward/userInfo")
                    .param("user_id", SharedPreferenceUtil.getInfoFromShared(SPConstans.current_uid))
                    .post(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            Logger.i("用户信息：" + e);
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            Logger.i("用户信息：" + response);
                            // The response is parsed into UserInfoBean, and the null checks stop
                            // an empty parse or a missing data object from reaching the fields
                            // below.
                            UserInfoBean bean = new Gson().fromJson(response, UserInfoBean.class);
                            if (bean == null || bean.getData() == null) return;

                            // authed and user_type are stored before the view check, so the
                            // updated values persist even if the fragment's view is already gone.
                            SharedPreferenceUtil.setInfoToShared(SPConstans.authed,String.valueOf(bean.getData().getAuthed()));

                            SharedPreferenceUtil.setInfoToShared(SPConstans.user_type,String.valueOf(bean.getData().getUser_type()));
                            // Navigation and toasts need a live fragment, so they are skipped once
                            // the view has been destroyed.
                            if (getView() == null) return;

                            // Routing here uses the integer values just received, not the stored
                            // strings. For example, user_type -2 shows the review toast, and 0
                            // opens MyDetialActivity.
                            if (bean.getData().getUser_type() == -1) {
                                startActivity(new Intent(getContext(), SelectShenFenActivity.class));
                            } else if (bean.getData().getUser_type() == -2) {
                                ToastUtils.showShort("认证结果正在审核中，审核通过后才能接单赚钱");
                            } else if (bean.getData().getUser_type() == 1 || bean.getData().getUser_type() == 0) {
                                startActivity(new Intent(getContext(), MyDetialActivity.class));
                            }
                        }
                    });
        }
    }
}
