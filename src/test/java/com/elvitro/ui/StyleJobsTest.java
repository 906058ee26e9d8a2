/*
 * Robolectric tests that open the wedding-style and host screens, book one of each through the
 * booking form and check the payment screen each booking leads to. The backend's Store, held in
 * ST, is read and changed in place: tests use it to set up a host and to check the order a booking
 * writes. host() creates the approved host only when its phone number has no user yet and returns
 * the same uid on every call, so tests may call it in any order and more than once. open() waits
 * until a detail page shows a price. city() confirms the city picker once its data has loaded.
 * paid() submits the form and returns the payment Intent after matching its order number to the
 * newest stored order.
 */
package com.elvitro.ui;

import static com.elvitro.ui.DemandJobsTest.awaitToast;
import static com.elvitro.ui.DemandJobsTest.call;
import static com.elvitro.ui.DemandJobsTest.click;
import static com.elvitro.ui.DemandJobsTest.confirmDialog;
import static com.elvitro.ui.DemandJobsTest.idle;
import static com.elvitro.ui.DemandJobsTest.next;
import static com.elvitro.ui.DemandJobsTest.row;
import static com.elvitro.ui.DemandJobsTest.showsImage;
import static com.elvitro.ui.DemandJobsTest.text;
import static com.elvitro.ui.DemandJobsTest.use;
import static com.elvitro.ui.MemberJobsTest.member;
import static com.elvitro.ui.MemberJobsTest.tab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitro.Backend;
import com.elvitro.R;
import com.elvitro.standin.Store;
import com.google.gson.JsonObject;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * Wedding styles and hosts from the main screen's tab and their full lists, a style's page,
 * a host's page and their booking up to the payment screen, with its checks.
 */
@RunWith(RobolectricTestRunner.class)
public class StyleJobsTest {

    static {
        // The returned port is discarded. The call touches Backend.SERVER as soon as this class
        // loads, ahead of the initialiser of ST below, because static initialisers run in textual
        // order.
        Backend.SERVER.port();
    }

    /**
     * Shared by every test in this class. host() edits its host row, and paid() and the booking
     * tests read its last order to see what a booking stored.
     */
    private static final Store ST = Backend.SERVER.store();

    /** The one approved host: applied through /api/reward/applyHost, then approved with a fee as the backend's reviewer would. */
    private static String host() throws Exception {
        // The lookup by phone makes the setup below run only while no such user exists. Every
        // later call skips it and returns the stored uid.
        Map<String, Object> u = ST.user("phone", "13510000041");
        if (u == null) {
            // The token in member()'s reply is what authorises the host application sent below.
            JsonObject h = member("13510000041", -1, "");
            // The reply is not checked here. The row lookup below depends on this application
            // having stored a host row for the new user's uid.
            call("/api/reward/applyHost", "token", h.get("token").getAsString(), "name", "Host Li", "identity", "1",
                    "height", "180", "weight", "70", "birthday", "1990-1-1", "city", "110100", "head_image", "/files/li.png",
                    "identity_image", "/files/id.png", "picture", "/files/a.png", "synopsis", "Warm voice");
            // Read again because u was still null when the member was created above.
            u = ST.user("phone", "13510000041");
            // The uid is matched as a string, hence the "" + before it.
            Map<String, Object> row = Store.find(ST.hosts, "uid", "" + u.get("uid"));
            // The row is edited in the store directly instead of going through a review step.
            // aHostIsShownAndBooked expects its payment price to be 500, the deposit_money set
            // here.
            row.put("status", 1);
            row.put("money", "2000");
            row.put("deposit_money", "500");
        }
        // Returned as a string, the same form in which the screens pass the host's id extra.
        return "" + u.get("uid");
    }

    /**
     * setup() runs the activity up to resumed with the id extra, then the wait holds until
     * tv_money begins with ￥, the sign that the detail has been filled in.
     */
    private static <T extends Activity> T open(Class<T> type, String id) {
        T a = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("id", id)).setup().get();
        Backend.await(() -> {
            // idle() is called before each check, so queued main-thread work can run between
            // checks.
            idle();
            return text(a, R.id.tv_money).startsWith("￥");
        });
        return a;
    }

    private static void city(ComfirmFengGeAty book) {
        click(book, R.id.rl_city);
        Dialog d = ShadowDialog.getLatestDialog();
        // Waits until the dialog's private model field, read by reflection, is set before pressing
        // confirm.
        Backend.await(() -> ReflectionHelpers.getField(d, "model") != null);
        d.findViewById(R.id.btn_confirm).performClick();
    }

    private static Intent paid(ComfirmFengGeAty book) {
        click(book, R.id.tv_yuyue);
        // peek leaves the Intent queued, so getNextStartedActivity below still gets it.
        Backend.await(() -> shadowOf(book).peekNextStartedActivity() != null);
        Intent pay = shadowOf(book).getNextStartedActivity();
        assertEquals(ZhiFuActivity.class.getName(), pay.getComponent().getClassName());
        // The order number must match the last order in the store, so the booking under test has
        // to be the newest order stored.
        assertEquals(ST.orders.get(ST.orders.size() - 1).get("order_code"), pay.getStringExtra("order_no"));
        return pay;
    }

    @Test
    public void stylesAndApprovedHostsAreListed() throws Exception {
        // Ensures the single approved host exists, which the host list's count of 1 below relies
        // on.
        host();
        RecyclerView styles = tab(R.id.rl_fz, R.id.recy_hlfg, 3);
        RecyclerView hosts = styles.getRootView().findViewById(R.id.recy_hlsy);
        // The two lists fill from separate replies, so the wait covers both counts: 3 styles and 1
        // host.
        Backend.await(() -> styles.getAdapter().getItemCount() == 3 && hosts.getAdapter().getItemCount() == 1);
        Activity main = (Activity) styles.getContext();
        assertEquals("婚礼风格", text(main, R.id.tv_hlfg));
        assertEquals("婚礼主持", text(main, R.id.tv_hlsy));
        click(main, R.id.tv_hlfg);
        HlfgAty allStyles = next(main, HlfgAty.class);
        RecyclerView list = allStyles.findViewById(R.id.xListView);
        Backend.await(() -> list.getAdapter().getItemCount() == 3);
        // Row index 2 is the third style, whose page is opened with id "3".
        row(list, 2).findViewById(R.id.rl_item).performClick();
        assertEquals("3", shadowOf(allStyles).getNextStartedActivity().getStringExtra("id"));
        click(main, R.id.tv_hlsy);
        HlsyAty allHosts = next(main, HlsyAty.class);
        showsImage(allHosts.findViewById(R.id.img_add));
        RecyclerView list2 = allHosts.findViewById(R.id.xListView);
        Backend.await(() -> list2.getAdapter().getItemCount() == 1);
        row(list2, 0).findViewById(R.id.rl_item).performClick();
        assertEquals(host(), shadowOf(allHosts).getNextStartedActivity().getStringExtra("id"));
        // Asks the backend for page 2 of the host list and expects it to be empty, so the single
        // host appears only on page 1.
        assertEquals(0, call("/api/reward/moreHost", "page", "2").getAsJsonArray("data").size());
    }

    @Test
    public void stylesAndHostsAreListedOnceWhenTheTabIsBuiltAgain() throws Exception {
        host();
        RecyclerView styles = tab(R.id.rl_fz, R.id.recy_hlfg, 3);
        Backend.await(() -> styles.getAdapter().getItemCount() == 3
                && styles.getRootView().<RecyclerView>findViewById(R.id.recy_hlsy).getAdapter().getItemCount() == 1);
        FragmentManager fm = ((FragmentActivity) styles.getContext()).getSupportFragmentManager();
        // Index 3 is taken as this tab's fragment, which depends on the order in which the main
        // screen adds its fragments.
        Fragment page = fm.getFragments().get(3);
        // Detach then attach rebuilds the fragment's view, which loads both lists again.
        fm.beginTransaction().detach(page).commitNow();
        fm.beginTransaction().attach(page).commitNow();
        // Clearing both beans by reflection makes the wait below pass only after fresh replies
        // arrive. The counts must then still be 3 and 1, not doubled.
        ReflectionHelpers.setField(page, "wenddingBean", null);
        ReflectionHelpers.setField(page, "hostBean", null);
        Backend.await(() -> ReflectionHelpers.getField(page, "wenddingBean") != null && ReflectionHelpers.getField(page, "hostBean") != null);
        assertEquals(3, page.getView().<RecyclerView>findViewById(R.id.recy_hlfg).getAdapter().getItemCount());
        assertEquals(1, page.getView().<RecyclerView>findViewById(R.id.recy_hlsy).getAdapter().getItemCount());
    }

    @Test
    public void aStyleIsShownAndBookedAfterItsChecks() throws Exception {
        // No member is set with use() yet in this test, and style 2 shows the video player.
        // Booking from it is expected to lead to LoginActivity.
        FengGeDetailAty video = open(FengGeDetailAty.class, "2");
        assertEquals(View.VISIBLE, video.findViewById(R.id.jc_video).getVisibility());
        click(video, R.id.tv_yuyue);
        assertEquals(LoginActivity.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());

        use(member("13510000042", -1, ""));
        FengGeDetailAty style = open(FengGeDetailAty.class, "1");
        assertEquals("森系草坪婚礼", text(style, R.id.tv_title));
        assertEquals("￥8800", text(style, R.id.tv_money));
        WebView page = style.findViewById(R.id.tv_content);
        assertEquals(View.VISIBLE, style.findViewById(R.id.banner).getVisibility());
        showsImage(style.findViewById(R.id.banner));
        showsImage(style.findViewById(R.id.img_fg_more));
        // The X5 WebView's getView() is cast to the platform WebView so that Robolectric's shadow
        // can report the HTML last loaded into it.
        assertEquals(true, shadowOf((android.webkit.WebView) page.getView()).getLastLoadDataWithBaseURL().data.contains("草坪仪式区"));
        click(style, R.id.tv_yuyue);
        ComfirmFengGeAty book = next(style, ComfirmFengGeAty.class);
        assertEquals("婚礼风格预约", text(book, R.id.tv_status_bar_title));
        // Each tap on tv_yuyue meets the next missing field in order: agreement, city, date,
        // address, then requirements. Each toast is awaited before that field is filled.
        click(book, R.id.tv_yuyue);
        awaitToast("请选择同意祝婚雇佣协议");
        click(book, R.id.btn);
        click(book, R.id.tv_yuyue);
        awaitToast("请选择城市");
        city(book);
        click(book, R.id.tv_yuyue);
        awaitToast("请选择日期");
        click(book, R.id.rl_time);
        // rl_time opens the date picker, and confirmDialog() accepts its current choice.
        confirmDialog();
        click(book, R.id.tv_yuyue);
        awaitToast("请填写地址");
        ((EditText) book.findViewById(R.id.tv_address)).setText("Garden 1");
        click(book, R.id.tv_yuyue);
        awaitToast("请填写要求");
        ((EditText) book.findViewById(R.id.ed_content)).setText("Flowers");
        Intent pay = paid(book);
        assertEquals("wendding", pay.getStringExtra("type"));
        // The payment price is 1000, while the style's 8800 is kept on the order as wedding_price.
        assertEquals("1000", pay.getStringExtra("price"));
        assertEquals("8800", ST.orders.get(ST.orders.size() - 1).get("wedding_price"));
    }

    @Test
    public void aHostIsShownAndBooked() throws Exception {
        // A fresh member is used so this booking is made while logged in.
        use(member("13510000043", -1, ""));
        HostDetailAty host = open(HostDetailAty.class, host());
        assertEquals("Host Li", text(host, R.id.tv_title));
        assertEquals("服务区域:北京市", text(host, R.id.tv_nick));
        showsImage(host.findViewById(R.id.img_banner));
        showsImage(host.findViewById(R.id.img_fg_more));
        click(host, R.id.tv_yuyue);
        ComfirmFengGeAty book = next(host, ComfirmFengGeAty.class);
        assertEquals("预约主持人", text(book, R.id.tv_status_bar_title));
        // Every field is filled before the single tap inside paid(), so no check toast is expected
        // here.
        click(book, R.id.btn);
        city(book);
        click(book, R.id.rl_time);
        confirmDialog();
        ((EditText) book.findViewById(R.id.tv_address)).setText("Hall 2");
        ((EditText) book.findViewById(R.id.ed_content)).setText("Bilingual");
        Intent pay = paid(book);
        assertEquals("Host", pay.getStringExtra("type"));
        // 500 is the deposit_money that host() gave the host row.
        assertEquals("500", pay.getStringExtra("price"));
        // The order keeps the host's uid as host_id, in the same string form that host() returns.
        assertEquals(host(), ST.orders.get(ST.orders.size() - 1).get("host_id"));
    }
}
