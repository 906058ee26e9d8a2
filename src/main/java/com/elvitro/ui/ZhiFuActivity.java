/*
 * Payment screen: it takes an order from the launching Intent, lets the user pick Alipay or
 * WeChat, and asks the server for payment parameters for that order. The tap on the pay button
 * picks one of five request methods by type. Each one parses the reply into payOrderBean and then
 * starts either payRunnable on a worker thread or the WeChat builder. payRunnable passes the
 * Alipay result to mHandler on the main thread, which opens a success screen on status "9000" and
 * finishes. For type "vip" the order number can instead come from the buyVip reply, and isPass
 * refreshes the stored authed and user_type values whatever the type.
 */
package com.elvitro.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.base.BaseActivity;
import com.elvitro.bean.AuthResult;
import com.elvitro.bean.CodeBean;
import com.elvitro.bean.PayOrderBean;
import com.elvitro.bean.PayResult;
import com.elvitro.bean.UserInfoBean;
import com.elvitro.http.HttpUtils;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.elvitro.utils.WXPayUtils;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

/**
 * Handles taps on the back arrow and the pay button itself. The two payment rows get their own
 * listeners in initView.
 */
public class ZhiFuActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.linerar_title)
    LinearLayout linerarTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.img_zhifubao_select)
    ImageView imgZhifubaoSelect;
    @BindView(R.id.img_weixin_select)
    ImageView imgWeixinSelect;
    @BindView(R.id.img_fabu_need)
    ImageView imgFabuNeed;
    @BindView(R.id.linar_zhifubao)
    LinearLayout linarZhifubao;
    @BindView(R.id.linear_weixin)
    LinearLayout linearWeixin;
    @BindView(R.id.tv_zhifu)
    TextView tvZhifu;
    @BindView(R.id.relative)
    RelativeLayout relative;

    /**
     * Starts as the Intent extra. buyVip replaces it when its reply has code 1. While it is null
     * the pay button only shows a toast.
     */
    private String order_no;
    /**
     * Stays null until a payment row is tapped, then holds "alipay" or "wechat". In the reply
     * handlers any value other than "alipay" takes the WeChat path.
     */
    private String pay_type;
    /**
     * Chooses the pay-params request: "fabu", "yuyue", "wendding" and "Host" each map to one
     * method. Any other value, null included, goes to getVipPayParams.
     */
    private String type;
    /**
     * This field, level and name are forwarded to buyVip only when type is "vip". price is also
     * shown in tvPrice.
     */
    private String price;
    private String level;
    private String name;
    private String service_fee;
    @BindView(R.id.tv_service_fee)
    TextView tvServiceFee;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_zhifu;
    }

    @Override
    protected void addHeadColor() {

    }

    @Override
    protected void initData() {
        order_no = getIntent().getStringExtra("order_no");
        type = getIntent().getStringExtra("type");
        price = getIntent().getStringExtra("price");
        level = getIntent().getStringExtra("level");
        name = getIntent().getStringExtra("name");
        service_fee = getIntent().getStringExtra("service_fee");

        // TextUtils.isEmpty is true for both null and "", so the fee line is hidden in either
        // case. A fee of "5" shows the sentence with 5 inserted before 元.
        if (TextUtils.isEmpty(service_fee))
            tvServiceFee.setVisibility(View.GONE);
        else {
            tvServiceFee.setVisibility(View.VISIBLE);
            tvServiceFee.setText("*" + "应付金额内包含向平台支付" + service_fee + "元服务费");
        }

        Log.i("zy", "-------------" + "service_feeservice_fee" + "------------" + price);
        tvPrice.setText("￥" + price);

        // Runs last because initView reads type, level, price and name, which were just filled in.
        initView();
    }

    /**
     * Wires the listeners, then starts the requests that do not wait for a tap.
     */
    private void initView() {
        imgBack.setOnClickListener(this);
        tvZhifu.setOnClickListener(this);
        linarZhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each row sets the method and swaps the two icons, so exactly one appears
                // selected after any tap.
                pay_type = "alipay";
                imgZhifubaoSelect.setImageResource(R.mipmap.icon_zffs_selected_xz);
                imgWeixinSelect.setImageResource(R.mipmap.icon_zffs_normal_xz);
            }
        });
        linearWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay_type = "wechat";
                imgZhifubaoSelect.setImageResource(R.mipmap.icon_zffs_normal_xz);
                imgWeixinSelect.setImageResource(R.mipmap.icon_zffs_selected_xz);
            }
        });

        // buyVip is asynchronous, and order_no changes only when its reply arrives. If the Intent
        // gave no order number and the user taps pay before then, the user sees the failure toast.
        if ("vip".equals(type)) {
            buyVip(SharedPreferenceUtil.getInfoFromShared(SPConstans.uid), level, price, name);
        }

        // Runs for every type, independent of the payment flow.
        isPass();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_zhifu:
                // The order check comes before the method check, so with both missing only the
                // order toast appears.
                if (order_no == null) {
                    Toast.makeText(this, "创建订单失败", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (pay_type == null) {
                    Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Comparing from the literal side keeps a null type from throwing and lets it fall
                // through to the last branch.
                if ("fabu".equals(type)) {
                    getPublishPayParams(order_no, pay_type);
                } else if ("yuyue".equals(type)) {
                    getBookPayParams(order_no, pay_type);
                } else if ("wendding".equals(type)) {
                    getWeddingPayParams(order_no, pay_type);
                } else if ("Host".equals(type)) {
                    getHostPayParams(order_no, pay_type);
                } else {
                    // Covers "vip" and any type not matched above.
                    getVipPayParams(order_no, pay_type);
                }
                break;
        }

    }


    /**
     * Holds the most recent buyVip reply.
     */
    CodeBean codeBean;

    /**
     * Posts the user id from shared preferences along with the level, price and name. On a reply
     * with code 1 it stores the returned data as order_no. With any other code order_no is left as
     * it was.
     */
    private void buyVip(String uid, String level, String price, String name) {

        HttpUtils.build(this)
                .load("/buyVip")
                .param("uid", uid)
                .param("level", level)
                .param("price", price)
                .param("name", name)
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Logger.i("支付--：" + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Logger.i("支付--：" + response);
                        codeBean = new Gson().fromJson(response, CodeBean.class);

                        if (codeBean.getCode() == 1) {
                            order_no = codeBean.getData();
                        }

                    }
                });
    }

    /**
     * Holds the most recent pay-params reply. payRunnable reads its Alipay string on the worker
     * thread, so the field must be set before that thread starts, as each reply handler does.
     */
    PayOrderBean payOrderBean;

    /**
     * Sends order_no and pay_type. On code 1 it hands the parameters to Alipay or WeChat, and on
     * any other code it does nothing visible.
     */
    private void getVipPayParams(String orderNo, String pay_type) {

        HttpUtils.build(this)
                .load("getVipPayParams")
                .param("order_no", orderNo)
                .param("pay_type", pay_type)

                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Logger.i("支付--：" + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Logger.i("支付--：" + response);
                        payOrderBean = new Gson().fromJson(response, PayOrderBean.class);

                        if (payOrderBean.getCode() == 1) {

                            // This is the method parameter, which shadows the field. It holds the
                            // value the field had when the tap was made.
                            if ("alipay".equals(pay_type)) {

                                // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a
                                // new thread rather than the main thread.
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            } else {
                                // Copies the six WeChat fields from the reply into the builder.
                                // The timestamp is turned into a string by concatenation.
                                new WXPayUtils.WXPayBuilder()
                                        .setAppId(payOrderBean.getData().getWechat().getAppid())
                                        .setNonceStr(payOrderBean.getData().getWechat().getNoncestr())
                                        .setSign(payOrderBean.getData().getWechat().getSign())
                                        .setTimeStamp(payOrderBean.getData().getWechat().getTimestamp() + "")
                                        .setPrepayId(payOrderBean.getData().getWechat().getPrepayid())
                                        .setPartnerId(payOrderBean.getData().getWechat().getPartnerid())
                                        .build().toWXPayNotSign(ZhiFuActivity.this);
                            }

                        }
                    }
                });
    }

    /**
     * Same flow as getVipPayParams, against the publish-order endpoint.
     */
    private void getPublishPayParams(String orderNo, String pay_type) {

        HttpUtils.build(this)
                .load("/api/pay/getPublishPayParams")
                .param("order_no", orderNo)
                .param("pay_type", pay_type)

                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Logger.i("支付--：" + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Logger.i("支付--：" + response);
                        payOrderBean = new Gson().fromJson(response, PayOrderBean.class);

                        if (payOrderBean.getCode() == 1) {

                            if ("alipay".equals(pay_type)) {

                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            } else {
                                new WXPayUtils.WXPayBuilder()
                                        .setAppId(payOrderBean.getData().getWechat().getAppid())
                                        .setNonceStr(payOrderBean.getData().getWechat().getNoncestr())
                                        .setSign(payOrderBean.getData().getWechat().getSign())
                                        .setTimeStamp(payOrderBean.getData().getWechat().getTimestamp() + "")
                                        .setPrepayId(payOrderBean.getData().getWechat().getPrepayid())
                                        .setPartnerId(payOrderBean.getData().getWechat().getPartnerid())
                                        .build().toWXPayNotSign(ZhiFuActivity.this);
                            }

                        }
                    }
                });
    }

    /**
     * Same flow, against the booking-order endpoint.
     */
    private void getBookPayParams(String orderNo, String pay_type) {

        HttpUtils.build(this)
                .load("/api/pay/getBookPayParams")
                .param("order_no", orderNo)
                .param("pay_type", pay_type)

                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Logger.i("支付--：" + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Logger.i("支付--：" + response);
                        payOrderBean = new Gson().fromJson(response, PayOrderBean.class);

                        if (payOrderBean.getCode() == 1) {

                            if ("alipay".equals(pay_type)) {

                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            } else {
                                new WXPayUtils.WXPayBuilder()
                                        .setAppId(payOrderBean.getData().getWechat().getAppid())
                                        .setNonceStr(payOrderBean.getData().getWechat().getNoncestr())
                                        .setSign(payOrderBean.getData().getWechat().getSign())
                                        .setTimeStamp(payOrderBean.getData().getWechat().getTimestamp() + "")
                                        .setPrepayId(payOrderBean.getData().getWechat().getPrepayid())
                                        .setPartnerId(payOrderBean.getData().getWechat().getPartnerid())
                                        .build().toWXPayNotSign(ZhiFuActivity.this);
                            }

                        }
                    }
                });
    }

    /**
     * Same flow, but the server fields are named order_code and pay_status instead of order_no and
     * pay_type.
     */
    private void getWeddingPayParams(String orderNo, String pay_type) {

        HttpUtils.build(this)
                .load("/api/pay/getWeddingPayParams")
                .param("order_code", orderNo)
                .param("pay_status", pay_type)

                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Logger.i("支付--：" + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Logger.i("支付--：" + response);
                        payOrderBean = new Gson().fromJson(response, PayOrderBean.class);

                        if (payOrderBean.getCode() == 1) {

                            if ("alipay".equals(pay_type)) {

                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            } else {
                                new WXPayUtils.WXPayBuilder()
                                        .setAppId(payOrderBean.getData().getWechat().getAppid())
                                        .setNonceStr(payOrderBean.getData().getWechat().getNoncestr())
                                        .setSign(payOrderBean.getData().getWechat().getSign())
                                        .setTimeStamp(payOrderBean.getData().getWechat().getTimestamp() + "")
                                        .setPrepayId(payOrderBean.getData().getWechat().getPrepayid())
                                        .setPartnerId(payOrderBean.getData().getWechat().getPartnerid())
                                        .build().toWXPayNotSign(ZhiFuActivity.this);
                            }

                        }
                    }
                });
    }

    /**
     * Same flow and field names as getWeddingPayParams, against the host-order endpoint.
     */
    private void getHostPayParams(String orderNo, String pay_type) {

        HttpUtils.build(this)
                .load("/api/pay/getHostPayParams")
                .param("order_code", orderNo)
                .param("pay_status", pay_type)

                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Logger.i("支付--：" + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Logger.i("支付--：" + response);
                        payOrderBean = new Gson().fromJson(response, PayOrderBean.class);

                        if (payOrderBean.getCode() == 1) {

                            if ("alipay".equals(pay_type)) {

                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            } else {
                                new WXPayUtils.WXPayBuilder()
                                        .setAppId(payOrderBean.getData().getWechat().getAppid())
                                        .setNonceStr(payOrderBean.getData().getWechat().getNoncestr())
                                        .setSign(payOrderBean.getData().getWechat().getSign())
                                        .setTimeStamp(payOrderBean.getData().getWechat().getTimestamp() + "")
                                        .setPrepayId(payOrderBean.getData().getWechat().getPrepayid())
                                        .setPartnerId(payOrderBean.getData().getWechat().getPartnerid())
                                        .build().toWXPayNotSign(ZhiFuActivity.this);
                            }

                        }
                    }
                });
    }


    /**
     * what-codes that tell handleMessage whether msg.obj is a payment result or an authorization
     * result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Created once and reused for every payment thread. It reads payOrderBean when it runs, so it
     * uses whichever reply arrived last.
     */
    final Runnable payRunnable = new Runnable() {

        @Override
        public void run() {
            PayTask alipay = new PayTask(ZhiFuActivity.this);
            // Passes the order string from the server to Alipay. The true flag asks the SDK to
            // show its loading indicator, and the call returns a map of result fields.
            Map<String, String> result = alipay.payV2(payOrderBean.getData().getAlipay(), true);
            Log.i("msp", result.toString());

            // The result goes back through mHandler because the toasts and activity changes that
            // follow must run on the main thread.
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {

                    // msg.obj is the map payRunnable produced, wrapped so that the status and
                    // result can be read by name.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    if (TextUtils.equals(resultStatus, "9000")) {

                        // 判断resultStatus 为9000则代表支付成功

                        if ("fabu".equals(type)) {
                            // Only publish orders go to their own success screen. Every other type
                            // shares the general one.
                            startActivity(new Intent(ZhiFuActivity.this, FaBuSuccessActivity.class));
                        } else {
                            startActivity(new Intent(ZhiFuActivity.this, ZhiFuSuccessActivity.class));
                        }

                        // Closes the payment screen so that going back from the success screen
                        // does not return to a paid order.
                        finish();
                    } else {
                        // Any status other than "9000", a cancel included, ends up here, and the
                        // screen stays open for another try.
                        Toast.makeText(ZhiFuActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {

                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(ZhiFuActivity.this, "授权成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(ZhiFuActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Posts the current user id and stores the returned authed and user_type values in shared
     * preferences. Nothing on this screen is updated.
     */
    public void isPass() {

        HttpUtils.build(this)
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
                        UserInfoBean bean = new Gson().fromJson(response, UserInfoBean.class);
                        // Gson returns null for an empty body, and a reply can lack data, so
                        // either case leaves the stored values unchanged.
                        if (bean == null || bean.getData() == null) return;

                        // Appending "" turns the values into strings for storage, so a number such
                        // as 1 is saved as "1".
                        SharedPreferenceUtil.setInfoToShared(SPConstans.authed, bean.getData().getAuthed() + "");
                        SharedPreferenceUtil.setInfoToShared(SPConstans.user_type, bean.getData().getUser_type() + "");

                    }
                });

    }

}
