/*
 * Lets the user put together and submit a demand. Dialogs pick a city, a date, and a count and
 * star/price level for each of the Nan and Nv sides; the user types an address and a need, ticks
 * the agreement image and chooses full or platform-fee payment. The fee is publish_rate percent of
 * the people-times-price sum, using the rate list that getRates loads into feilvBean from
 * initData. The dialog callbacks and pay buttons write the shared fields (payType, priceTate,
 * payAllPrice and the selection strings), which the submit branch reads. On submit, each field is
 * checked in order, the fee and total are computed, and publish posts the order; a code-1 reply
 * opens ZhiFuActivity with the order number and amount.
 */
package com.elvitro.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.elvitro.R;
import com.elvitro.base.BaseActivity;
import com.elvitro.bean.ChengshiBean;
import com.elvitro.bean.FabuxuqiuBean;
import com.elvitro.bean.FeilvBean;
import com.elvitro.bean.StarpriceBean;
import com.elvitro.http.HttpUtils;
import com.elvitro.http.ServiceUrlManager;
import com.elvitro.manage.LoginManager;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.elvitro.utils.loopview.SelectCityDialog;
import com.elvitro.utils.loopview.SelectDateAgeDialog;
import com.elvitro.utils.loopview.SelectPeopleNumDialog;
import com.elvitro.utils.loopview.SelectPeopleStarDialog;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

//发布需求
public class ReleaseDemandActivity extends BaseActivity {
    /**
     * Views injected by ButterKnife.bind in onCreate, so they are null before that call. etCity
     * and etTime are TextViews filled only by the selector dialogs. etAdress and etNeed are
     * EditTexts typed by the user and read only when submit is tapped.
     */
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_sub_fabu)
    TextView tvFabu;
    @BindView(R.id.img_xieyi)
    ImageView imgXieyi;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.linear_city)
    RelativeLayout linearCity;
    @BindView(R.id.img_more_city)
    ImageView imgMoreCity;
    @BindView(R.id.et_city)
    TextView etCity;
    @BindView(R.id.linear_time)
    RelativeLayout linearTime;
    @BindView(R.id.img_more_time)
    ImageView imgMoreTime;
    @BindView(R.id.et_time)
    TextView etTime;
    @BindView(R.id.img_more_address)
    ImageView imgMoreAddress;
    @BindView(R.id.et_adress)
    EditText etAdress;
    @BindView(R.id.linerar_title)
    LinearLayout linerarTitle;
    @BindView(R.id.linear_banlang)
    LinearLayout linearBanlang;
    @BindView(R.id.img_more_banlang)
    ImageView imgMoreBanlang;
    @BindView(R.id.tv_banglang_num)
    TextView tvBanglangNum;
    @BindView(R.id.img_more_pepelo2)
    ImageView imgMorePepelo2;
    @BindView(R.id.tv_banlang_star_num)
    TextView tvBanlangStarNum;
    @BindView(R.id.linear_banlang_star)
    LinearLayout linearBanlangStar;
    @BindView(R.id.linear_banniang)
    LinearLayout linearBanniang;
    @BindView(R.id.tv_banniang_num)
    TextView tvBanniangNum;
    @BindView(R.id.tv_banniang_star_num)
    TextView tvBanniangStarNum;
    @BindView(R.id.linear_banniang_star)
    LinearLayout linearBanniangStar;
    @BindView(R.id.img_fabu_need)
    ImageView imgFabuNeed;
    @BindView(R.id.et_need)
    EditText etNeed;
    @BindView(R.id.relative)
    RelativeLayout relative;
    /**
     * Shows the amount for the current pay mode. With full payment it is the people sum plus the
     * fee; with platform-fee payment it is the fee alone. Written by the pay buttons and the four
     * selector callbacks.
     */
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_pay_all)
    TextView tvPayAll;
    /**
     * Fee line of the platform-fee option. The selector callbacks write just the fee here in both
     * pay modes, while the ll_pay_other branch writes it with a prefix label.
     */
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_pay_title)
    TextView tvPayTitle;
    @BindView(R.id.ll_pay_other)
    LinearLayout llPayOther;

    /**
     * Integer copy of the publish_rate value, set by getRates only when the response code is 1.
     * The price calculations here instead reparse the value from feilvBean as a double.
     */
    private int publishRate;
    /**
     * Holds the selected city's id as a string. The submit branch uses it only for its emptiness
     * check, and publish sends the displayed name from etCity.
     */
    private String  city;// 城市
    /**
     * Date string exactly as returned by the date dialog, sent unchanged as the date parameter.
     */
    private String  time;// 日期
    /**
     * Starts at "2", so platform-fee payment is the mode before either pay button is tapped. The
     * value is also sent to the server as the deposit parameter.
     */
    private String payType ="2";// 付款方式：1 全额 2 平台费用
    private String format_payother = "";
    private String format_payall = "";
    /**
     * Last parsed reply of the publish call; its data field becomes the order number passed to
     * payment.
     */
    FabuxuqiuBean  fabuxuqiuBean;
    /**
     * Parsed /getRates reply. It stays null until the first successful response, and every price
     * calculation checks it for null before reading the rate list.
     */
    FeilvBean feilvBean;

    /**
     * Layout id used by BaseActivity for this screen's content.
     */
    @Override
    protected int getContentLayout() {
        return R.layout.activity_release_demand;
    }

    /**
     * Rates are requested as soon as the screen initialises, so that later dialog picks can show
     * prices. If this request has not returned, those picks leave the price labels unchanged.
     */
    @Override
    protected void initData() {
        getRates();
    }

    /**
     * Toggled by taps on img_xieyi. Submit stops with a message while it is false.
     */
    private boolean xieyiSelect = false;   //协议是否被选中

    /**
     * One handler for all tappable views, dispatched on view id. The submit case is the only one
     * that sends anything. The others open dialogs, open the agreement page, toggle the checkbox
     * or switch the pay mode and recompute the displayed price.
     */
    @OnClick({R.id.img_back, R.id.tv_sub_fabu, R.id.tv_xieyi,
            R.id.linear_city, R.id.linear_time, R.id.tv_pay_all,R.id.ll_pay_other,
            R.id.linear_banlang, R.id.linear_banlang_star, R.id.img_xieyi,
            R.id.linear_banniang, R.id.linear_banniang_star})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.img_back:
                onBackPressed();
                break;
            //提交
            case R.id.tv_sub_fabu:
                //判断是否勾选协议
               if (!xieyiSelect){
                   Toast.makeText(this, "请选择同意祝婚雇佣协议", Toast.LENGTH_SHORT).show();
                   return;
               }
                //判断城市
                if (TextUtils.isEmpty(city)){
                    Toast.makeText(this, "请选择城市", Toast.LENGTH_SHORT).show();
                    return;
                }
                //判断时间
                if (TextUtils.isEmpty(time)){
                    Toast.makeText(this, "请选择日期", Toast.LENGTH_SHORT).show();
                    return;
                }
                //判断地址
                if (TextUtils.isEmpty(etAdress.getText()) ){
                    Toast.makeText(this, "请输入婚礼地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                //伴侣数输入
                if ("0".equals(peopleNumNan)&&"0".equals(peopleNumNv)){
                    Toast.makeText(this, "请至少选择1位伴郎或伴娘", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A side with a non-zero count must also have a star level, since its unit price
                // comes only from the star dialog. A star of "0" means none was picked.
                if (!"0".equals(peopleNumNan)){
                    if ("0".equals(nanStar)){
                        Toast.makeText(this, "请选择伴郎星级", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (!"0".equals(peopleNumNv)){
                    if ("0".equals(nvStar)){
                        Toast.makeText(this, "请选择伴娘星级", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }


                //需求是否填写
                if ( TextUtils.isEmpty(etNeed.getText())){
                    Toast.makeText(this, "请填写需求", Toast.LENGTH_SHORT).show();
                    return;
                }
                //付款方式
                if (TextUtils.isEmpty(payType)){
                    Toast.makeText(this, "请选择付款方式", Toast.LENGTH_SHORT).show();
                    return;
                }



                // These parses succeed even when nothing was picked, because the price and count
                // fields default to "0" rather than null.
                double  price_nan = Double.parseDouble(nanPrice);
                double  price_nv = Double.parseDouble(nvPrice);
                // Combined cost of both sides. For example, 2 people at "300" and 1 at "400" give
                // 2*300 + 1*400 = 1000.
                double  p = Double.parseDouble(peopleNumNan) * Double.parseDouble(nanPrice)+Double.parseDouble(peopleNumNv) * Double.parseDouble(nvPrice); //费率的价钱

                // Rates load asynchronously from getRates, and feilvBean stays null until that
                // response is parsed. Until then a submit tap requests the rates again and stops here.
                if (feilvBean==null){
                    Toast.makeText(this, "正在获取费率，请稍后重试", Toast.LENGTH_SHORT).show();
                    getRates();
                    return;
                }
                // Scans the rate list for the entry named exactly publish_rate; if several match,
                // the last one wins. Its value is a percentage, so a value of 5 on p = 1000 gives
                // 5*1000*0.01 = 50. If no entry matches, priceTate keeps whatever value an earlier
                // calculation left in it.
                for (int i = 0; i < feilvBean.getData().size(); i++) {
                    if (feilvBean.getData().get(i).getName().equals("publish_rate")){
                        priceTate = Double.parseDouble(feilvBean.getData().get(i).getValue()) * p * 0.01;
                    }
                }
                // With the same example, 1000 plus the fee of 50 gives 1050. For full payment this
                // total becomes payAllPrice, the amount handed to payment.
                double    price_total = Double.parseDouble(peopleNumNan) * Double.parseDouble(nanPrice)+Double.parseDouble(peopleNumNv) * Double.parseDouble(nvPrice) + priceTate;  //金额总价
                // For platform-fee payment, payAllPrice is not set here. The publish response
                // copies priceTate into it before opening the payment screen.
                if (payType.equals("1")) payAllPrice = price_total;
                // Debug dump of the selection and computed amounts to standard output.
                System.out.println("----------"+peopleNumNan+"--"+nanStar+"--"+price_nan+"---"+peopleNumNv+"--"+nvStar+"==="+price_nv+"==="+priceTate+"---"+price_total);

                // The token comes from shared preferences. The city sent is the displayed name in
                // etCity, and payType goes as the deposit parameter. The remaining values are the
                // raw selection strings.
                publish(SharedPreferenceUtil.getInfoFromShared(SPConstans.token),etCity.getText().toString(),time,payType,etAdress.getText().toString(),peopleNumNan,nanStar,peopleNumNv,nvStar,etNeed.getText().toString());
                break;
            case R.id.img_xieyi:
                // Flips the flag and swaps the checkbox image to match, so the image always shows
                // the current state.
                if (xieyiSelect){
                    xieyiSelect = false;
                    imgXieyi.setImageResource(R.mipmap.img_select_normal);
                }else {
                    imgXieyi.setImageResource(R.mipmap.img_selected);
                    xieyiSelect = true;
                }
                break;
            case R.id.tv_xieyi:
                Intent intent = new Intent(ReleaseDemandActivity.this, WebViewActivity.class);
                // Opens the agreement page in WebViewActivity. The URL is the service base plus
                // /getCompsByType with type=2, and the page title is passed as an extra.
                intent.putExtra("url",ServiceUrlManager.SERVICE_BASE_URL + "/getCompsByType"+"?type="+ "2");
                intent.putExtra("title","雇佣协议");
                startActivity(intent);
                break;
            //城市
            case R.id.linear_city:
                showSelectorCity();
                break;
            //时间
            case R.id.linear_time:
                showSelectorTime();
                break;
            case R.id.linear_banlang:
                showSelectorPeopleNumNan();
                break;
            case R.id.linear_banlang_star:
                showSelectorPeopleStarNan();
                break;
            case R.id.linear_banniang:
                showSelectorPeopleNumNv();
                break;
            case R.id.linear_banniang_star:
                showSelectorPeopleStarNv();
                break;
            //全额支付
            case R.id.tv_pay_all:
                // Highlights the full-payment option and greys out the platform-fee option by
                // swapping backgrounds and text colours.
                tvPayAll.setBackgroundResource(R.drawable.pink_banyuan_bg_biankuang_pink);
                llPayOther.setBackgroundResource(R.drawable.white_yuanjiao_bg_biankuang_gray);
                tvPayAll.setTextColor(getResources().getColor(R.color.push_need_color));
                tvPayMoney.setTextColor(getResources().getColor(R.color.push_need_color_balck));
                tvPayTitle.setTextColor(getResources().getColor(R.color.push_need_color_balck));
                // payType is changed before the rate check, so it switches to "1" even when the
                // price below cannot be computed yet.
                payType = "1";

                // Depends on getRates having already set feilvBean; without it the price is left
                // as it was.
                double  p1 = Double.parseDouble(peopleNumNan) * Double.parseDouble(nanPrice)+Double.parseDouble(peopleNumNv) * Double.parseDouble(nvPrice); //费率的价钱
                if (feilvBean==null)return;
                //算出费率费用
                for (int i = 0; i < feilvBean.getData().size(); i++) {
                    if (feilvBean.getData().get(i).getName().equals("publish_rate")){
                        priceTate = Double.parseDouble(feilvBean.getData().get(i).getValue()) * p1 * 0.01;
                    }
                }
                // Total of the people sum plus the fee. Because it is a double joined into a
                // string, 1050 is shown as ￥1050.0元.
                payAllPrice = Double.parseDouble(peopleNumNan) * Double.parseDouble(nanPrice)+Double.parseDouble(peopleNumNv) * Double.parseDouble(nvPrice)+ priceTate;
                tvPrice.setText("￥"+payAllPrice +"元");

                break;
            //平台费用支付
            case R.id.ll_pay_other:
                // Mirror image of the full-payment styling: the platform-fee option is highlighted
                // and the full-payment option greyed out.
                tvPayAll.setBackgroundResource(R.drawable.white_yuanjiao_bg_biankuang_gray);
                llPayOther.setBackground(getResources().getDrawable(R.drawable.pink_banyuan_bg_biankuang_pink));
                tvPayAll.setTextColor(getResources().getColor(R.color.push_need_color_balck));
                tvPayMoney.setTextColor(getResources().getColor(R.color.push_need_color));
                tvPayTitle.setTextColor(getResources().getColor(R.color.push_need_color));
                // The fee is recomputed only when rates are loaded. Otherwise the displayed amount
                // falls back to the priceTate left by an earlier calculation, which is 0 before
                // any.
                payType = "2";
                // Recomputes priceTate from the current selection when the rates are loaded.
                if (feilvBean!=null){
                    double  p2 = Double.parseDouble(peopleNumNan) * Double.parseDouble(nanPrice)+Double.parseDouble(peopleNumNv) * Double.parseDouble(nvPrice); //费率的价钱
                    for (int i = 0; i < feilvBean.getData().size(); i++) {
                        if (feilvBean.getData().get(i).getName().equals("publish_rate")){
                            priceTate = Double.parseDouble(feilvBean.getData().get(i).getValue()) * p2 * 0.01;
                        }
                    }
                }
                // In this mode the amount to pay is the fee alone. The same value is written to
                // both the fee line and the main price label.
                payAllPrice  = priceTate;
                tvPayMoney.setText("需支付"+payAllPrice+"元");
                tvPrice.setText("￥"+payAllPrice+"元");
                break;
        }

    }

    //需要支付的总价
    private double payAllPrice = 0;

    //发布需求
    private void publish(String token,String city,String date ,String deposit,String address,String man,String manStar,String women,String womenStar,String remark) {
        // Posts the order form to api/NewApp/publish. The parameter names are the server's field
        // names; man and women carry the counts and man_star and women_star the star levels.
        HttpUtils.build(this)
                .load("api/NewApp/publish")
                .param("token", token)
                .param("city", city)
                .param("date", date)
                .param("deposit", deposit)
                .param("address", address)
                .param("man", man)
                .param("man_star", manStar)
                .param("women", women)
                .param("women_star", womenStar)
                .param("remark", remark)
                .postString(new StringCallback() {
                    // Shown when the request fails at the network level. Nothing else on this
                    // screen changes, so the user can tap submit again.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network errors are logged and shown as a message. The user stays on
                        // this screen.
                        Logger.i("发布需求：" + e);
                        Toast.makeText(ReleaseDemandActivity.this, "发布失败，请检查网络", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("发布需求--：" + response);
                        // The whole reply is parsed into FabuxuqiuBean. A code of 1 means the
                        // order was created.
                        fabuxuqiuBean = new Gson().fromJson(response, FabuxuqiuBean.class);

                        if (fabuxuqiuBean.getCode() == 1) {
                                // For platform-fee payment the amount is reset to priceTate from
                                // the submit tap. For full payment, payAllPrice keeps the total
                                // set by the submit tap.
                                if (payType.equals("2")){
                                    payAllPrice = priceTate;
                                }
                                Intent intent = new Intent(ReleaseDemandActivity.this, ZhiFuActivity.class);
                                // The order number comes from the reply's data field. The price
                                // goes as a string such as "1050.0", and type "fabu" marks the
                                // payment as coming from this screen.
                                intent.putExtra("order_no",fabuxuqiuBean.getData());
                                intent.putExtra("price",String.valueOf(payAllPrice));
                                intent.putExtra("type","fabu");
                                startActivity(intent);
                         }else {
                            // Any other code shows the server's message. When that message
                            // contains the re-login phrase, the login screen is also opened.
                            Toast.makeText(ReleaseDemandActivity.this, fabuxuqiuBean.getMsg(), Toast.LENGTH_SHORT).show();
                            if (fabuxuqiuBean.getMsg().contains("请重新登录")){
                                startActivity(new Intent(ReleaseDemandActivity.this,LoginActivity.class));
                            }
                        }
                    }
                });
    }
    //选择城市
    private void showSelectorCity() {
        // City picker. The result is applied only through the confirm listener, so closing the
        // dialog another way leaves the previous city in place.
        SelectCityDialog selectCityDialog = new SelectCityDialog(this);
        selectCityDialog.setConfirmListener(new SelectCityDialog.confirmListener() {
            @Override
            public void onClick(ChengshiBean.DataBean.CityBean selectedItem) {
                // A null pick is ignored, which leaves both the shown name and the stored id as
                // they were.
                if ( selectedItem == null ) return;
                etCity.setText(selectedItem.name);
                // Stores the numeric id as a string, while etCity shows the city's name.
                city = selectedItem.id+"";
            }
        });
        selectCityDialog.show();
    }
    //选时间
    private void showSelectorTime() {
        // Date picker. Its confirm listener stores the chosen date and shows it in etTime.
        SelectDateAgeDialog yearBirthdayDialog = new SelectDateAgeDialog(this);
        yearBirthdayDialog.setConfirmListener(new SelectDateAgeDialog.confirmListener() {
            @Override
            public void onClick(String selectedItem) {
                // The same string is both stored for submit and displayed.
                time = selectedItem;
                etTime.setText(time) ;
            }
        });
        yearBirthdayDialog.show();
    }
    //选择伴郎num
   private String peopleNumNan ="0"; //伴郎位数
   /**
    * Star level for the Nan side. "0" means not chosen, which the submit checks and the price
    * branches test for.
    */
   String  nanStar = "0";  //伴郎星级
   /**
    * Unit price string for the Nan side, taken from the star dialog. Parsed as a double in every
    * price calculation.
    */
   String  nanPrice = "0"; //伴郎单价
     /**
      * Count picker for the Nan side. The chosen count is stored, shown in green-selected colour,
      * and then the displayed price is recomputed from the current selections for both sides.
      */
     private void showSelectorPeopleNumNan() {
        SelectPeopleNumDialog selectPeopleNumDialog = new SelectPeopleNumDialog(this);
        selectPeopleNumDialog.setConfirmListener(new SelectPeopleNumDialog.confirmListener() {
            @Override
            public void onClick(String selectedItem) {
                peopleNumNan = selectedItem;
                tvBanglangNum.setText(peopleNumNan);
                tvBanglangNum.setTextColor(getResources().getColor(R.color.text_select));

                // Picks which sides enter the price. If any of the four fields is "0", only a
                // complete side is priced, with Nan taking priority, and the price shows ￥0元 if
                // neither side is complete. Only when all four are set are both sides summed. For
                // example, count "2", star "3", price "300" on the Nan side and count "0" on the
                // Nv side give p = 600. A rate of 5 then gives a fee of 30, so full payment shows
                // ￥630.0元 and platform-fee payment shows ￥30.0元.
                if ("0".equals(peopleNumNan)||"0".equals(nanStar)||"0".equals(peopleNumNv)||"0".equals(nvStar)){
                    if (!"0".equals(peopleNumNan)&&!"0".equals(nanStar)){
                        double  fee = 0;  //费用
                        double  p = Double.parseDouble(peopleNumNan) * Double.parseDouble(nanPrice); //费率的价钱

                        // Without loaded rates the callback returns here. The count label has
                        // already been updated, but the price labels keep their old text.
                        if (feilvBean==null)return;
                        //算出费率费用
                        for (int i = 0; i < feilvBean.getData().size(); i++) {
                            if (feilvBean.getData().get(i).getName().equals("publish_rate")){
                                fee = Double.parseDouble(feilvBean.getData().get(i).getValue()) * p * 0.01;
                            }
                        }
                        // In full payment the main label shows people cost plus fee and the fee
                        // line shows the fee. In platform-fee mode both labels show the fee.
                        if (payType.equals("1")){
                            tvPrice.setText("￥"+(p+fee)+"元");
                            tvPayMoney.setText("￥"+fee+"元");
                        }else {
                            tvPayMoney.setText("￥"+fee+"元");
                            tvPrice.setText("￥"+fee+"元");
                        }
                    }
                    else if(!"0".equals(peopleNumNv)&&!"0".equals(nvStar)){
                        // Reached when the Nan side is incomplete but the Nv side has both a count
                        // and a star, so only the Nv side is priced.
                        double  fee = 0;  //费用
                        double  p = Double.parseDouble(peopleNumNv) * Double.parseDouble(nvPrice); //费率的价钱
                        if (feilvBean==null)return;
                        //算出费率费用
                        for (int i = 0; i < feilvBean.getData().size(); i++) {
                            if (feilvBean.getData().get(i).getName().equals("publish_rate")){
                                fee = Double.parseDouble(feilvBean.getData().get(i).getValue()) * p * 0.01;
                            }
                        }
                        if (payType.equals("1")){
                            tvPrice.setText("￥"+(p+fee)+"元");
                            tvPayMoney.setText("￥"+fee+"元");
                        }else {
                            tvPayMoney.setText("￥"+fee+"元");
                            tvPrice.setText("￥"+fee+"元");
                        }

                    }else {
                        // Neither side is complete, so the displayed price drops to zero. The fee
                        // line is left as it was.
                        tvPrice.setText("￥0元");
                    }
                }else {
                    double  fee = 0;  //费用
                    // All four fields are non-zero, so both sides are summed before the fee is
                    // applied.
                    double  p = Double.parseDouble(peopleNumNan) * Double.parseDouble(nanPrice)+Double.parseDouble(peopleNumNv) * Double.parseDouble(nvPrice); //费率的价钱

                    if (feilvBean==null)return;
                    //算出费率费用
                    for (int i = 0; i < feilvBean.getData().size(); i++) {
                        if (feilvBean.getData().get(i).getName().equals("publish_rate")){
                            fee = Double.parseDouble(feilvBean.getData().get(i).getValue()) * p * 0.01;
                        }
                    }

                    if (payType.equals("1")){
                        tvPrice.setText("￥"+(p+fee)+"元");
                        tvPayMoney.setText("￥"+fee+"元");
                    }else {
                        tvPayMoney.setText("￥"+fee+"元");
                        tvPrice.setText("￥"+fee+"元");
                    }

                }
            }
        });
        // The dialog is shown after the listener is attached, so a confirm always reaches the
        // handler above.
        selectPeopleNumDialog.show();
    }

 //选择伴郎星级、钱数
 private void showSelectorPeopleStarNan() {
     // Star picker for the Nan side. The picked item sets both the star level and the unit price,
     // and then the same price recomputation as the count picker runs.
     SelectPeopleStarDialog selectPeopleStarDialog = new SelectPeopleStarDialog(this);
     selectPeopleStarDialog.setConfirmListener(new SelectPeopleStarDialog.confirmListener() {
         @Override
         public void onClick(StarpriceBean.DataBean selectedItem) {
            // The star value is converted to a string so the "0" checks used everywhere else apply
            // to it.
            nanStar = selectedItem.getStar()+"";
            nanPrice = selectedItem.getPrice();
            // getPrice must be an integer string here, because Integer.valueOf throws
            // NumberFormatException otherwise. Prices under 300 show the prompt text in grey
            // instead of the price. nanStar and nanPrice are still set, so such a price still
            // enters the totals.
            if (Integer.valueOf(selectedItem.getPrice()) < 300 ){
                tvBanlangStarNum.setText("选择价位");
                tvBanlangStarNum.setTextColor(getResources().getColor(R.color.text_gray_color1));
            }else {
                tvBanlangStarNum.setText(selectedItem.getPrice()+"/天");
                tvBanlangStarNum.setTextColor(getResources().getColor(R.color.text_select));
            }
             // Same side-selection rules as the count callback, evaluated with the new star and
             // price.
             if ("0".equals(peopleNumNan)||"0".equals(nanStar)||"0".equals(peopleNumNv)||"0".equals(nvStar)){
                 if (!"0".equals(peopleNumNan)&&!"0".equals(nanStar)){
                     double  fee = 0;  //费用
                     double  p = Double.parseDouble(peopleNumNan) * Double.parseDouble(nanPrice); //费率的价钱

                     if (feilvBean==null)return;
                     //算出费率费用
                     for (int i = 0; i < feilvBean.getData().size(); i++) {
                         if (feilvBean.getData().get(i).getName().equals("publish_rate")){
                             fee = Double.parseDouble(feilvBean.getData().get(i).getValue()) * p * 0.01;
                         }
                     }
                     if (payType.equals("1")){
                         tvPrice.setText("￥"+(p+fee)+"元");
                         tvPayMoney.setText("￥"+fee+"元");
                     }else {
                         tvPayMoney.setText("￥"+fee+"元");
                         tvPrice.setText("￥"+fee+"元");
                     }
                 }
                 else if(!"0".equals(peopleNumNv)&&!"0".equals(nvStar)){
                     double  fee = 0;  //费用
                     double  p = Double.parseDouble(peopleNumNv) * Double.parseDouble(nvPrice); //费率的价钱
                     if (feilvBean==null)return;
                     //算出费率费用
                     for (int i = 0; i < feilvBean.getData().size(); i++) {
                         if (feilvBean.getData().get(i).getName().equals("publish_rate")){
                             fee = Double.parseDouble(feilvBean.getData().get(i).getValue()) * p * 0.01;
                         }
                     }
                     if (payType.equals("1")){
                         tvPrice.setText("￥"+(p+fee)+"元");
                         tvPayMoney.setText("￥"+fee+"元");
                     }else {
                         tvPayMoney.setText("￥"+fee+"元");
                         tvPrice.setText("￥"+fee+"元");
                     }

                 }else {
                     tvPrice.setText("￥0元");
                 }
             }else {
                 double  fee = 0;  //费用
                 double  p = Double.parseDouble(peopleNumNan) * Double.parseDouble(nanPrice)+Double.parseDouble(peopleNumNv) * Double.parseDouble(nvPrice); //费率的价钱

                 if (feilvBean==null)return;
                 //算出费率费用
                 for (int i = 0; i < feilvBean.getData().size(); i++) {
                     if (feilvBean.getData().get(i).getName().equals("publish_rate")){
                         fee = Double.parseDouble(feilvBean.getData().get(i).getValue()) * p * 0.01;
                     }
                 }


                 if (payType.equals("1")){
                     tvPrice.setText("￥"+(p+fee)+"元");
                     tvPayMoney.setText("￥"+fee+"元");
                 }else {
                     tvPayMoney.setText("￥"+fee+"元");
                     tvPrice.setText("￥"+fee+"元");
                 }
             }

         }
     });
     // Shows the star dialog; nanStar and nanPrice change only when the user confirms a choice.
     selectPeopleStarDialog.show();
 }

    //选择伴娘num
    private String peopleNumNv = "0"; //伴娘位数
    /**
     * Star level for the Nv side. "0" means not chosen.
     */
    String  nvStar = "0";  //伴娘星级
    /**
     * Unit price string for the Nv side, set from the star dialog.
     */
    String  nvPrice = "0"; //伴娘单价
    /**
     * Count picker for the Nv side. It mirrors the Nan count picker, with the same priority rule:
     * when the Nan side is complete and any field is "0", only the Nan side is priced even after
     * an Nv count is chosen.
     */
    private void showSelectorPeopleNumNv() {
        SelectPeopleNumDialog selectPeopleNumDialog = new SelectPeopleNumDialog(this);
        selectPeopleNumDialog.setConfirmListener(new SelectPeopleNumDialog.confirmListener() {
            @Override
            public void onClick(String selectedItem) {
                peopleNumNv = selectedItem;
                tvBanniangNum.setText(peopleNumNv);
                tvBanniangNum.setTextColor(getResources().getColor(R.color.text_select));
                // Rechecks the four fields after the new Nv count is stored, so choosing a count
                // of "0" drops that side from the price.
                if ("0".equals(peopleNumNan)||"0".equals(nanStar)||"0".equals(peopleNumNv)||"0".equals(nvStar)){
                    if (!"0".equals(peopleNumNan)&&!"0".equals(nanStar)){
                        double  fee = 0;  //费用
                        double  p = Double.parseDouble(peopleNumNan) * Double.parseDouble(nanPrice); //费率的价钱

                        if (feilvBean==null)return;
                        //算出费率费用
                        for (int i = 0; i < feilvBean.getData().size(); i++) {
                            if (feilvBean.getData().get(i).getName().equals("publish_rate")){
                                fee = Double.parseDouble(feilvBean.getData().get(i).getValue()) * p * 0.01;
                            }
                        }
                        if (payType.equals("1")){
                            tvPrice.setText("￥"+(p+fee)+"元");
                            tvPayMoney.setText("￥"+fee+"元");
                        }else {
                            tvPayMoney.setText("￥"+fee+"元");
                            tvPrice.setText("￥"+fee+"元");
                        }
                    }
                    else if(!"0".equals(peopleNumNv)&&!"0".equals(nvStar)){
                        double  fee = 0;  //费用
                        double  p = Double.parseDouble(peopleNumNv) * Double.parseDouble(nvPrice); //费率的价钱
                        if (feilvBean==null)return;
                        //算出费率费用
                        for (int i = 0; i < feilvBean.getData().size(); i++) {
                            if (feilvBean.getData().get(i).getName().equals("publish_rate")){
                                fee = Double.parseDouble(feilvBean.getData().get(i).getValue()) * p * 0.01;
                            }
                        }
                        if (payType.equals("1")){
                            tvPrice.setText("￥"+(p+fee)+"元");
                            tvPayMoney.setText("￥"+fee+"元");
                        }else {
                            tvPayMoney.setText("￥"+fee+"元");
                            tvPrice.setText("￥"+fee+"元");
                        }


                    }else {
                        tvPrice.setText("￥0元");
                    }
                }else {
                    double  fee = 0;  //费用
                    double  p = Double.parseDouble(peopleNumNan) * Double.parseDouble(nanPrice)+Double.parseDouble(peopleNumNv) * Double.parseDouble(nvPrice); //费率的价钱

                    if (feilvBean==null)return;
                    //算出费率费用
                    for (int i = 0; i < feilvBean.getData().size(); i++) {
                        if (feilvBean.getData().get(i).getName().equals("publish_rate")){
                            fee = Double.parseDouble(feilvBean.getData().get(i).getValue()) * p * 0.01;
                        }
                    }

                    if (payType.equals("1")){
                        tvPrice.setText("￥"+(p+fee)+"元");
                        tvPayMoney.setText("￥"+fee+"元");
                    }else {
                        tvPayMoney.setText("￥"+fee+"元");
                        tvPrice.setText("￥"+fee+"元");
                    }
                }
            }
        });
        selectPeopleNumDialog.show();
    }

    //选择伴娘星级、钱数
    private void showSelectorPeopleStarNv() {
        // Star picker for the Nv side; it mirrors the Nan star picker.
        SelectPeopleStarDialog selectPeopleStarDialog = new SelectPeopleStarDialog(this);
        selectPeopleStarDialog.setConfirmListener(new SelectPeopleStarDialog.confirmListener() {
            @Override
            public void onClick(StarpriceBean.DataBean selectedItem) {
                nvStar = selectedItem.getStar()+"";
                nvPrice = selectedItem.getPrice();
                // Same integer-string precondition and 300 threshold as the Nan star label.
                if (Integer.valueOf(selectedItem.getPrice()) < 300){
                    tvBanniangStarNum.setText("选择价位");
                    tvBanniangStarNum.setTextColor(getResources().getColor(R.color.text_gray_color1));
                }else {
                    tvBanniangStarNum.setText(selectedItem.getPrice()+"/天");
                    tvBanniangStarNum.setTextColor(getResources().getColor(R.color.text_select));
                }
                // Recomputes the displayed price with the new Nv star and price under the same
                // side-selection rules.
                if ("0".equals(peopleNumNan)||"0".equals(nanStar)||"0".equals(peopleNumNv)||"0".equals(nvStar)){
                    if (!"0".equals(peopleNumNan)&&!"0".equals(nanStar)){
                        double  fee = 0;  //费用
                        double  p = Double.parseDouble(peopleNumNan) * Double.parseDouble(nanPrice); //费率的价钱

                        if (feilvBean==null)return;
                        //算出费率费用
                        for (int i = 0; i < feilvBean.getData().size(); i++) {
                            if (feilvBean.getData().get(i).getName().equals("publish_rate")){
                                fee = Double.parseDouble(feilvBean.getData().get(i).getValue()) * p * 0.01;
                            }
                        }
                        if (payType.equals("1")){
                            tvPrice.setText("￥"+(p+fee)+"元");
                            tvPayMoney.setText("￥"+fee+"元");
                        }else {
                            tvPayMoney.setText("￥"+fee+"元");
                            tvPrice.setText("￥"+fee+"元");
                        }
                    }
                    else if(!"0".equals(peopleNumNv)&&!"0".equals(nvStar)){
                        double  fee = 0;  //费用
                        double  p = Double.parseDouble(peopleNumNv) * Double.parseDouble(nvPrice); //费率的价钱
                        if (feilvBean==null)return;
                        //算出费率费用
                        for (int i = 0; i < feilvBean.getData().size(); i++) {
                            if (feilvBean.getData().get(i).getName().equals("publish_rate")){
                                fee = Double.parseDouble(feilvBean.getData().get(i).getValue()) * p * 0.01;
                            }
                        }
                        if (payType.equals("1")){
                            tvPrice.setText("￥"+(p+fee)+"元");
                            tvPayMoney.setText("￥"+fee+"元");
                        }else {
                            tvPayMoney.setText("￥"+fee+"元");
                            tvPrice.setText("￥"+fee+"元");
                        }

                    }else {
                        tvPrice.setText("￥0元");
                    }
                }else {
                    double  fee = 0;  //费用
                    double  p = Double.parseDouble(peopleNumNan) * Double.parseDouble(nanPrice)+Double.parseDouble(peopleNumNv) * Double.parseDouble(nvPrice); //费率的价钱

                    if (feilvBean==null)return;
                    //算出费率费用
                    for (int i = 0; i < feilvBean.getData().size(); i++) {
                        if (feilvBean.getData().get(i).getName().equals("publish_rate")){
                            fee = Double.parseDouble(feilvBean.getData().get(i).getValue()) * p * 0.01;
                        }
                    }

                    if (payType.equals("1")){
                        tvPrice.setText("￥"+(p+fee)+"元");
                        tvPayMoney.setText("￥"+fee+"元");
                    }else {
                        tvPayMoney.setText("￥"+fee+"元");
                        tvPrice.setText("￥"+fee+"元");
                    }
                }
            }
        });
        selectPeopleStarDialog.show();
    }

  //需要支付的平台租费率
  private double priceTate =0;

    /**
     * Left empty, so the base class header colouring is replaced by nothing for this screen.
     */
    @Override
    protected void addHeadColor() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

 //获取费率
    private void getRates() {
        // GET /getRates. The reply fills feilvBean, which every price calculation reads. Submit
        // calls this again while feilvBean is still null.
        HttpUtils.build(this)
                .load("/getRates")
                .get(new StringCallback() {
                    // On failure only logging happens, so feilvBean keeps its previous value (null
                    // at first) and price updates keep waiting for rates.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("获取费率：" + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("获取费率--：" + response);
                        // feilvBean is assigned before the code check, so the null checks
                        // elsewhere pass even for a reply whose code is not 1.
                        feilvBean = new Gson().fromJson(response, FeilvBean.class);
                        if (feilvBean.getCode() == 1) {

                            for (int i = 0; i < feilvBean.getData().size(); i++) {
                                // Uses a substring match, while the price calculations require the
                                // exact name publish_rate.
                                if (feilvBean.getData().get(i).getName().contains("publish_rate")){
                                        // Integer.parseInt requires a whole-number value string; a
                                        // decimal rate would throw here.
                                        publishRate = Integer.parseInt(feilvBean.getData().get(i).getValue());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Focuses the field first because the input method shows the soft keyboard only for the
     * focused view. SHOW_IMPLICIT lets the system decline when the user did not explicitly ask for
     * input.
     */
    public void showInput(EditText editText) {
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Opens the login screen when not logged in, but does not wait for it. The return value is the
     * login state at the time of the check, read again after starting that screen.
     */
    public boolean checkLogin() {
        if ( !LoginManager.getInstance().isLogined() ) {
            Intent i = new Intent(this, LoginActivity.class);
            startActivity(i);
        }
        return LoginManager.getInstance().isLogined();
    }
}
