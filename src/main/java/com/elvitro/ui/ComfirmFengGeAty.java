/*
 * Collects a booking for either a wedding style or a host, chosen by the "title" extra, and
 * submits it to the server before moving on to payment. initView reads the title, price and
 * deposit extras. initData uses them to set the heading, the price views and which id extra is
 * kept. onViewClicked drives the rest: pickers fill the city and date views, a toggle records
 * agreement, and the submit branch validates the form and posts one of two requests. Both requests
 * read the form straight from the views, and a response with code 1 opens ZhiFuActivity with the
 * returned order code and the deposit.
 */
package com.elvitro.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.elvitro.BaseActivity;
import com.elvitro.R;
import com.elvitro.bean.CityListBean1;
import com.elvitro.bean.OrderCodeBean;
import com.elvitro.http.HttpUtils;
import com.elvitro.http.ServiceUrlManager;
import com.elvitro.utils.Constant;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.elvitro.utils.ShowAddressDialog;
import com.elvitro.utils.loopview.SelectCityDialog1;
import com.elvitro.utils.loopview.SelectDateAgeDialog;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ComfirmFengGeAty extends BaseActivity implements ShowAddressDialog.OnLoginInforCompleted {

    @BindView(R.id.img_status_bar_back)
    ImageView imgStatusBarBack;
    @BindView(R.id.tv_status_bar_title)
    TextView tvStatusBarTitle;
    @BindView(R.id.view_status_bar_line)
    View viewStatusBarLine;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.img_more_city)
    ImageView imgMoreCity;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.img_more_time)
    ImageView imgMoreTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.img_more_address)
    ImageView imgMoreAddress;
    @BindView(R.id.tv_address)
    EditText tvAddress;
    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.tv_price2)
    TextView tvPrice2;
    @BindView(R.id.btn)
    ImageView btn;
    @BindView(R.id.tv_ys_agreement)
    TextView tvYsAgreement;
    @BindView(R.id.ll_item_agreement)
    LinearLayout llItemAgreement;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_yuyue)
    TextView tvYuyue;
    @BindView(R.id.linear_bottom)
    LinearLayout linearBottom;
    @BindView(R.id.rl_city)
    RelativeLayout rlCity;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.ed_content)
    EditText edContent;
    /**
     * "1" selects the wedding-style flow and any other value the host flow; initData calls equals
     * on it, so the launching Intent must supply it.
     */
    private String title;
    /**
     * Only one of these is set, from the "id" extra, depending on title; the other stays null.
     */
    private String hostId, weedingId;
    /**
     * Agreement state, flipped by btn; it must be true before submit goes any further.
     */
    private boolean xieyiSelect = false;
    /**
     * Created in initData with this activity as its completion callback.
     */
    private ShowAddressDialog dialog;
    private String addressStr;
    /**
     * Holds the last picked date, but the requests read the date from tvTime instead.
     */
    private String time;
    /**
     * cityId comes only from the city picker and is what both requests send as city.
     */
    private String money, Deposit_price, cityId, city;

    @Override
    public int layout() {
        return R.layout.aty_comfirm_fengge;
    }

    @Override
    public void initView() {
        super.initView();
        viewStatusBarLine.setVisibility(View.GONE);
        // These extras feed initData, so this method has to run before it.
        title = getIntent().getStringExtra("title");
        money = getIntent().getStringExtra("money");
        Deposit_price = getIntent().getStringExtra("deposit");
    }

    @Override
    public void initData() {
        super.initData();
        // For example, title "1" shows the wedding heading and keeps id as weedingId. Title "3"
        // gets the host heading and hostId, yet submit later sends nothing because it matches
        // neither branch there.
        if (title.equals("1")) {
            tvStatusBarTitle.setText("婚礼风格预约");
            weedingId = getIntent().getStringExtra("id");
        } else {
            tvStatusBarTitle.setText("预约主持人");
            hostId = getIntent().getStringExtra("id");
        }
        // tvPrice and tvPrice2 show the deposit and tvPrice1 the full money; the requests read
        // these texts back, so they decide the posted amounts.
        tvPrice.setText(Deposit_price);
        tvPrice1.setText(money);
        tvPrice2.setText(Deposit_price);

        //初始化dialog
        dialog = new ShowAddressDialog();
        dialog.setCancelable(true);
        dialog.setOnLoginInforCompleted(this);
    }

    @Override
    public void setOnClick() {
        super.setOnClick();
    }

    @Override
    public void logic() {
        super.logic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dialog is created in initData, so this assumes initData has already run.
        dialog.dismiss();
        dialog.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and registers the @OnClick handler; the bound views are
        // usable only after this call.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_status_bar_back, R.id.tv_kefu, R.id.rl_city, R.id.tv_city,
            R.id.btn, R.id.ll_item_agreement, R.id.tv_yuyue, R.id.rl_time, R.id.tv_time})
    public void onViewClicked(View view) {
        // Only the agreement branch assigns intent, so the start at the end runs just for that
        // case.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.img_status_bar_back:
                finish();
                break;
            case R.id.tv_kefu:
                // Opens a WeChat customer-service chat using the app id and the customer-service
                // values held in Constant.
                IWXAPI api = WXAPIFactory.createWXAPI(this, Constant.appid); //初始化一个WXAPI实例
                WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                req.corpId = Constant.kfid; // 客服ID
                req.url = Constant.kfurl;//客服链接
                api.sendReq(req); // 请求跳转到客服聊天界面
                break;
            // The row and its text view both open the same picker; the time row and text below do
            // the same.
            case R.id.rl_city:
                showSelectorCity();
                break;
            case R.id.tv_city:
                showSelectorCity();
                break;
            case R.id.rl_time:
                showSelectorTime();
                break;
            case R.id.tv_time:
                showSelectorTime();
                break;
            case R.id.tv_yuyue:
                // Checks run in this order and the first failing one shows a toast and returns, so
                // no request is sent and the trailing intent check is skipped.
                if (!xieyiSelect) {
                    Toast.makeText(this, "请选择同意祝婚雇佣协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(tvCity.getText().toString()) || tvCity.getText().toString() == null) {
                    Toast.makeText(this, "请选择城市", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(tvTime.getText()) || tvTime.getText().toString() == null) {
                    Toast.makeText(this, "请选择日期", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(tvAddress.getText().toString())) {
                    Toast.makeText(this, "请填写地址", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(edContent.getText().toString())) {
                    Toast.makeText(this, "请填写要求", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Title "1" posts the wedding booking and "2" the host booking; any other value
                // falls through with nothing sent.
                if (title.equals("1")) {
                    getWenddingDetails();
                } else if (title.equals("2")) {
                    getHostDetails();
                }
                break;
            case R.id.btn:
                // Flips the flag and swaps the icon to match the new state.
                if (xieyiSelect) {
                    xieyiSelect = false;
                    btn.setImageResource(R.mipmap.img_select_normal);
                } else {
                    btn.setImageResource(R.mipmap.img_selected);
                    xieyiSelect = true;
                }
                break;
            case R.id.ll_item_agreement:
                intent = new Intent(ComfirmFengGeAty.this, WebViewActivity.class);
                // The terms page opens in WebViewActivity at a path on ServiceUrlManager's base
                // URL.
                intent.putExtra("url", ServiceUrlManager.SERVICE_BASE_URL+"/getCompsByType?type=7");
                intent.putExtra("title", "隐私条款");
                break;
            default:
                break;
        }
        // Reached only after a break, since the return statements in the submit branch leave the
        // method first.
        if (intent != null) {
            startActivity(intent);
        }

    }

    /**
     * Posts the wedding booking to /api/reward/makeWedding with the user id from shared
     * preferences and form values read from the views at call time. The "￥" sign is removed from
     * the price texts, so "￥1999" is sent as "1999". wedding_price comes from tvPrice1 and money
     * from tvPrice.
     */
    private void getWenddingDetails() {
        HttpUtils.build(this)
                .load("/api/reward/makeWedding")
                .param("user_id", SharedPreferenceUtil.getInfoFromShared(SPConstans.current_uid))
                .param("wedding_id", weedingId + "")
                .param("city", cityId)
                .param("conduct_date", tvTime.getText().toString())
                .param("address", tvAddress.getText().toString())
                .param("wedding_price", tvPrice1.getText().toString().replace("￥", ""))
                .param("money", tvPrice.getText().toString().replace("￥", ""))
                .param("requirement", edContent.getText().toString())
                .post(new StringCallback() {
                    // On failure this prints the stack, logs the parameters that were sent and
                    // shows a failure toast.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Toast.makeText(ComfirmFengGeAty.this, "预约失败，请检查网络", Toast.LENGTH_SHORT).show();
                        Log.i("user_id", SharedPreferenceUtil.getInfoFromShared(SPConstans.current_uid));
                        Log.i("wedding_id", weedingId + "");
                        Log.i("city", cityId + "");
                        Log.i("conduct_date", tvTime.getText().toString());
                        Log.i("address", tvAddress.getText().toString());
                        Log.i("wedding_price", tvPrice1.getText().toString().replace("￥", ""));
                        Log.i("money", tvPrice.getText().toString().replace("￥", ""));
                        Log.i("requirement", edContent.getText().toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The body is parsed into OrderCodeBean; only a code of 1 leads on to
                        // payment, and any other code does nothing further.
                        Logger.i("response" + "----:" + response);
                        OrderCodeBean orderCodeBean = new Gson().fromJson(response, OrderCodeBean.class);
                        if (orderCodeBean.getCode() == 1) {
                            Intent intent = new Intent(ComfirmFengGeAty.this, ZhiFuActivity.class);
                            intent.putExtra("order_no", orderCodeBean.getData().getOrder_code());
                            intent.putExtra("type", "wendding");
                            // Payment receives the deposit shown in tvPrice, without the currency
                            // sign.
                            intent.putExtra("price", tvPrice.getText().toString().replace("￥", ""));
                            //放入订单编号
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Same request shape as getWenddingDetails, but it is posted to /api/reward/makeHost with
     * host_id, and the payment screen gets type "Host".
     */
    private void getHostDetails() {
        HttpUtils.build(this)
                .load("/api/reward/makeHost")
                .param("user_id", SharedPreferenceUtil.getInfoFromShared(SPConstans.current_uid))
                .param("host_id", hostId)
                .param("city", cityId)
                .param("conduct_date", tvTime.getText().toString())
                .param("address", tvAddress.getText().toString())
                .param("wedding_price", tvPrice1.getText().toString().replace("￥", ""))
                .param("money", tvPrice.getText().toString().replace("￥", ""))
                .param("requirement", edContent.getText().toString())
                .post(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // Shows the exception's own message rather than a fixed text.
                        Toast.makeText(ComfirmFengGeAty.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        OrderCodeBean orderCodeBean = new Gson().fromJson(response, OrderCodeBean.class);
                        if (orderCodeBean.getCode() == 1) {
                            Intent intent = new Intent(ComfirmFengGeAty.this, ZhiFuActivity.class);
                            intent.putExtra("order_no", orderCodeBean.getData().getOrder_code());
                            intent.putExtra("type", "Host");
                            intent.putExtra("price", tvPrice.getText().toString().replace("￥", ""));
                            //放入订单编号
                            startActivity(intent);
                        }
                    }
                });
    }

    private void showSelectorCity() {
        // A new picker is built on each call; a chosen city writes "province name" into tvCity and
        // its id into cityId.
        SelectCityDialog1 dialog = new SelectCityDialog1(this);
        dialog.setConfirmListener(new SelectCityDialog1.confirmListener() {
            @Override
            public void onClick(CityListBean1.DataBean dataBean, String province) {
                // A null choice returns early, keeping the previous city text and cityId.
                if (dataBean == null) {
                    return;
                }
                tvCity.setText(province + " " + dataBean.getName());
                cityId = dataBean.getId() + "";
            }
        });
        dialog.show();
    }

    private void showSelectorTime() {
        // The chosen date string goes into both time and tvTime, and tvTime is what submit checks
        // and sends.
        SelectDateAgeDialog dialog = new SelectDateAgeDialog(this);
        dialog.setConfirmListener(new SelectDateAgeDialog.confirmListener() {
            @Override
            public void onClick(String date1) {
                time = date1;
                tvTime.setText(time);
            }
        });
        dialog.show();
    }

    @Override
    public void inputLoginInforCompleted(String address, int where) {
        addressStr = address;
        tvCity.setText(addressStr);
    }
}
