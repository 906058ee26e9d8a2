/*
 * Robolectric tests that drive MainActivity's tabs and the screens they open against the backend
 * behind Backend.SERVER, whose Store the tests seed and read directly through ST. Each test
 * creates users and demands over HTTP with the DemandJobsTest helpers and picks the logged-in user
 * with use(). It then builds activities, clicks views and waits with Backend.await and idle()
 * until the asynchronous answers reach the screen. Assertions compare toasts, the intents an
 * activity started, view text and Store rows. Payment results come only from sdkReports, which
 * posts a status straight to ZhiFuActivity's handler.
 */
package com.elvitro.ui;

import static com.elvitro.ui.DemandJobsTest.account;
import static com.elvitro.ui.DemandJobsTest.awaitToast;
import static com.elvitro.ui.DemandJobsTest.call;
import static com.elvitro.ui.DemandJobsTest.click;
import static com.elvitro.ui.DemandJobsTest.confirmDialog;
import static com.elvitro.ui.DemandJobsTest.detail;
import static com.elvitro.ui.DemandJobsTest.idle;
import static com.elvitro.ui.DemandJobsTest.next;
import static com.elvitro.ui.DemandJobsTest.publish;
import static com.elvitro.ui.DemandJobsTest.row;
import static com.elvitro.ui.DemandJobsTest.showsImage;
import static com.elvitro.ui.DemandJobsTest.showsWord;
import static com.elvitro.ui.DemandJobsTest.text;
import static com.elvitro.ui.DemandJobsTest.use;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitro.Backend;
import com.elvitro.R;
import com.elvitro.bean.ServiceBean;
import com.elvitro.standin.Store;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Home, real-name verification, publishing a demand, paying, VIP, customer
 * service, my services, history and choosing signers, from MainActivity's tabs against the
 * stand-in. It never takes a payment: only a test hands ZhiFuActivity the Alipay SDK's success.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabJobsTest {

    static {
        // Runs when the class loads, before ST below is initialised, so Backend.SERVER is asked
        // for its port ahead of every test in this class.
        Backend.SERVER.port();
    }

    /**
     * One Store shared by all tests here: rows written by earlier tests stay, so each test uses
     * its own phone numbers and reads the last demand or book it created.
     */
    private static final Store ST = Backend.SERVER.store();
    /**
     * Bottom-bar ids in the order main(i) and the tests index them; 0 is home and 4 the tab with
     * VIP, customer service, history and my services.
     */
    private static final int[] TABS = {R.id.rl_home, R.id.rl_bn, R.id.rl_circle, R.id.rl_fz, R.id.rl_wd};

    /** A verified bridesmaid (0) or groomsman (1) of city. */
    private static JsonObject member(String phone, int type, String city) throws Exception {
        // One token authorises both the identity submission and the profile read; usernames become
        // "U" plus the phone so later checks can match them.
        String token = account(phone, -1).get("token").getAsString();
        call("/api/user/authIdentity", "token", token, "auth_user_type", "" + type, "username", "U" + phone,
                "id_card", "1", "city", city, "real_headimg", "/files/" + phone + ".png");
        // The returned userInfo data supplies the uid, token and real_headimg the tests read back.
        return call("/api/reward/userInfo", "token", token).getAsJsonObject("data");
    }

    /**
     * Gson get returns null for a missing field, so uid() and token() throw a NullPointerException
     * rather than returning null.
     */
    private static String uid(JsonObject u) {
        return u.get("uid").getAsString();
    }

    private static String token(JsonObject u) {
        return u.get("token").getAsString();
    }

    /** MainActivity showing tab i, its version check (and the permission request that follows) done. */
    private static MainActivity main(int i) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the version-check answer, which the activity keeps in versionBeantemp, before
        // the tab is switched.
        Backend.await(() -> ReflectionHelpers.getField(main, "versionBeantemp") != null);
        idle();
        // Drains every activity started after start-up, such as the permission request, so that
        // later started() calls see only what the test itself caused.
        while (started(main) != null) {
            idle();
        }
        main.findViewById(TABS[i]).performClick();
        idle();
        return main;
    }

    private static Fragment tab(MainActivity main, int i) {
        // Relies on the fragment manager listing fragments in tab order; i is a list position, not
        // a view id.
        return main.getSupportFragmentManager().getFragments().get(i);
    }

    private static void tap(MainActivity main, int i, int id) {
        tab(main, i).getView().findViewById(id).performClick();
        idle();
    }

    private static String started(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so each call consumes one start;
        // an implicit intent yields its action, and nothing started yields null.
        return i == null ? null : i.getComponent() == null ? i.getAction() : i.getComponent().getClassName();
    }

    private static ZhiFuActivity pay(String orderNo, String type) {
        // The price extra is fixed at "30"; a null orderNo produces an order_no extra that reads
        // back as null.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ZhiFuActivity.class).putExtra("order_no", orderNo)
                .putExtra("type", type).putExtra("price", "30");
        return Robolectric.buildActivity(ZhiFuActivity.class, i).setup().get();
    }

    /** How many requests the WeChat SDK was handed (it refuses them here: WeChat is not installed). */
    private static int weChatRequests() {
        int n = 0;
        // Each "sendReq" line the WeChat SDK logs under its tag counts as one request, which lets
        // tests see WeChat calls without an installed app.
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
            n += l.msg.startsWith("sendReq") ? 1 : 0;
        }
        return n;
    }

    /** What the Alipay SDK hands back after a payment, given to the screen as its pay thread does. */
    private static void sdkReports(ZhiFuActivity a, String status) {
        Handler h = ReflectionHelpers.getField(a, "mHandler");
        // Message what 1 carrying a one-entry map with resultStatus; idle() then runs the handler.
        // With the tests' statuses, "6001" ends in the 支付失败 toast and "9000" opens a success
        // screen.
        h.sendMessage(h.obtainMessage(1, Collections.singletonMap("resultStatus", status)));
        idle();
    }

    @Test
    public void homeShowsBannersCountsNewestMembersAndTheCitysDemands() throws Exception {
        member("13610000101", 0, "成都市");
        JsonObject newest = member("13610000102", 1, "成都市");
        JsonObject owner = account("13610000103", -1);
        // Two demands in the same city; together with the two verified members they produce the
        // two rows and the city count awaited below.
        publish(owner, "成都市", 1, 0);
        publish(owner, "成都市", 0, 2);
        use(owner);
        // The home tab reads the chosen city from MY_CITY, which decides whose members and demands
        // it counts.
        SharedPreferenceUtil.setInfoToShared(SPConstans.MY_CITY, "成都市");
        Fragment home = tab(main(0), 0);
        View v = home.getView();
        RecyclerView square = v.findViewById(R.id.xListView);
        // Both the list and the city line fill asynchronously, so the check repeats with idle()
        // until both match.
        Backend.await(() -> {
            idle();
            return square.getAdapter().getItemCount() == 2 && "成都市有2位伴娘、伴郎可以选择".equals(((TextView) v.findViewById(R.id.tv_city)).getText().toString());
        });
        assertEquals("已覆盖全国8座城市", ((TextView) v.findViewById(R.id.tv_city_number)).getText().toString());
        assertEquals(2, ((ViewGroup) v.findViewById(R.id.pointgroup)).getChildCount());
        // The newest member verified last, and their head image is expected first in the home
        // fragment's imglist.
        assertEquals(newest.get("real_headimg").getAsString(), ReflectionHelpers.<List<String>>getField(home, "imglist").get(0));
        assertEquals("立即认证伴娘伴郎", ((TextView) v.findViewById(R.id.tv_join)).getText().toString());
        // A height above zero shows each view was actually laid out and visible, not merely
        // inflated.
        for (int id : new int[]{R.id.tv_city_number, R.id.tv_to_push, R.id.recy_host, R.id.rl_need_all, R.id.spring}) {
            assertTrue(v.findViewById(id).getHeight() > 0);
        }
    }

    @Test
    public void tabsSendLoggedOutUsersToLogin() {
        // No use() call here, so every tap below runs with no logged-in user.
        MainActivity main = main(0);
        tap(main, 0, R.id.tv_to_push);
        assertEquals(LoginActivity.class.getName(), started(main));
        main.findViewById(TABS[4]).performClick();
        idle();
        // The VIP label is the first child of linear_vip, read before the tap that should send the
        // user to login.
        TextView vip = (TextView) ((ViewGroup) tab(main, 4).getView().findViewById(R.id.linear_vip)).getChildAt(0);
        assertEquals("开通VIP", vip.getText().toString());
        assertTrue(vip.getHeight() > 0);
        for (int id : new int[]{R.id.linear_vip, R.id.rl_history}) {
            tap(main, 4, id);
            assertEquals(LoginActivity.class.getName(), started(main));
        }
    }

    @Test
    public void verificationChecksTheFormThenOpensPublishing() throws Exception {
        JsonObject u = account("13610000201", -1);
        use(u);
        MainActivity main = main(0);
        // Waits until the home fragment's login flag becomes 1, meaning it has seen the logged-in
        // user; taps made earlier would be treated as logged out.
        Backend.await(() -> ReflectionHelpers.<Integer>getField(tab(main, 0), "login") == 1);
        // authed "2" blocks publishing with the under-review toast, while "0" opens real-name
        // verification.
        SharedPreferenceUtil.setInfoToShared(SPConstans.authed, "2");
        tap(main, 0, R.id.tv_to_push);
        assertEquals("实名认证正在审核中，审核通过后才能发布需求", ShadowToast.getTextOfLatestToast());
        SharedPreferenceUtil.setInfoToShared(SPConstans.authed, "0");
        tap(main, 0, R.id.tv_to_push);
        ShiMingActivity a = next(main, ShiMingActivity.class);
        showsImage(a.findViewById(R.id.img_xieyi));
        // The form checks name, ID number and the agreement tick in that order; each failed submit
        // shows the toast for the first missing item.
        click(a, R.id.tv_tijiao);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_name)).setText("Lily");
        click(a, R.id.tv_tijiao);
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_card)).setText("110101200001010000");
        click(a, R.id.tv_tijiao);
        assertEquals("请勾选协议", ShadowToast.getTextOfLatestToast());
        click(a, R.id.img_xieyi);
        click(a, R.id.tv_tijiao);
        awaitToast("认证成功");
        // After success the verification screen finishes and opens publishing, and authed becomes
        // "1" both locally and in the Store.
        Backend.await(a::isFinishing);
        next(a, ReleaseDemandActivity.class);
        assertEquals("1", SharedPreferenceUtil.getInfoFromShared(SPConstans.authed));
        assertEquals(1, ST.user("uid", uid(u)).get("authed"));
    }

    /** Taps submit and checks the toast it shows. */
    private static void submit(ReleaseDemandActivity a, String toast) {
        // Reads the latest toast at once, so this suits only checks that answer without waiting
        // for the server.
        click(a, R.id.tv_sub_fabu);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void publishingChecksTheFormThenGoesToPayAndShowsTheDemand() throws Exception {
        JsonObject u = account("13610000301", -1);
        // authSubmit marks the user verified on the server and authed "1" does the same locally,
        // so the home button goes straight to publishing.
        call("/api/reward/authSubmit", "uid", uid(u), "username", "Ann", "id_card", "1");
        use(u);
        SharedPreferenceUtil.setInfoToShared(SPConstans.authed, "1");
        MainActivity main = main(0);
        tap(main, 0, R.id.tv_to_push);
        ReleaseDemandActivity a = next(main, ReleaseDemandActivity.class);
        showsImage(a.findViewById(R.id.img_xieyi));
        showsWord(a.findViewById(R.id.linear_banniang), "伴娘人数");
        // Validation order traced below: agreement, city, date, address, at least one person,
        // star, then the need text.
        submit(a, "请选择同意祝婚雇佣协议");
        click(a, R.id.img_xieyi);
        submit(a, "请选择城市");
        click(a, R.id.linear_city);
        confirmDialog();
        submit(a, "请选择日期");
        click(a, R.id.linear_time);
        confirmDialog();
        submit(a, "请输入婚礼地址");
        ((EditText) a.findViewById(R.id.et_adress)).setText("Hall 3");
        submit(a, "请至少选择1位伴郎或伴娘");
        click(a, R.id.linear_banniang);
        confirmDialog();
        submit(a, "请选择伴娘星级");
        click(a, R.id.linear_banniang_star);
        // The star dialog loads its prices asynchronously; confirming before its mDate field is
        // set would pick nothing.
        Backend.await(() -> {
            idle();
            return ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), "mDate") != null;
        });
        confirmDialog();
        // The first star price gives 300/天 and an amount to pay now of ￥30.0元, before full payment
        // is chosen.
        assertEquals("300/天", text(a, R.id.tv_banniang_star_num));
        assertEquals("￥30.0元", text(a, R.id.tv_price));
        submit(a, "请填写需求");
        ((EditText) a.findViewById(R.id.et_need)).setText("Two days");
        // An unknown token makes the publish request fail with the expired-login toast and a jump
        // to LoginActivity; the real token is put back afterwards.
        SharedPreferenceUtil.setInfoToShared(SPConstans.token, "gone");
        click(a, R.id.tv_sub_fabu);
        awaitToast("登录已失效，请重新登录");
        assertEquals(LoginActivity.class.getName(), started(a));
        SharedPreferenceUtil.setInfoToShared(SPConstans.token, token(u));
        click(a, R.id.tv_sub_fabu);
        // The payment screen opens only after the server answers, so the test waits for the
        // pending start before consuming it.
        Backend.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        ZhiFuActivity pay = next(a, ZhiFuActivity.class);
        assertEquals("fabu", pay.getIntent().getStringExtra("type"));
        assertEquals("￥30.0", text(pay, R.id.tv_price));
        // The demand just created is the last one in the Store; its order_no must be the one
        // handed to the payment screen.
        Map<String, Object> d = ST.demands.get(ST.demands.size() - 1);
        assertEquals(d.get("order_no"), pay.getIntent().getStringExtra("order_no"));
        assertEquals("Two days", d.get("remark"));

        String city = text(a, R.id.et_city);
        // The city chosen in the form is stored under SPConstans.city before AllPublishAty opens,
        // so its list is expected to include the new demand.
        SharedPreferenceUtil.setInfoToShared(SPConstans.city, city);
        AllPublishAty all = Robolectric.buildActivity(AllPublishAty.class).setup().get();
        RecyclerView list = all.findViewById(R.id.xListView);
        Backend.await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("全天伴娘  1位", ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Hall 3", text(detail(String.valueOf(d.get("id"))), R.id.tv_adress));
    }

    @Test
    public void fullPaymentChosenBeforeTheStarPaysTheTotalOfTheFinalChoice() throws Exception {
        use(account("13610000311", -1));
        ReleaseDemandActivity a = Robolectric.buildActivity(ReleaseDemandActivity.class).setup().get();
        // Waits for the rate data in feilvBean, since the amounts computed after the clicks below
        // depend on it.
        Backend.await(() -> ReflectionHelpers.getField(a, "feilvBean") != null);
        click(a, R.id.img_xieyi);
        click(a, R.id.linear_city);
        confirmDialog();
        click(a, R.id.linear_time);
        confirmDialog();
        ((EditText) a.findViewById(R.id.et_adress)).setText("Hall 5");
        ((EditText) a.findViewById(R.id.et_need)).setText("One day");
        click(a, R.id.linear_banniang);
        confirmDialog();
        // Full payment is chosen before any star, so the total must be recomputed when the star is
        // picked afterwards.
        click(a, R.id.tv_pay_all);
        click(a, R.id.linear_banniang_star);
        Backend.await(() -> {
            idle();
            return ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), "mDate") != null;
        });
        confirmDialog();
        // ￥330.0 equals the 300 day price plus the ￥30.0 shown without full payment in the
        // publishing test, and the payment screen receives the same amount.
        assertEquals("￥330.0元", text(a, R.id.tv_price));
        click(a, R.id.tv_sub_fabu);
        Backend.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("￥330.0", text(next(a, ZhiFuActivity.class), R.id.tv_price));
    }

    @Test
    public void anEmptyStarPriceListLeavesTheStarUnchosen() {
        // Swaps in an empty star-price list; the finally block puts the original back because ST
        // is shared with the other tests.
        JsonArray prices = ST.seed.remove("starPrices").getAsJsonArray();
        ST.seed.add("starPrices", new JsonArray());
        try {
            ReleaseDemandActivity a = Robolectric.buildActivity(ReleaseDemandActivity.class).setup().get();
            click(a, R.id.linear_banniang_star);
            Backend.await(() -> {
                idle();
                // With no prices there is no mDate to wait for, so readiness is judged by
                // starpriceBean being loaded.
                return ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), "starpriceBean") != null;
            });
            confirmDialog();
            // Confirming an empty list leaves the placeholder label, so no star counts as chosen.
            assertEquals("选择价位", text(a, R.id.tv_banniang_star_num));
        } finally {
            ST.seed.add("starPrices", prices);
        }
    }

    @Test
    public void payingStaysUnpaidUntilTheSdkReportsSuccess() throws Exception {
        JsonObject owner = account("13610000401", -1);
        use(owner);
        publish(owner, "北京市", 1, 0);
        String no = String.valueOf(ST.demands.get(ST.demands.size() - 1).get("order_no"));
        // Without an order number, paying stops at once with 创建订单失败.
        ZhiFuActivity none = pay(null, "fabu");
        click(none, R.id.tv_zhifu);
        assertEquals("创建订单失败", ShadowToast.getTextOfLatestToast());

        ZhiFuActivity a = pay(no, "fabu");
        showsImage(a.findViewById(R.id.img_weixin_select));
        showsImage(a.findViewById(R.id.img_zhifubao_select));
        showsWord(a.findViewById(R.id.linear_weixin), "微信支付");
        showsWord(a.findViewById(R.id.linar_zhifubao), "支付宝");
        click(a, R.id.tv_zhifu);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // The Alipay attempt ends in 支付失败 here, so no payment is ever made.
        click(a, R.id.linar_zhifubao);
        click(a, R.id.tv_zhifu);
        awaitToast("支付失败");
        // Choosing WeChat hands the SDK exactly one request, and the screen neither starts
        // anything nor finishes.
        click(a, R.id.linear_weixin);
        click(a, R.id.tv_zhifu);
        Backend.await(() -> {
            idle();
            return weChatRequests() == 1;
        });
        assertNull(started(a));
        assertTrue(!a.isFinishing());

        // A failure status keeps the screen open; success then finishes it and opens the screen
        // for its type: FaBuSuccessActivity for "fabu", ZhiFuSuccessActivity for "yuyue".
        sdkReports(a, "6001");
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        sdkReports(a, "9000");
        assertEquals(FaBuSuccessActivity.class.getName(), started(a));
        assertTrue(a.isFinishing());
        ZhiFuActivity book = pay("YY1", "yuyue");
        sdkReports(book, "9000");
        assertEquals(ZhiFuSuccessActivity.class.getName(), started(book));
    }

    @Test
    public void vipIsChosenOnMyTabAndOrderedForPayment() throws Exception {
        JsonObject u = account("13610000501", -1);
        use(u);
        MainActivity main = main(4);
        tap(main, 4, R.id.linear_vip);
        VipActivity v = next(main, VipActivity.class);
        showsImage(v.findViewById(R.id.img_xieyi));
        // Waits for the price list, shown as 498, before tapping open.
        Backend.await(() -> {
            idle();
            return "498".equals(text(v, R.id.tv_san_price));
        });
        // The open button checks the agreement, then an existing VIP level, then the chosen term,
        // each with its own toast.
        click(v, R.id.tv_kaitong_vip);
        assertEquals("请选择同意祝婚VIP会员服务说明", ShadowToast.getTextOfLatestToast());
        click(v, R.id.img_xieyi);
        SharedPreferenceUtil.setInfoToShared(SPConstans.vip_level, "1");
        click(v, R.id.tv_kaitong_vip);
        assertEquals("您已是VIP", ShadowToast.getTextOfLatestToast());
        SharedPreferenceUtil.setInfoToShared(SPConstans.vip_level, "0");
        click(v, R.id.tv_kaitong_vip);
        assertEquals("请选择要开通VIP年限", ShadowToast.getTextOfLatestToast());
        // The two-year option costs ￥358; the created order has an order_no starting with "VIP",
        // level 2 and amount "358", while the user's vip_level stays 0 because nothing has been
        // paid.
        click(v, R.id.linear_two);
        click(v, R.id.tv_kaitong_vip);
        ZhiFuActivity pay = next(v, ZhiFuActivity.class);
        assertEquals("￥358", text(pay, R.id.tv_price));
        Backend.await(() -> {
            idle();
            return String.valueOf(ReflectionHelpers.<String>getField(pay, "order_no")).startsWith("VIP");
        });
        Map<String, Object> o = Store.find(ST.orders, "order_no", ReflectionHelpers.getField(pay, "order_no"));
        assertEquals(2, o.get("level"));
        assertEquals("358", o.get("amount"));
        assertEquals(ST.user("uid", uid(u)).get("uid"), o.get("uid"));
        assertEquals("0", String.valueOf(ST.user("uid", uid(u)).get("vip_level")));
    }

    @Test
    public void customerServiceIsAskedOfWeChatFromHomeAndMine() {
        MainActivity main = main(0);
        // Home reaches customer service through a popup's tv_zxkf entry; the tab-4 entry sends a
        // second request, so the count rises from 1 to 2 without any activity starting.
        tap(main, 0, R.id.img_fabu_need);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_zxkf).performClick();
        idle();
        assertEquals(1, weChatRequests());
        main.findViewById(TABS[4]).performClick();
        idle();
        tap(main, 4, R.id.linear_kefu);
        assertEquals(2, weChatRequests());
        assertNull(started(main));
    }

    @Test
    public void mineListsWhatIPublishedSignedUpForAndBooked() throws Exception {
        JsonObject me = member("13610000701", 0, "南京市");
        String theirs = publish(account("13610000702", -1), "南京市", 1, 0);
        // me signs up for someone else's demand, publishes one, then books a groomsman, which
        // gives three services of different kinds.
        call("/signUpPublish", "uid", uid(me), "id", theirs);
        String mine = publish(me, "南京市", 0, 1);
        JsonObject groom = member("13610000703", 1, "南京市");
        call("/api/newApp/book", "token", token(me), "hire_token", token(groom), "price", "500", "date", "2030-6-1",
                "address", "Hall", "remark", "r", "deposit", "1");
        use(me);
        MainActivity main = main(4);
        View v = tab(main, 4).getView();
        RecyclerView list = v.findViewById(R.id.recy_mine_server_list);
        Backend.await(() -> {
            idle();
            return list.getAdapter().getItemCount() == 3;
        });
        List<Integer> signs = new ArrayList<>();
        for (ServiceBean.DataBean b : ReflectionHelpers.<List<ServiceBean.DataBean>>getField(list.getAdapter(), "mData")) {
            signs.add(b.getSign());
        }
        // Sign values come in the adapter's order: 2 for the sign-up, 1 for my own demand (row 1
        // opens it in the detail below) and 3 for the booking.
        assertEquals("[2, 1, 3]", signs.toString());
        // me verified as type 0, which the tab shows as ·星伴娘.
        assertEquals("·星伴娘", ((TextView) v.findViewById(R.id.tv_is_bl_or_bn)).getText().toString());
        row(list, 1).findViewById(R.id.ll_item).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(WDPublishDetailAty.class.getName(), open.getComponent().getClassName());
        assertEquals(mine, open.getStringExtra("id"));
    }

    @Test
    public void historyListsOnlyFinishedServices() throws Exception {
        JsonObject me = account("13610000901", -1);
        JsonObject groom = member("13610000902", 1, "南京市");
        for (int i = 0; i < 2; i++) {
            call("/api/newApp/book", "token", token(me), "hire_token", token(groom), "price", "500", "date", "2030-7-" + (i + 1),
                    "address", "Hall", "remark", "r", "deposit", "1");
        }
        // Cancels the second of two bookings; the history list then holds only that cancelled one,
        // not the pending booking nor the demand.
        call("/api/newApp/cancelBook", "book_id", String.valueOf(ST.books.get(ST.books.size() - 1).get("id")));
        publish(me, "南京市", 1, 0);
        use(me);
        MainActivity main = main(4);
        tap(main, 4, R.id.rl_history);
        HistoryServiceAty h = next(main, HistoryServiceAty.class);
        RecyclerView list = h.findViewById(R.id.xListView);
        Backend.await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("已取消", ((TextView) row(list, 0).findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void publisherPicksABridesmaidAndTheQuotaStopsTheNext() throws Exception {
        JsonObject owner = account("13610000801", -1);
        // A demand with room for one bridesmaid and two sign-ups, so after the first pick the
        // quota is full.
        String id = publish(owner, "南京市", 1, 0);
        for (String phone : new String[]{"13610000802", "13610000803"}) {
            call("/signUpPublish", "uid", uid(member(phone, 0, "南京市")), "id", id);
        }
        use(owner);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WDPublishDetailAty.class).putExtra("id", id).putExtra("title", "需求详情");
        WDPublishDetailAty a = Robolectric.buildActivity(WDPublishDetailAty.class, i).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        row(list, 0).findViewById(R.id.tv_selected).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button is the one that confirms the pick on this dialog.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        awaitToast("选择成功");
        // Store.find returns the first sign row for the demand, which is the first sign-up, the
        // one picked.
        assertEquals(1, Store.find(ST.signs, "publish_id", id).get("confirm"));
        ((TextView) row(list, 1).findViewById(R.id.tv_selected)).performClick();
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您已确认人员，如需更换人选，请联系客服", ((TextView) tip.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aPickedRowRedrawnLeavesTheOtherPickOpen() throws Exception {
        JsonObject owner = account("13610000811", -1);
        // Room for two this time: after a pick and a full redraw, the second row must still offer
        // the choice rather than the quota-full message.
        String id = publish(owner, "南京市", 2, 0);
        for (String phone : new String[]{"13610000812", "13610000813"}) {
            call("/signUpPublish", "uid", uid(member(phone, 0, "南京市")), "id", id);
        }
        use(owner);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WDPublishDetailAty.class).putExtra("id", id).putExtra("title", "需求详情");
        RecyclerView list = Robolectric.buildActivity(WDPublishDetailAty.class, i).setup().get().findViewById(R.id.recyclerView);
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        row(list, 0).findViewById(R.id.tv_selected).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        awaitToast("选择成功");
        list.getAdapter().notifyDataSetChanged();
        row(list, 1).findViewById(R.id.tv_selected).performClick();
        assertEquals("是否选择TA?", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
