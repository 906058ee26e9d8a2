/*
 * Collects a booking request (date, address, requirements, a consent tick and a pay option),
 * submits it, and on success opens ZhiFuActivity with the returned order number. initData reads
 * the hire token and the daily price from the intent, then starts the rate request. The rate
 * response stores the booking rate and posts message 1 to the handler, which works out the deposit
 * and full amounts as strings and sets price. The pay-option taps switch payType and post message
 * 2 or 3 to show the chosen amount again. The submit tap checks the user's verification state and
 * the inputs, and once rates have arrived it calls book.
 */
package com.elvitro.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.base.BaseActivity;
import com.elvitro.bean.FeilvBean;
import com.elvitro.bean.YuYueBean;
import com.elvitro.http.HttpUtils;
import com.elvitro.http.ServiceUrlManager;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.elvitro.utils.loopview.SelectDateAgeDialog;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;

import okhttp3.Call;

/**
 * 预约
 */
public class YuYueActivity extends BaseActivity {

    /**
     * token is the hire token from the intent and is sent as hire_token; the user's own token is
     * read from shared preferences at submit time. tvprice is the daily price string, shown with
     * "/天" and parsed as a double for both amounts.
     */
    private String token, tvprice;

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.linerar_title)
    LinearLayout linerarTitle;
    @BindView(R.id.et_select_date)
    TextView etSelectDate;
    @BindView(R.id.linear_riqi)
    RelativeLayout linearRiqi;
    @BindView(R.id.et_adress)
    EditText etAdress;
    @BindView(R.id.et_need)
    EditText etNeed;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_service_price)
    TextView tvServicePrice;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.img_xieyi)
    ImageView imgXieyi;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.tv_fabu)
    TextView tvFabu;

    @BindView(R.id.ll_pay_other)
    LinearLayout llPayOther;
    @BindView(R.id.tv_pay_other_title)
    TextView tvPayOtherTitle;
    @BindView(R.id.tv_pay_other_money)
    TextView tvPayOtherMoney;
    @BindView(R.id.tv_pay_title)
    TextView tvPayTitle;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.ll_pay_all)
    LinearLayout llPayAll;

    //默认是2，1是支付全款，2是支付定金
    private int payType = 2;
    /**
     * Both strings stay empty until handler message 1 has run. Messages 2 and 3 and the pay-option
     * taps copy them into price, so before the rates arrive they set price to "".
     */
    private String format_payother = "", format_payall = "";

    @Override
    protected void addHeadColor() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_yuyue;
    }

    @Override
    protected void initData() {
        token = getIntent().getStringExtra("token");
        tvprice = getIntent().getStringExtra("price");
        // The order matters: initView uses tvprice, so the extras must be read first.
        initView();
    }

    private void initView() {

        tvServicePrice.setText(tvprice + "/天");

        // Rates are fetched once here. The pay labels and the total stay unfilled until the
        // response has been handled.
        getRates();
    }

    private String priceApi;
    private String price;
    private YuYueBean yuYueBean;

    /**
     * Sends the booking with deposit set to payType, where 1 means full payment and 2 means
     * deposit according to the field's comment. The request's price parameter is tvprice, the
     * daily price. The ZhiFuActivity extra is price, the amount picked for payment. On code 1 the
     * data is passed on as order_no; any other code shows the server message. A network error
     * shows a toast and changes nothing else.
     */
    private void book(String token, String hireToken, String date, String address, String remark, int deposit) {
        Log.i("zy", "price:" + price);
        HttpUtils.build(this)
                .load("/api/newApp/book")
                .param("token", token)
                .param("hire_token", hireToken)
                .param("price", tvprice)
                .param("date", date)
                .param("address", address)
                .param("remark", remark)
                .param("deposit", String.valueOf(deposit))
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("预约：" + e);
                        e.printStackTrace();
                        Toast.makeText(YuYueActivity.this, "预约失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("预约：" + response);
                        yuYueBean = new Gson().fromJson(response, YuYueBean.class);
                        if (yuYueBean.getCode() == 1) {
                            Intent intent = new Intent(YuYueActivity.this, ZhiFuActivity.class);
                            intent.putExtra("order_no", yuYueBean.getData());
                            intent.putExtra("price", price);
                            intent.putExtra("type", "yuyue");
                            startActivity(intent);
                        } else {
                            Toast.makeText(YuYueActivity.this, yuYueBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    FeilvBean feilvBean;
    /**
     * Holds a percentage; message 1 multiplies it by 0.01.
     */
    private int bookRata;

    /**
     * 获取费率
     */
    private void getRates() {
        HttpUtils.build(this)
                .load("/getRates")
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("获取费率：" + e);
                        e.printStackTrace();
                        Toast.makeText(YuYueActivity.this, "获取费率失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("获取费率--：" + response);
                        feilvBean = new Gson().fromJson(response, FeilvBean.class);
                        if (feilvBean.getCode() == 1) {
                            for (int i = 0; i < feilvBean.getData().size(); i++) {
                                // Matching is by substring, so any name containing "book_rate"
                                // counts. Each match parses again and posts another message 1. The
                                // handler reads bookRata only when it runs, so with several
                                // matches the last parsed value is used by all of them.
                                if (feilvBean.getData().get(i).getName().contains("book_rate")) {
                                    bookRata = Integer.parseInt(feilvBean.getData().get(i).getValue());
                                    handler.sendEmptyMessageDelayed(1, 300);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * view updates for each message run on that thread even when the network callback posts them.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    DecimalFormat df = new DecimalFormat("0");
                    Log.i("bookrate:", bookRata + "");
                    Log.i("price:", price + "");
                    // Example: bookRata 20 and tvprice "500" give a deposit of 20×0.01×500 = 100,
                    // formatted "100", and a full amount of 100+500 = 600, formatted "600".
                    // DecimalFormat("0") rounds to whole numbers, so rate 15 on "333" gives 49.95
                    // → "50" and 382.95 → "383". A tvprice that is not a number makes
                    // Double.valueOf throw here.
                    format_payother = df.format(bookRata * 0.01 * Double.valueOf(tvprice));
                    format_payall = df.format(bookRata * 0.01 * Double.valueOf(tvprice) + Double.valueOf(tvprice));
                    tvPayOtherMoney.setText("支付 " + format_payother+ " 元");
                    tvPayMoney.setText("支付 " + format_payall+ " 元");
                    tvPrice.setText("￥" + format_payother + "元");
                    // Message 1 always selects the deposit amount, which matches payType's default
                    // of 2.
                    price = format_payother;
                    break;

                // Messages 2 and 3 only show again an amount already formatted by message 1; they
                // do not recompute it.
                case 2:
                    tvPrice.setText("￥" + format_payother + "元");
                    price = format_payother;
                    break;
                case 3:
                    tvPrice.setText("￥" + format_payall + "元");
                    price = format_payall;
                    break;
            }
        }
    };

    /**
     * Date stays null until a date is confirmed in the picker, and submit refuses to go on while
     * it is empty. xieyiSelect changes only through the img_xieyi tap.
     */
    private String Date;
    private boolean xieyiSelect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler; the view fields stay null until
        // this runs.
        ButterKnife.bind(this);
    }

    /**
     * The picker hands back its choice as a string. It is stored without parsing and later sent as
     * the date parameter.
     */
    private void showSelectorDate() {
        SelectDateAgeDialog ageDialog = new SelectDateAgeDialog(this);
        ageDialog.setConfirmListener(new SelectDateAgeDialog.confirmListener() {
            @Override
            public void onClick(String year) {
                Date = year;
                etSelectDate.setText(Date);
            }
        });
        ageDialog.show();
    }

    @OnClick({R.id.img_back, R.id.linear_riqi, R.id.img_xieyi, R.id.tv_xieyi, R.id.tv_fabu, R.id.ll_pay_other, R.id.ll_pay_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.linear_riqi:
                //弹出时间
                showSelectorDate();
                break;
            case R.id.img_xieyi:
                // Each tap flips the consent tick and its image, and submit requires the tick to
                // be set.
                if (xieyiSelect) {
                    xieyiSelect = false;
                    imgXieyi.setImageResource(R.mipmap.img_select_normal);
                } else {
                    imgXieyi.setImageResource(R.mipmap.img_selected);
                    xieyiSelect = true;
                }
                break;
            case R.id.tv_xieyi:
                Intent intent = new Intent(YuYueActivity.this, WebViewActivity.class);
                intent.putExtra("url", ServiceUrlManager.SERVICE_BASE_URL + "/getCompsByType?type=2");
                intent.putExtra("title", "祝婚协议");
                startActivity(intent);
                break;
            // The two pay cards act as a toggle: the tapped card gets the pink background and
            // highlight text color, and the other goes back to gray with black text. price and
            // payType are set directly and also through the handler message.
            case R.id.ll_pay_other:
                llPayAll.setBackgroundResource(R.drawable.white_yuanjiao_bg_biankuang_gray);
                llPayOther.setBackground(getResources().getDrawable(R.drawable.pink_banyuan_bg_biankuang_pink));
                tvPayMoney.setTextColor(getResources().getColor(R.color.push_need_color_balck));
                tvPayTitle.setTextColor(getResources().getColor(R.color.push_need_color_balck));
                tvPayOtherMoney.setTextColor(getResources().getColor(R.color.push_need_color));
                tvPayOtherTitle.setTextColor(getResources().getColor(R.color.push_need_color));
                payType = 2;
                price = format_payother;
                handler.sendEmptyMessage(2);
                break;
            case R.id.ll_pay_all:
                llPayAll.setBackgroundResource(R.drawable.pink_banyuan_bg_biankuang_pink);
                llPayOther.setBackground(getResources().getDrawable(R.drawable.white_yuanjiao_bg_biankuang_gray));
                tvPayOtherMoney.setTextColor(getResources().getColor(R.color.push_need_color_balck));
                tvPayOtherTitle.setTextColor(getResources().getColor(R.color.push_need_color_balck));
                tvPayMoney.setTextColor(getResources().getColor(R.color.push_need_color));
                tvPayTitle.setTextColor(getResources().getColor(R.color.push_need_color));
                payType = 1;
                price = format_payall;
                handler.sendEmptyMessage(3);
                break;
            case R.id.tv_fabu:
                // The stored authed value must equal "1" to book. Any other value opens
                // ShiMingActivity instead.
                if (SharedPreferenceUtil.getInfoFromShared(SPConstans.authed).equals("1")) {
                    // The checks run in order and stop at the first failure with a toast: date,
                    // address, requirements, consent, pay type, then rates.
                    if (TextUtils.isEmpty(Date)) {
                        Toast.makeText(this, "请选择日期", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(etAdress.getText())) {
                        Toast.makeText(this, "请填写地址", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(etNeed.getText())) {
                        Toast.makeText(this, "请填写需求", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!xieyiSelect) {
                        Toast.makeText(this, "请选择同意祝婚协议", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(String.valueOf(payType))) {
                        Toast.makeText(this, "请选择支付类型", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Without the rates the amounts are still empty, so ask for them again first.
                    if (feilvBean == null) {
                        Toast.makeText(this, "正在获取费率，请稍后重试", Toast.LENGTH_SHORT).show();
                        getRates();
                        return;
                    }
                    // The user's own token comes from preferences, while the token from the intent
                    // is passed as hireToken.
                    book(SharedPreferenceUtil.getInfoFromShared(SPConstans.token), token, Date, etAdress.getText().toString(), etNeed.getText().toString(), payType);
                } else {
                    startActivity(new Intent(YuYueActivity.this, ShiMingActivity.class));
                }
                break;
        }
    }
}
