/*
 * Shows one published need, loaded by the id passed in the intent. initView posts to publishDetail
 * with that id and the stored token. The response fills the text views, shows or hides the
 * bridesmaid and groomsman rows, and appends signers to the grid's list. Tapping the sign-up
 * button opens one of two full-screen popups, chosen by the stored user_type. Confirming in
 * BaomingPopWindow checks login and posts signUpPublish. A success response opens
 * CommitSucessActivity and finishes this screen. Both popups write to the shared tvCancel, tvSure
 * and view fields, so those always refer to the popup built last.
 */
package com.elvitro.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.adapter.NeedDetialAdatper;
import com.elvitro.base.BaseActivity;
import com.elvitro.bean.CodeBean;
import com.elvitro.bean.XQDetialBean;
import com.elvitro.custview.GridViewForScrollView;
import com.elvitro.http.HttpUtils;
import com.elvitro.manage.LoginManager;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NeedDetailActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_fabu_need)
    ImageView imgFabuNeed;
    @BindView(R.id.linerar_title)
    LinearLayout linerarTitle;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_adress)
    TextView tvAdress;
    @BindView(R.id.tv_niang_num)
    TextView tvNiangNum;
    @BindView(R.id.tv_niang_price)
    TextView tvNiangPrice;
    @BindView(R.id.tv_lang_num)
    TextView tvLangNum;
    @BindView(R.id.tv_lang_price)
    TextView tvLangPrice;
    @BindView(R.id.gridview)
    GridViewForScrollView gridview;
    @BindView(R.id.tv_baoming)
    TextView tvBaoming;
    @BindView(R.id.relative)
    RelativeLayout relative;

    /**
     * Built over mList in initView. The detail callback appends to mList and then calls
     * notifyDataSetChanged so the grid redraws.
     */
    private NeedDetialAdatper needDetialAdatper;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_owner_name)
    TextView tvOwnerName;
    @BindView(R.id.tv_need)
    TextView tvNeed;
    @BindView(R.id.img_authed)
    ImageView imgAuthed;
    @BindView(R.id.ll_banniang)
    LinearLayout llBanniang;
    @BindView(R.id.ll_banlang)
    LinearLayout llBanlang;
    @BindView(R.id.tv_push_time)
    TextView tvPushTime;

    /**
     * Starts empty, so the grid shows nothing until a successful detail response adds the signer
     * entries.
     */
    private List<String> mList = new ArrayList<>();
    XQDetialBean xqDetialBean;
    /**
     * tvCancel, tvSure and view belong to the activity, not to a popup. Each popup constructor
     * overwrites them with its own inflated views.
     */
    private TextView tvCancel;
    private TextView tvSure;
    private View view;
    CodeBean codeBean;
    /**
     * Intent extra sent as "id" to both publishDetail and signUpPublish.
     */
    String id;
    String type;
    String status;

    @Override
    protected void initData() {
        initView();
    }

    private void initView() {
        // The three extras are read once here. Later code uses the cached fields rather than the
        // intent.
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        status = getIntent().getStringExtra("status");

        // The adapter is attached before the request is sent, so the response handler can notify
        // it without checking for null.
        needDetialAdatper = new NeedDetialAdatper(this, mList);
        gridview.setAdapter(needDetialAdatper);


        //状态为 4 时这个需求就不能报名
        if (status.equals("4")) {
            tvBaoming.setVisibility(View.GONE);
        }

        // Only fires the request. The views keep their layout defaults until onResponse or onError
        // runs.
        getpublishDetail(id);

    }

    /*获取需求详情*/
    private void getpublishDetail(String id) {
        // If no token is stored, "-1" is sent as the token.
        HttpUtils.build(this).load("/api/NewApp/publishDetail")
                .param("id", id)
                .param("token", SharedPreferenceUtil.getInfoFromShared(SPConstans.token, "-1"))
                .post(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("需求详情：" + e);
                        e.printStackTrace();
                        Toast.makeText(NeedDetailActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("需求详情：" + response);
                        // The whole body is parsed into XQDetialBean. A code of 1 means success;
                        // any other code shows the server's msg as a toast and leaves the views
                        // untouched.
                        xqDetialBean = new Gson().fromJson(response, XQDetialBean.class);
                        if (1 == xqDetialBean.getCode()) {
                            // Shows the creation time followed by the " 发布" suffix. The next line
                            // joins date and weekday with a single space.
                            tvPushTime.setText(xqDetialBean.getData().getCreate_at() + " 发布");
                            tvCity.setText(xqDetialBean.getData().getCity());
                            tvTime.setText(xqDetialBean.getData().getDate() + " " + xqDetialBean.getData().getWeekday());
                            tvAdress.setText(xqDetialBean.getData().getAddress());
                            tvNeed.setText(xqDetialBean.getData().getRemark());
                            tvOwnerName.setText(xqDetialBean.getData().getNickname());
                            // Shows the img_head_icon placeholder until the head image loads.
                            Glide.with(NeedDetailActivity.this).load(xqDetialBean.getData().getHeadimg()).apply(new RequestOptions().placeholder(R.mipmap.img_head_icon)).into(imgHead);

                            //如果 isSign == 1表示报名了
                            // isUser == 1 表示接了单
                            if (xqDetialBean.getData().getIsSign() == 1 || xqDetialBean.getData().getIsUser() == 1) {
                                tvBaoming.setVisibility(View.GONE);
                            }

                            //没有伴娘 就不显示伴娘
                            if (xqDetialBean.getData().getWomen() > 0) {
                                llBanniang.setVisibility(View.VISIBLE);
                                // Concatenating with "" turns the int into a String.
                                // TextView.setText(int) would treat the number as a resource id
                                // instead.
                                tvNiangNum.setText("" + xqDetialBean.getData().getWomen());
                                tvNiangPrice.setText(xqDetialBean.getData().getWomen_price());
                            } else {
                                llBanniang.setVisibility(View.GONE);
                            }

                            //没有伴郎 就不显示伴郎
                            if (xqDetialBean.getData().getMan() > 0) {
                                llBanlang.setVisibility(View.VISIBLE);
                                tvLangNum.setText("" + xqDetialBean.getData().getMan());
                                tvLangPrice.setText(xqDetialBean.getData().getMan_price());
                            } else {
                                llBanlang.setVisibility(View.GONE);
                            }

                            // The badge is only ever made visible here. When authed is not 1, it
                            // keeps its visibility from the layout.
                            if (xqDetialBean.getData().getAuthed() == 1) {
                                imgAuthed.setVisibility(View.VISIBLE);
                            }
                            // Signers are appended, not replacing the list. getpublishDetail is
                            // called only from initView, so the list is filled once per screen.
                            mList.addAll(xqDetialBean.getData().getSigner());
                            needDetialAdatper.notifyDataSetChanged();


                        } else {
                            Toast.makeText(NeedDetailActivity.this, xqDetialBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @OnClick({R.id.img_back, R.id.tv_baoming})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_baoming:
                // A user_type of "0" or "1" gets the sign-up confirmation popup. Any other value,
                // including none, gets BanWindow. Putting the constant first keeps equals from
                // failing on a null value.
                if ("0".equals(SharedPreferenceUtil.getInfoFromShared(SPConstans.user_type)) || "1".equals(SharedPreferenceUtil.getInfoFromShared(SPConstans.user_type))) {
                    BaomingPopWindow baomingPopWindow = new BaomingPopWindow(NeedDetailActivity.this);
                    // Both popups are full-screen and anchored at the centre of relative, so
                    // offsets of 0, 0 cover the screen.
                    baomingPopWindow.showAtLocation(relative, Gravity.CENTER, 0, 0);
                } else {
                    BanWindow banWindow = new BanWindow(NeedDetailActivity.this);
                    banWindow.showAtLocation(relative, Gravity.CENTER, 0, 0);
                }
                break;
        }
    }

    /*需求报名*/
    private void signUpPublish(String uid, String id) {
        // Sends the stored uid and the need id. The response is parsed as a CodeBean.
        HttpUtils.build(this).load("/signUpPublish")
                .param("uid", uid)
                .param("id", id)
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("需求报名：" + e);
                        e.printStackTrace();
                        Toast.makeText(NeedDetailActivity.this, "报名失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("需求报名--：" + response);
                        codeBean = new Gson().fromJson(response, CodeBean.class);
                        // On success the activity finishes, so pressing back from
                        // CommitSucessActivity does not return to this detail screen.
                        if (codeBean.getCode() == 1) {
                            startActivity(new Intent(NeedDetailActivity.this, CommitSucessActivity.class));
                            finish();
                        } else {
                            Toast.makeText(NeedDetailActivity.this, codeBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Confirmation popup built from pop_sure_order. Tapping the backdrop view or cancel only
     * dismisses it. Tapping sure starts the sign-up when logged in.
     */
    class BaomingPopWindow extends PopupWindow implements View.OnClickListener {

        public BaomingPopWindow(Context context) {
            super(context);
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setOutsideTouchable(true);
            this.setFocusable(true);
            // A transparent background is set along with outside touch and focus, so a tap outside
            // or the back key can dismiss the popup.
            this.setBackgroundDrawable(new ColorDrawable(0));
            LayoutInflater inflater = LayoutInflater.from(context);
            View viewPop = inflater.inflate(R.layout.pop_sure_order, null, false);
            // Writes the activity-level fields rather than locals, replacing any values set by an
            // earlier popup.
            view = viewPop.findViewById(R.id.view);
            tvCancel = viewPop.findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(this);
            tvSure = viewPop.findViewById(R.id.tv_sure);
            tvSure.setOnClickListener(this);

            view.setOnClickListener(this);
            this.setContentView(viewPop);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_cancel:
                    dismiss();
                    break;
                case R.id.tv_sure:
                    // checkLogin opens LoginActivity when the user is not logged in. The popup is
                    // dismissed on the next line whether or not a request was sent.
                    if (checkLogin()) {
                        signUpPublish(SharedPreferenceUtil.getInfoFromShared(SPConstans.uid), id);
                    }
                    dismiss();
                    break;
                case R.id.view:
                    dismiss();
                    break;
            }
        }
    }

    /**
     * Popup built from pop_ban for users whose type is neither "0" nor "1". Its sure button sends
     * the user to the identity flow instead of signing up.
     */
    class BanWindow extends PopupWindow implements View.OnClickListener {

        public BanWindow(Context context) {
            super(context);
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setOutsideTouchable(true);
            this.setFocusable(true);
            this.setBackgroundDrawable(new ColorDrawable(0));
            LayoutInflater inflater = LayoutInflater.from(context);
            View viewPop = inflater.inflate(R.layout.pop_ban, null, false);
            view = viewPop.findViewById(R.id.view);
            tvCancel = viewPop.findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(this);
            tvSure = viewPop.findViewById(R.id.tv_sure);
            tvSure.setOnClickListener(this);

            view.setOnClickListener(this);
            this.setContentView(viewPop);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_cancel:
                    dismiss();
                    break;
                case R.id.tv_sure:
                    // Runs only when logged in and user_type is still neither "1" nor "0". Inside,
                    // "-1" and any unlisted value open ChangeLangOrNiangAty, while "-2" only shows
                    // the pending-review toast.
                    if (checkLogin() && !SharedPreferenceUtil.getInfoFromShared(SPConstans.user_type).equals("1") && !SharedPreferenceUtil.getInfoFromShared(SPConstans.user_type).equals("0")) {
                        if (SharedPreferenceUtil.getInfoFromShared(SPConstans.user_type).equals("-1")) {//还没有初始化
                            startActivity(new Intent(NeedDetailActivity.this, ChangeLangOrNiangAty.class));
                        } else if (SharedPreferenceUtil.getInfoFromShared(SPConstans.user_type).equals("-2")) {//认证结果正在审核中
                            Toast.makeText(NeedDetailActivity.this, "认证结果正在审核中，审核通过后才能接单赚钱", Toast.LENGTH_SHORT).show();
                        } else {
                            startActivity(new Intent(NeedDetailActivity.this, ChangeLangOrNiangAty.class));
                        }
                    }

                    // Dismissed after every sure tap, including when checkLogin has just opened
                    // LoginActivity.
                    dismiss();
                    break;
                case R.id.view:
                    dismiss();
                    break;
            }
        }
    }

    /*判断是否登录*/
    public boolean checkLogin() {
        if (!LoginManager.getInstance().isLogined()) {
            startActivity(new Intent(this, LoginActivity.class));
        }
        return LoginManager.getInstance().isLogined();
    }

    @Override
    protected void addHeadColor() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through
        // NeedDetailActivity_ViewBinding, using the decor view as the root.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayout() {
        // The layout id handed to the base class. Every id bound in this activity must exist in
        // it, or binding throws.
        return R.layout.activity_need_detial;
    }
}
