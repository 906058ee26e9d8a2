/*
 * Shows the details of one entry: the "title" intent extra picks one of three kinds, and the
 * matching loader fetches it by the "id" extra from its own endpoint. Each loader parses the JSON
 * reply into a bean and fills one shared set of bound views. The reply's confirm, complete and
 * summary_shen codes decide which of llStatus, llSelected and llResult is shown and what the
 * status button and tvDone do. The loaders share the phone and submitIsClick fields, and
 * submitIsClick gates tvDone's opening of SubmitCommentAty. Confirm and cancel requests start from
 * a dialog and close the screen on success; an UpdataStatusEvent reruns initData to reload.
 */
package com.elvitro.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.base.BaseActivity;
import com.elvitro.bean.WDBaoMingBean;
import com.elvitro.bean.WDDingDanBean;
import com.elvitro.event.UpdataStatusEvent;
import com.elvitro.event.UpdateAllServiceEvent;
import com.elvitro.http.HttpUtils;
import com.elvitro.utils.Constant;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * ButterKnife.bind in onCreate fills every view field below, and each is null before that. All
 * three kinds of detail reuse the same views, so any view a loader does not set keeps what the
 * layout or an earlier load left in it.
 */
public class WDBaoMingDetialActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.ll_linear_city)
    LinearLayout llLinearCity;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.img_fabu_need)
    ImageView imgFabuNeed;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.img_authed)
    ImageView imgAuthed;
    @BindView(R.id.linerar_title)
    LinearLayout linerarTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_status_tip)
    TextView tvStatusTip;
    @BindView(R.id.tv_status_button)
    TextView tvStatusButton;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.tv_wait)
    TextView tvWait;
    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.tv_selected)
    TextView tvSelected;
    @BindView(R.id.tv_selected_tip)
    TextView tvSelectedTip;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.ll_selected)
    LinearLayout llSelected;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_time3)
    TextView tvTime3;
    @BindView(R.id.ll_result)
    LinearLayout llResult;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.tv_done)
    TextView tvDone;

    /**
     * Read from the intent in initData. initData's switch matches it exactly against three literal
     * titles, and any other value starts no request and leaves all three panels hidden.
     */
    private String title;
    /**
     * Only the signup loader assigns this. The signup tvDone listener reads this field's data id
     * when tapped, so it uses whichever reply was parsed last.
     */
    private WDBaoMingBean wdBaoMingBean;
    /**
     * Sent as "id" to myPickDetails and as "book_id" to the other four endpoints. Inside the HTTP
     * callbacks, an int parameter also named id shadows this field, so code there cannot reach it
     * by that name.
     */
    private String id;
    /**
     * All three loaders share this field. Each tvTel listener reads it at tap time, not when the
     * listener is created, so a reload that brings a new number changes what the dialer receives.
     */
    private String phone;
    /**
     * When true, the guarded tvDone listeners return early and the comment form stays closed.
     * Loaders assign it only in some review states; in any other state it keeps the value from the
     * previous load, which is false on the first load.
     */
    private boolean submitIsClick = false;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_baoming_details;
    }


    @Override
    protected void addHeadColor() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding needs the layout already set on the activity. It fills the @BindView fields and
        // attaches onViewClicked to the three ids named in its @OnClick.
        ButterKnife.bind(this);
    }

    /**
     * EventBus subscriber that reloads the screen on any UpdataStatusEvent. With the default
     * posting thread mode it runs on the thread that posts. initData touches views, so the event
     * has to come from the main thread.
     */
    @Subscribe
    public void upDataStatus(UpdataStatusEvent updataStatusEvent) {
        initData();
    }

    @Override
    protected void initData() {
        // Read again on every reload, so a reload always fetches the same entry as the first load.
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        // Hiding all three panels first means a failed or non-1 reply shows none of them. It also
        // means a reload never keeps a panel that only the previous reply made visible.
        llStatus.setVisibility(View.GONE);
        llSelected.setVisibility(View.GONE);
        llResult.setVisibility(View.GONE);
        // Matches the exact title text. For example, "订单详情" runs only getBookDetails, and "报名详情"
        // also shows llLinearCity, which the other two paths leave at its layout default.
        switch (title) {
            case "报名详情":
                llLinearCity.setVisibility(View.VISIBLE);
                getBaoMingDetails();
                break;
            case "订单详情":
                getBookDetails();
                break;
            case "预约详情":
                getYuYueDetails();
                break;
        }
    }

    /**
     * 报名详情
     */
    private void getBaoMingDetails() {
        // Only this endpoint sends the saved token along with the id; the order and booking
        // loaders send book_id alone.
        HttpUtils.build(this).load("/api/user/myPickDetails")
                .param("id", id)
                .param("token", SharedPreferenceUtil.getInfoFromShared(SPConstans.token))
                .post(new StringCallback() {
                    // Here and in every later callback, the int id parameter hides the id field.
                    // The listeners below take the entry id from the parsed bean instead.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("我的报名：" + e);
                        e.printStackTrace();
                        // A failed request only logs and toasts, so the screen keeps the state
                        // initData left, with every status panel hidden.
                        Toast.makeText(WDBaoMingDetialActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("我的报名--：" + response);
                        // Only code 1 updates the screen. Any other code, like a network error in
                        // onError, leaves the views as initData left them; onError also toasts.
                        wdBaoMingBean = new Gson().fromJson(response, WDBaoMingBean.class);
                        if (wdBaoMingBean.getCode() == 1) {
                            // Glide shows the placeholder icon until the head image arrives, and
                            // keeps it if the load fails.
                            Glide.with(WDBaoMingDetialActivity.this).load(wdBaoMingBean.getData().getReal_headimg()).apply(new RequestOptions().placeholder(R.mipmap.icon_pic_normal)).into(imgHead);
                            tvName.setText("雇主 " + wdBaoMingBean.getData().getUsername());
                            phone = wdBaoMingBean.getData().getPhone();
                            // The label and the dial listener are set, but tvTel is hidden on this
                            // path. The listener only matters if something makes the view visible
                            // again.
                            tvTel.setText("联系雇主");
                            tvTel.setVisibility(View.GONE);
                            tvTel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CallPhone(phone);
                                }
                            });
                            tvCity.setText(wdBaoMingBean.getData().getCity());
                            tvAddress.setText(wdBaoMingBean.getData().getAddress());
                            tvContent.setText(wdBaoMingBean.getData().getDemand());
                            tvDate.setText(wdBaoMingBean.getData().getDate());
                            tvStatus.setText("报名成功，等待雇主确认");
                            tvStatusTip.setText("");
                            imgAuthed.setVisibility(View.VISIBLE);
                            Drawable drawable = ContextCompat.getDrawable(WDBaoMingDetialActivity.this, R.mipmap.img_zxkf);
                            int intrinsicWidth = drawable.getIntrinsicWidth();
                            int intrinsicHeight = drawable.getIntrinsicHeight();
                            int scaledWidth = drawable.getIntrinsicWidth();
                            int scaledHeight = drawable.getIntrinsicHeight();
                            // setCompoundDrawables draws nothing unless the drawable has bounds,
                            // so bounds are set here. The scaled size equals the intrinsic size,
                            // so both offsets are zero. For example, a 60x40 icon gives
                            // left=(60-60)/2=0 and top=(40-40)/2=0, and the bounds become
                            // (0,0,60,40).
                            int left = (intrinsicWidth - scaledWidth) / 2;
                            int top = (intrinsicHeight - scaledHeight) / 2;
                            drawable.setBounds(left, top, left + scaledWidth, top + scaledHeight);
                            // The leading space separates the text from the icon that
                            // setCompoundDrawables places to its left.
                            tvStatusButton.setText(" 联系客服");
                            tvStatusButton.setCompoundDrawables(drawable, null, null, null);
                            // This tip is set before the review branches. A summary_shen of -1
                            // replaces it with the rejection reason, and -2 with pictures hides
                            // it.
                            tvSelectedTip.setText("参加完婚礼请点击提交完成，填写参加婚礼体会，让更多的雇主雇佣你");
                            // An empty examinePics2 list counts as nothing submitted, so tvDone is
                            // reset to the red submit style and unlocked. The review branches
                            // below may still change its text or lock it.
                            if (wdBaoMingBean.getData().getExaminePics2().isEmpty() || wdBaoMingBean.getData().getExaminePics2().size() == 0) {
                                tvDone.setBackgroundResource(R.drawable.red_yuanjiao_bg);
                                tvDone.setTextColor(getResources().getColor(R.color.white));
                                tvDone.setText("提交完成");
                                submitIsClick = false;
                            }
                            // summary_shen chooses the review display. -1 shows the rejection
                            // headline with remark as the reason and unlocks tvDone; 0 gives the
                            // red, unlocked submit button; -2 is handled below. Any other value,
                            // such as 1, changes neither tvDone nor submitIsClick.
                            if (wdBaoMingBean.getData().getSummary_shen() == -1) {
                                tvSelected.setText("审核未通过，请重新提交");
                                tvSelectedTip.setText("未通过原因:" + wdBaoMingBean.getData().getRemark());
                                submitIsClick = false;
                            } else if (wdBaoMingBean.getData().getSummary_shen() == 0) {
                                tvDone.setBackgroundResource(R.drawable.red_yuanjiao_bg);
                                tvDone.setTextColor(getResources().getColor(R.color.white));
                                tvDone.setText("提交完成");
                                submitIsClick = false;
                            } else if (wdBaoMingBean.getData().getSummary_shen() == -2) {
                                if (wdBaoMingBean.getData().getExaminePics2().size() == 0 || wdBaoMingBean.getData().getExaminePics2().isEmpty()) {
                                    tvDone.setBackgroundResource(R.drawable.red_yuanjiao_bg);
                                    tvDone.setTextColor(getResources().getColor(R.color.white));
                                    tvDone.setText("提交完成");
                                    submitIsClick = false;
                                } else {
                                    tvDone.setBackgroundResource(R.drawable.gray2_quan_yuanjiao_bg);
                                    tvDone.setTextColor(getResources().getColor(R.color.white));
                                    tvSelectedTip.setVisibility(View.GONE);
                                    tvSelected.setText("审核中,请等待");
                                    tvDone.setText("审核中");
                                    submitIsClick = true;
                                }
                            }
                            // Opens a WeChat customer-service chat through the Open SDK, using the
                            // app id, corp id and service URL from Constant. The result of sendReq
                            // is not checked.
                            tvStatusButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    IWXAPI api = WXAPIFactory.createWXAPI(WDBaoMingDetialActivity.this, Constant.appid);
                                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                                    req.corpId = Constant.kfid;//企业ID
                                    req.url = Constant.kfurl;//客服URL
                                    api.sendReq(req);
                                }
                            });
                            // Replaces the ButterKnife click binding on tvDone. The early return
                            // checks submitIsClick as it is at tap time, so a later reload that
                            // changes the field also changes this listener's behaviour.
                            tvDone.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (submitIsClick) return;
                                    Intent intent = new Intent(WDBaoMingDetialActivity.this, SubmitCommentAty.class);
                                    intent.putExtra("id", wdBaoMingBean.getData().getId() + "");
                                    intent.putExtra("type", "service_other");
                                    startActivity(intent);
                                }
                            });
                            // A confirm of 1 shows the selected panel with create_at as its time,
                            // and any other value shows the waiting panel with the same create_at.
                            // All three time labels in this method show create_at.
                            if (wdBaoMingBean.getData().getConfirm() == 1) {
                                tvTime2.setText(wdBaoMingBean.getData().getCreate_at());
                                llSelected.setVisibility(View.VISIBLE);
                                llStatus.setVisibility(View.GONE);
                            } else {
                                tvTime1.setText(wdBaoMingBean.getData().getCreate_at());
                                llStatus.setVisibility(View.VISIBLE);
                                llSelected.setVisibility(View.GONE);
                                llResult.setVisibility(View.GONE);
                            }
                            // This check runs after the confirm check, so it can override it. A
                            // complete of 3 or a summary_shen of 1 shows the finished result and
                            // hides llSelected but leaves llStatus untouched. So with confirm!=1,
                            // llStatus and llResult are both visible.
                            if (wdBaoMingBean.getData().getComplete() == 3 || wdBaoMingBean.getData().getSummary_shen() == 1) {
                                tvTime3.setText(wdBaoMingBean.getData().getCreate_at());
                                llSelected.setVisibility(View.GONE);
                                llResult.setVisibility(View.VISIBLE);
                                tvResult.setText("雇主需求已完成");
                            } else if (wdBaoMingBean.getData().getComplete() == -2) {
                                // A complete of -2 hides both other panels, so only the cancelled
                                // result stays on screen whatever confirm was.
                                tvTime3.setText(wdBaoMingBean.getData().getCreate_at());
                                llSelected.setVisibility(View.GONE);
                                llStatus.setVisibility(View.GONE);
                                llResult.setVisibility(View.VISIBLE);
                                tvResult.setText("雇主需求已取消");
                            }
                        }
                    }
                });
    }

    /**
     * 订单详情
     */
    private void getBookDetails() {
        // Sends only book_id, with no token. The reply uses the same bean type as the booking
        // loader.
        HttpUtils.build(this).load("/api/newApp/bookDetails")
                .param("book_id", id)
                .post(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("订单详情：" + e);
                        e.printStackTrace();
                        Toast.makeText(WDBaoMingDetialActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("订单详情--：" + response);
                        // This is a local, not a field. The tvDone listeners below capture this
                        // instance, so they keep the id from this reply even after a reload parses
                        // a new one.
                        WDDingDanBean wdDingDanBean = new Gson().fromJson(response, WDDingDanBean.class);
                        if (wdDingDanBean.getCode() == 1) {
                            Glide.with(WDBaoMingDetialActivity.this).load(wdDingDanBean.getData().getReal_headimg()).apply(new RequestOptions().placeholder(R.mipmap.icon_pic_normal)).into(imgHead);
                            tvName.setText("雇主 " + wdDingDanBean.getData().getUsername());
                            phone = wdDingDanBean.getData().getPhone();
                            tvTel.setText("联系雇主");
                            // As on the signup path, tvTel is labelled and given a listener but
                            // kept hidden.
                            tvTel.setVisibility(View.GONE);
                            tvTel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CallPhone(phone);
                                }
                            });
                            tvAddress.setText(wdDingDanBean.getData().getAddress());
                            // On this path remark fills the content text, and the -1 review branch
                            // below shows it again as the rejection reason.
                            tvContent.setText(wdDingDanBean.getData().getRemark());
                            tvDate.setText(wdDingDanBean.getData().getDate());
                            tvStatusButton.setText("确认");
                            tvStatusButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AlertDialog dialog = new AlertDialog.Builder(WDBaoMingDetialActivity.this)
                                            .setMessage("是否确认")
                                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // The confirm request is started and the dialog
                                                    // closes at once without waiting for it. Only a
                                                    // code-1 reply then finishes this activity.
                                                    getConfrimYuYueResult();
                                                    dialog.dismiss();
                                                }
                                            })
                                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .create();
                                    dialog.show();
                                    // getButton returns null until the dialog has been shown, so
                                    // the button colours can only be set after show().
                                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.progress));
                                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.gray_444444));
                                }
                            });
                            tvStatusTip.setText("和雇主沟通后确定可以参加婚礼请点击确认按钮");
                            tvStatus.setText("雇主已下单");
                            // INVISIBLE rather than GONE keeps the badge's space in the layout, so
                            // nearby views do not shift between verified and unverified users.
                            if (wdDingDanBean.getData().getAuthed() == 1) {
                                imgAuthed.setVisibility(View.VISIBLE);
                            } else {
                                imgAuthed.setVisibility(View.INVISIBLE);
                            }
                            // A summary_shen of -2 shows llSelected and locks tvDone gray, -1
                            // shows llSelected with the rejection and unlocks it, and 0 gives the
                            // red, unlocked submit button. Other values leave tvDone and
                            // submitIsClick as they were, and the confirm check below may hide
                            // llSelected again.
                            if (wdDingDanBean.getData().getSummary_shen() == -2) {
                                llSelected.setVisibility(View.VISIBLE);
                                submitIsClick = true;
                                tvDone.setBackgroundResource(R.drawable.gray2_quan_yuanjiao_bg);
                                tvDone.setTextColor(getResources().getColor(R.color.white));
                                tvDone.setText("审核中");
                                tvSelected.setText("审核中,请等待");
                                tvSelectedTip.setVisibility(View.GONE);
                            } else if (wdDingDanBean.getData().getSummary_shen() == -1) {
                                llSelected.setVisibility(View.VISIBLE);
                                tvSelected.setText("审核不通过，请重新提交");
                                tvSelectedTip.setText("未通过原因:" + wdDingDanBean.getData().getRemark());
                                submitIsClick = false;
                            } else if (wdDingDanBean.getData().getSummary_shen() == 0) {
                                tvDone.setBackgroundResource(R.drawable.red_yuanjiao_bg);
                                tvDone.setTextColor(getResources().getColor(R.color.white));
                                tvDone.setText("提交完成");
                                submitIsClick = false;
                            }
                            // With confirm==1, the only tvDone listener on this path outside
                            // complete==2 is installed here, with type "service". Its guard checks
                            // submitIsClick at tap time.
                            if (wdDingDanBean.getData().getConfirm() == 1) {
                                tvTime2.setText(wdDingDanBean.getData().getCreate_at());
                                llSelected.setVisibility(View.VISIBLE);
                                tvDone.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (submitIsClick) return;
                                        Intent intent = new Intent(WDBaoMingDetialActivity.this, SubmitCommentAty.class);
                                        intent.putExtra("id", wdDingDanBean.getData().getId() + "");
                                        intent.putExtra("type", "service");
                                        startActivity(intent);
                                    }
                                });
                                llStatus.setVisibility(View.GONE);
                                llSelected.setVisibility(View.VISIBLE);
                                // This replaces the headline the review branch set, whether 审核中 or
                                // the rejection text. Only tvSelectedTip and tvDone still show the
                                // review state.
                                tvSelected.setText("已确认");
                            } else {
                                // With any confirm other than 1, the waiting panel wins and
                                // llSelected is hidden even if the review branch showed it. No
                                // tvDone listener is set here, so tvDone keeps whatever handler it
                                // already had.
                                tvTime1.setText(wdDingDanBean.getData().getCreate_at());
                                llStatus.setVisibility(View.VISIBLE);
                                llSelected.setVisibility(View.GONE);
                                llResult.setVisibility(View.GONE);
                            }
                            // This check runs last, after confirm, so its panel changes override
                            // the ones made above.
                            if (wdDingDanBean.getData().getComplete() == 2) {
                                // This replaces the listener set in the confirm branch. Like
                                // that one, it checks submitIsClick, so the form stays closed
                                // while review state -2 has locked the button.
                                tvDone.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (submitIsClick) return;
                                        Intent intent = new Intent(WDBaoMingDetialActivity.this, SubmitCommentAty.class);
                                        intent.putExtra("id", wdDingDanBean.getData().getId() + "");
                                        intent.putExtra("type", "service");
                                        startActivity(intent);
                                    }
                                });
                            } else if (wdDingDanBean.getData().getComplete() == 3 && wdDingDanBean.getData().getSummary_shen() == 1) {
                                // Unlike the signup path, the finished result here needs both
                                // complete==3 and summary_shen==1. For example, complete=3 with
                                // summary_shen=-2 matches no branch, and the confirm-driven panels
                                // stay as they are.
                                tvTime3.setText(wdDingDanBean.getData().getCreate_at());
                                llSelected.setVisibility(View.GONE);
                                llResult.setVisibility(View.VISIBLE);
                                tvResult.setText("雇主需求已完成");
                            } else if (wdDingDanBean.getData().getComplete() == -2) {
                                // A complete of -2 hides both other panels and shows only the
                                // cancelled result.
                                tvTime3.setText(wdDingDanBean.getData().getCreate_at());
                                llSelected.setVisibility(View.GONE);
                                llStatus.setVisibility(View.GONE);
                                llResult.setVisibility(View.VISIBLE);
                                tvResult.setText("雇主需求已取消");
                            }
                        }
                    }
                });
    }

    /**
     * 预约详情
     */
    private void getYuYueDetails() {
        // Same reply type as the order loader, but fetched from hireBookDetails. The status button
        // offers cancelling instead of confirming, and the wording follows user_type.
        HttpUtils.build(this).load("/api/newApp/hireBookDetails")
                .param("book_id", id)
                .post(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("预约详情：" + e);
                        e.printStackTrace();
                        Toast.makeText(WDBaoMingDetialActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("预约详情--：" + response);
                        WDDingDanBean wdDingDanBean = new Gson().fromJson(response, WDDingDanBean.class);
                        if (wdDingDanBean.getCode() == 1) {
                            Glide.with(WDBaoMingDetialActivity.this).load(wdDingDanBean.getData().getReal_headimg()).apply(new RequestOptions().placeholder(R.mipmap.icon_pic_normal)).into(imgHead);
                            // The number is stored for tvTel. This path never changes tvTel's
                            // visibility, unlike the other two, so the view keeps its layout
                            // default.
                            phone = wdDingDanBean.getData().getPhone();
                            tvAddress.setText(wdDingDanBean.getData().getAddress());
                            tvContent.setText(wdDingDanBean.getData().getRemark());
                            tvDate.setText(wdDingDanBean.getData().getDate());
                            tvStatusButton.setText("取消");
                            tvStatusButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AlertDialog dialog = new AlertDialog.Builder(WDBaoMingDetialActivity.this)
                                            .setMessage("是否取消")
                                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Starts the cancel request and closes the dialog
                                                    // immediately. Only a code-1 reply then closes the
                                                    // screen.
                                                    getCanclYuYueResult();
                                                    dialog.dismiss();
                                                }
                                            })
                                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .create();
                                    dialog.show();
                                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.progress));
                                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.gray_444444));
                                }
                            });
                            // A user_type of 0 selects the 伴娘 wording, and every other value, not
                            // only 1, selects the 伴郎 wording. Both branches set the same six
                            // views, so changing one branch means changing the other to match.
                            if (wdDingDanBean.getData().getUser_type() == 0) {
                                tvStatus.setText("等待伴娘确认");
                                tvSelected.setText("伴娘已确认");
                                tvDone.setText("评价");
                                tvSelectedTip.setText("参加完婚礼后可以给伴娘评价哦");
                                tvName.setText("伴娘 " + wdDingDanBean.getData().getUsername());
                                tvStatusTip.setText("和伴娘沟通后如果不能参加婚礼，请点击上面取消按钮");
                                tvTel.setText("联系伴娘");

                            } else {
                                tvStatus.setText("等待伴郎确认");
                                tvSelected.setText("伴郎已确认");
                                tvDone.setText("评价");
                                tvSelectedTip.setText("参加完婚礼后可以给伴郎评价哦");
                                tvName.setText("伴郎 " + wdDingDanBean.getData().getUsername());
                                tvStatusTip.setText("和伴郎沟通后如果不能参加婚礼，请点击上面取消按钮");
                                tvTel.setText("联系伴郎");
                            }
                            tvTel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CallPhone(phone);
                                }
                            });
                            // Same badge rule as the order path: 1 shows it, and anything else
                            // hides it but keeps its space.
                            if (wdDingDanBean.getData().getAuthed() == 1) {
                                imgAuthed.setVisibility(View.VISIBLE);
                            } else {
                                imgAuthed.setVisibility(View.INVISIBLE);
                            }
                            // Nothing on this path assigns submitIsClick, so the guard in this
                            // listener sees whatever value the field already holds. The form opens
                            // with type "publish".
                            if (wdDingDanBean.getData().getConfirm() == 1) {
                                tvTime2.setText(wdDingDanBean.getData().getCreate_at());
                                llSelected.setVisibility(View.VISIBLE);
                                llStatus.setVisibility(View.GONE);
                                tvDone.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (submitIsClick) return;
                                        Intent intent = new Intent(WDBaoMingDetialActivity.this, SubmitCommentAty.class);
                                        intent.putExtra("id", wdDingDanBean.getData().getId() + "");
                                        intent.putExtra("type", "publish");
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                tvTime1.setText(wdDingDanBean.getData().getCreate_at());
                                llStatus.setVisibility(View.VISIBLE);
                                llSelected.setVisibility(View.GONE);
                                llResult.setVisibility(View.GONE);
                            }
                            // A complete of 2 replaces the tvDone listener with one that opens the
                            // same "publish" form without checking submitIsClick. Here complete==3
                            // alone counts as finished, with no summary_shen check.
                            if (wdDingDanBean.getData().getComplete() == 2) {
                                tvDone.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(WDBaoMingDetialActivity.this, SubmitCommentAty.class);
                                        intent.putExtra("id", wdDingDanBean.getData().getId() + "");
                                        intent.putExtra("type", "publish");
                                        startActivity(intent);
                                    }
                                });
                            } else if (wdDingDanBean.getData().getComplete() == 3) {
                                // These panel changes come after the confirm check and override
                                // it. The finished case hides llSelected but leaves llStatus as
                                // confirm set it.
                                tvTime3.setText(wdDingDanBean.getData().getCreate_at());
                                llSelected.setVisibility(View.GONE);
                                llResult.setVisibility(View.VISIBLE);
                                tvResult.setText("雇主需求已完成");
                            } else if (wdDingDanBean.getData().getComplete() == -2) {
                                tvTime3.setText(wdDingDanBean.getData().getCreate_at());
                                llSelected.setVisibility(View.GONE);
                                llStatus.setVisibility(View.GONE);
                                llResult.setVisibility(View.VISIBLE);
                                tvResult.setText("雇主需求已取消");
                            }
                        }
                    }
                });
    }

    /**
     * 预约时确认
     */
    private void getConfrimYuYueResult() {
        // Posts book_id to confirmBook. On code 1 it shows the server's message, posts
        // UpdateAllServiceEvent for any subscriber and finishes this screen. Any other code shows
        // nothing and leaves the screen open.
        HttpUtils.build(this).load("/api/newApp/confirmBook")
                .param("book_id", id)
                .post(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("预约详情：" + e);
                        e.printStackTrace();
                        // Only failures at the request level reach this toast; a reply with a code
                        // other than 1 does not.
                        Toast.makeText(WDBaoMingDetialActivity.this, "确认失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("预约详情--：" + response);
                        WDDingDanBean data = new Gson().fromJson(response, WDDingDanBean.class);
                        if (data.getCode() == 1) {
                            Toast.makeText(WDBaoMingDetialActivity.this, data.getMsg(), Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post(new UpdateAllServiceEvent());
                            finish();
                        }
                    }
                });
    }

    /**
     * 预约时取消
     */
    private void getCanclYuYueResult() {
        // Works like the confirm call but targets cancelBook, with its own failure toast. On
        // success it likewise shows the message, posts UpdateAllServiceEvent and finishes.
        HttpUtils.build(this).load("/api/newApp/cancelBook")
                .param("book_id", id)
                .post(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("预约详情：" + e);
                        e.printStackTrace();
                        Toast.makeText(WDBaoMingDetialActivity.this, "取消失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("预约详情--：" + response);
                        WDDingDanBean data = new Gson().fromJson(response, WDDingDanBean.class);
                        // Like the confirm call, any code other than 1 gives no feedback and keeps
                        // the screen open.
                        if (data.getCode() == 1) {
                            Toast.makeText(WDBaoMingDetialActivity.this, data.getMsg(), Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post(new UpdateAllServiceEvent());
                            finish();
                        }
                    }
                });
    }

    private void CallPhone(String data) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user, so no call permission is involved. The value is appended to "tel:" as it is;
        // for example, 12345 becomes tel:12345.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + data));
        startActivity(intent);
    }


    /**
     * Bound to three ids, but only img_back is handled. Taps on tv_status_button or tv_done fall
     * through the switch until a loader sets their listeners, because a later setOnClickListener
     * on a view replaces this binding.
     */
    @OnClick({R.id.img_back, R.id.tv_status_button, R.id.tv_done})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }


}
