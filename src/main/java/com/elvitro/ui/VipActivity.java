/*
 * Lets the user pick one of three VIP tiers, accept the service terms and go on to payment.
 * initData fetches the tier list through getVipPrice and fills names and prices into the three
 * rows. onViewClicked keeps the chosen tier's id, price, name and level in fields and, on the open
 * button, forwards them to ZhiFuActivity. vipPriceBean is shared by the network callback and the
 * click handler. It stays null until a valid reply arrives and is reset to null on a rejected one,
 * and while it is null, tapping a tier only changes the row backgrounds.
 */
package com.elvitro.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.elvitro.bean.VipPriceBean;
import com.elvitro.http.HttpUtils;
import com.elvitro.http.ServiceUrlManager;
import com.elvitro.manage.LoginManager;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 开通VIP
 */
public class VipActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_fabu_need)
    ImageView imgFabuNeed;
    @BindView(R.id.linerar_title)
    LinearLayout linerarTitle;
    @BindView(R.id.tv_vip1_name)
    TextView tvVip1Name;
    @BindView(R.id.tv_yi_price)
    TextView tvYiPrice;
    @BindView(R.id.linear_one)
    LinearLayout linearOne;
    @BindView(R.id.tv_vip2_name)
    TextView tvVip2Name;
    @BindView(R.id.tv_er_price)
    TextView tvErPrice;
    @BindView(R.id.linear_two)
    LinearLayout linearTwo;
    @BindView(R.id.tv_vip3_name)
    TextView tvVip3Name;
    @BindView(R.id.tv_san_price)
    TextView tvSanPrice;
    @BindView(R.id.linear_three)
    LinearLayout linearThree;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.img_xieyi)
    ImageView imgXieyi;
    @BindView(R.id.linear_xieyi)
    LinearLayout linearXieyi;
    @BindView(R.id.tv_wait_pay)
    TextView tvWaitPay;
    @BindView(R.id.tv_kaitong_vip)
    TextView tvKaitongVip;
    @BindView(R.id.relative)
    RelativeLayout relative;
    /**
     * Terms agreement flag toggled by img_xieyi. It starts false, so the user must tap before
     * paying.
     */
    private boolean xieyiSelect = false;
    VipPriceBean vipPriceBean;
    /**
     * Tier selection passed to ZhiFuActivity. order_no stays null until a tier is tapped after
     * prices have loaded, and while it is null the open button stops at a toast.
     */
    private String order_no;
    private String price;
    private String name;
    private String level;

    @Override
    protected void addHeadColor() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initData() {
        initView();


    }

    private void initView() {
        getVipPrice();
    }

    /**
     * One handler for all seven clickable views, wired up by VipActivity_ViewBinding.
     */
    @OnClick({R.id.img_back, R.id.img_xieyi, R.id.linear_one, R.id.linear_three, R.id.linear_two, R.id.tv_kaitong_vip, R.id.tv_xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_xieyi:

                // Flips the flag and swaps the checkbox image to match the new state.
                if (xieyiSelect) {
                    xieyiSelect = false;
                    imgXieyi.setImageResource(R.mipmap.img_select_normal);
                } else {
                    imgXieyi.setImageResource(R.mipmap.img_selected);
                    xieyiSelect = true;
                }
                break;
            case R.id.linear_one:
                // Only the tapped row gets the selected background; the other two are reset.
                linearOne.setBackgroundResource(R.drawable.shape_vip_select_bg);
                linearTwo.setBackgroundResource(R.drawable.shape_need_et_bg);
                linearThree.setBackgroundResource(R.drawable.shape_need_et_bg);

                // Without loaded prices the tap only changes backgrounds and keeps any earlier
                // selection.
                if (vipPriceBean != null) {
                    order_no = vipPriceBean.getData().get(0).getId() + "";
                    price = vipPriceBean.getData().get(0).getPrice() + "";
                    name = vipPriceBean.getData().get(0).getName() + "";
                    // The level is fixed by row position, not read from the reply: the first row
                    // is always level "1".
                    level = "1";
                    // For a price of 198 the label reads " ¥ 198".
                    tvWaitPay.setText(" ¥ " + price);
                }


                break;
            case R.id.linear_two:
                linearOne.setBackgroundResource(R.drawable.shape_need_et_bg);
                linearTwo.setBackgroundResource(R.drawable.shape_vip_select_bg);
                linearThree.setBackgroundResource(R.drawable.shape_need_et_bg);


                if (vipPriceBean != null) {
                    order_no = vipPriceBean.getData().get(1).getId() + "";
                    price = vipPriceBean.getData().get(1).getPrice() + "";
                    name = vipPriceBean.getData().get(1).getName() + "";
                    level = "2";
                    tvWaitPay.setText(" ¥ " + price);
                }

                break;
            case R.id.linear_three:
                linearOne.setBackgroundResource(R.drawable.shape_need_et_bg);
                linearTwo.setBackgroundResource(R.drawable.shape_need_et_bg);
                linearThree.setBackgroundResource(R.drawable.shape_vip_select_bg);


                if (vipPriceBean != null) {
                    order_no = vipPriceBean.getData().get(2).getId() + "";
                    price = vipPriceBean.getData().get(2).getPrice() + "";
                    name = vipPriceBean.getData().get(2).getName() + "";
                    level = "3";
                    tvWaitPay.setText(" ¥ " + price);
                }
                break;
            case R.id.tv_kaitong_vip:

                // Checks run in this order: terms accepted, not already VIP, logged in, tier
                // chosen. The first failure shows a toast or opens login, and nothing after it
                // runs.
                if (!xieyiSelect) {
                    Toast.makeText(this, "请选择同意祝婚VIP会员服务说明", Toast.LENGTH_SHORT).show();
                    return;
                }

                // A stored vip_level that is empty or "0" counts as not VIP; any other value, such
                // as "2", blocks a new purchase.
                if ((!TextUtils.isEmpty(SharedPreferenceUtil.getInfoFromShared(SPConstans.vip_level))) &&
                        (!"0".equals(SharedPreferenceUtil.getInfoFromShared(SPConstans.vip_level)))) {
                    Toast.makeText(this, "您已是VIP", Toast.LENGTH_SHORT).show();
                    return;
                }

                // When the user is not logged in, checkLogin opens LoginActivity and returns
                // false, so no payment screen starts.
                if (checkLogin()) {
                    if (TextUtils.isEmpty(order_no)) {
                        Toast.makeText(VipActivity.this, "请选择要开通VIP年限", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The extras carry the selected tier plus the fixed type "vip".
                    Intent intent = new Intent(VipActivity.this, ZhiFuActivity.class);
                    intent.putExtra("order_no", order_no);
                    intent.putExtra("price", price);
                    intent.putExtra("level", level);
                    intent.putExtra("name", name);
                    intent.putExtra("type", "vip");
                    startActivity(intent);
                }
                break;
            case R.id.tv_xieyi:

                // Opens the terms page in WebViewActivity at the service base URL with type=5.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", ServiceUrlManager.SERVICE_BASE_URL + "/getCompsByType?type=5");
                intent.putExtra("title", "VIP服务说明");
                startActivity(intent);

                break;
        }
    }


    private void getVipPrice() {
        HttpUtils.build(this)
                .load("/getVipPrice")
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Failures are only logged; the rows keep their layout text and
                        // vipPriceBean is left unchanged.
                        Logger.i("获取vipPrice：" + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Logger.i("获取vipPrice：" + s);
                        // Parsed before the code is checked, so vipPriceBean briefly holds a
                        // rejected reply until it is set to null below.
                        vipPriceBean = new Gson().fromJson(s, VipPriceBean.class);
                        if (vipPriceBean.getCode() == 1) {

                            // The three rows read indexes 0 to 2, so a reply with fewer than three
                            // entries is dropped and the rows keep their layout text.
                            if (vipPriceBean.getData() == null || vipPriceBean.getData().size() < 3) {
                                vipPriceBean = null;
                                return;
                            }

                            tvVip1Name.setText(vipPriceBean.getData().get(0).getName());
                            tvYiPrice.setText(vipPriceBean.getData().get(0).getPrice());

                            tvVip2Name.setText(vipPriceBean.getData().get(1).getName());
                            tvErPrice.setText(vipPriceBean.getData().get(1).getPrice());

                            tvVip3Name.setText(vipPriceBean.getData().get(2).getName());
                            tvSanPrice.setText(vipPriceBean.getData().get(2).getPrice());

                        } else {
                            // Shows the server's message and clears the bean so a tier tap cannot
                            // pick up a rejected reply.
                            Toast.makeText(VipActivity.this, vipPriceBean.getMsg(), Toast.LENGTH_SHORT).show();
                            vipPriceBean = null;
                        }

                    }
                });
    }


    /**
     * Reads the login state again after possibly starting LoginActivity, so the result reflects
     * the moment of return, not a completed login.
     */
    public boolean checkLogin() {

        if (!LoginManager.getInstance().isLogined()) {
            startActivity(new Intent(this, LoginActivity.class));
        }
        return LoginManager.getInstance().isLogined();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding searches the window's decor view, so the layout must already be in place when
        // this line runs.
        ButterKnife.bind(this);
    }

}
